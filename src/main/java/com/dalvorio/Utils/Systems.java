/*
 * Routes game requests, named by a task code, to platform actions and answers each one through
 * Utils.callBackGame with a status, a text and the caller's function id. payDobilling accepts one
 * request at a time, remembers its callback id, and posts the arguments in a Bundle to a Handler
 * that runs dispense_task on that Handler's thread. Each dispense_task branch answers through
 * backToGame, either directly, from a helper, or from a worker thread, and backToGame clears the
 * busy flag so the next request can be accepted.
 */
package com.dalvorio.Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dalvorio.http.ApiManager;
import com.dalvorio.module.CustomerInfoModule;
import com.dalvorio.sdk.ZQSDK;

public class Systems {

    private static final String TAG = Systems.class.getSimpleName();

    /**
     * Busy flag: true from an accepted payDobilling call until backToGame runs.
     */
    private static volatile Boolean is_call = false;
    /**
     * Callback id of the request in flight; dispense_task and its helpers always reply to this id,
     * not to one passed later.
     */
    private static int luafunc_id = 0;
    
    /**
     * Bound to the Looper of the thread that first initializes the class, so dispense_task runs on
     * that thread.
     */
    private static Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String str_pay = msg.getData().getString("str_pay");
			String str_code = msg.getData().getString("str_code");
			String str_billing = msg.getData().getString("str_billing");
			String str_name = msg.getData().getString("str_name");
			String str_price = msg.getData().getString("str_price");
			switch (msg.what) {
			case 101:
				dispense_task(str_pay, str_code, str_billing, str_name, str_price);
				break;

			default:
				break;
			}

			// Returning false also lets the Handler's own handleMessage run, which does nothing
			// for a plain Handler.
			return false;
		}
	});

    /**
     * Only logs; no state is set up here.
     */
    public static void init(Activity mThis) {
        PrintLog.i(TAG, "------init-----");
    }

    /**
     * The flag is cleared before the callback, so the game may start a new request from inside it.
     */
    public static void backToGame(String is_ok, String is_text, int func_id) {
        PrintLog.i(TAG, "backToGame");
        is_call = false;
        Utils.callBackGame(is_ok, is_text, func_id);
    }

    public static void payDobilling(String str_pay, String str_code, String str_billing, String str_name, String str_price, int func_id) {
        PrintLog.i(TAG, "payDobilling\u3000" +
                "(str_pay:" + str_pay +
                ", str_code:" + str_code +
                ", str_billing:" + str_billing +
                ", str_name:" + str_name +
                ", str_price:" + str_price +
                ", func_id:" + func_id + ")");
        // Only one request may be in flight at a time. A second call before backToGame clears the
        // flag is answered at once with "1" and is not queued; the flag stays with the first.
        if (is_call) {
            PrintLog.i(TAG, "error(is call)");
            Utils.callBackGame("1", "", func_id);
        } else {
            is_call = true;
            // Stored here because the Handler message carries only the strings, not the id.
            luafunc_id = func_id;
            Message msg = mHandler.obtainMessage();
			msg.what = 101;
			Bundle bundle = new Bundle();
			bundle.putString("str_pay", str_pay);
			bundle.putString("str_code", str_code);
			bundle.putString("str_billing", str_billing);
			bundle.putString("str_name", str_name);
			bundle.putString("str_price", str_price);
			msg.setData(bundle);
			mHandler.sendMessage(msg);
        }
    }

    public static void dispense_task(String str_pay, String str_code, String str_billing, String str_name, String str_price) {
        PrintLog.i(TAG, "dispense_task (str_pay:" + str_pay + ",  str_code:" + str_code + ",  str_billing:" + str_billing + ",  str_name:" + str_name + ",  str_price:" + str_price);
        // A null str_code would throw here, since equals is called on it.
        if (str_code.equals("callphone")) {
            PrintLog.i(TAG, "callphone---------" + str_code + str_billing);
            // custormerCall answers the game.
            custormerCall(str_billing);
        } else if (str_code.equals("sendsms")) {
            PrintLog.i(TAG, "sendsms");
            backToGame("1", "", luafunc_id);
        } else if (str_code.equals("getinfo")) {
            PrintLog.i(TAG, "getinfo");
            backToGame("1", "", luafunc_id);
        } else if (str_code.equals("exit")) {
            //退出游戏
            PrintLog.i(TAG, "exit:" + luafunc_id);
            // The answer carries the SDK's exit type and is sent before the exit listener runs.
            backToGame(ZQSDK.getInstance().getExitType(), "", luafunc_id);
            exitGame();
        } else if (str_code.equals("apksign")) {
            PrintLog.i(TAG, "apksign");
            backToGame("1", "", luafunc_id);
        } else if (str_code.equals("sdkinit")) {
            PrintLog.i(TAG, "sdkinit:" + luafunc_id);
            backToGame("1", "", luafunc_id);
            // The game is answered first, then every registered SDK listener is told by position
            // that the game has started.
            for (int i = 0; i < ZQSDK.getInstance().getSdkListeners().size(); i++) {
                ZQSDK.getInstance().getSdkListeners().valueAt(i).onGameInited(ZQSDK.getInstance().getAct());
            }
        } else if (str_code.equals("cusservice")) {
            PrintLog.i(TAG, "cusservice");
        		// customer info is fetched over the network, so off the main thread
        		new Thread(){
        			@Override
        			public void run() {
        				getCustormerInfo();
        			}
        		}.start();
        } else {
            // An unknown task is answered as failed, which frees the next request.
            backToGame("2", "", luafunc_id);
        }
    }

	private static void getCustormerInfo() {
		CustomerInfoModule infoModule = ApiManager.newInstance(ZQSDK.getInstance().getAct())
				.getCustomerInfo(ZQSDK.getInstance().getDeviceInfo());
		// Without the server's answer (no network, a failed request) both values fall back below.
		String phone = infoModule == null ? null : infoModule.getPhone();
		String account = infoModule == null ? null : infoModule.getAccount();
		if (TextUtils.isEmpty(phone)) {
			// The fallback phone is read from manifest metadata as an int and turned into text.
			phone = String.valueOf(Utils.getMetaDataOfIntValue(ZQSDK.getInstance().getAct(), "DALVORIO_SDK_CUSTOMER_DEFAULE_PHONE"));
		}
		if (TextUtils.isEmpty(account)) {
			account = ZQSDK.getInstance().getDeviceInfo().getAccountId();
		}
		// With account "acc42" and phone "4001234", the game receives "acc42&4001234".
		String content = account + "&" + phone;
		backToGame("1", content, luafunc_id);
	}

    private static void custormerCall(String phone_num) {
        // Answers with text "0" before the dialer opens; ACTION_DIAL only fills in the number and
        // does not place the call.
        backToGame("1", "0", luafunc_id);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone_num));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZQSDK.getInstance().getAct().startActivity(intent);
    }

    private static void exitGame() {
		// The exit listener is optional; without one the exit request is only answered.
		if (ZQSDK.getInstance().getExitListener() != null) {
			ZQSDK.getInstance().getExitListener().onExitGame(ZQSDK.getInstance().getAct());
		}
	}
}
