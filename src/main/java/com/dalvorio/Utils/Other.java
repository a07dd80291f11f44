/*
 * Serves named requests from the game, one at a time. payDobilling accepts a request only when
 * none is pending and posts it through mHandler. dispense_task then picks an action by str_code:
 * it may answer with the account id, a flag or the NATSIGN meta-data value, show the download
 * dialog, or forward a subscription. Each action answers through backToGame, which clears is_call
 * so the next request can be taken. bdgamePause separately asks the game listener to pause on the
 * UI thread.
 */
package com.dalvorio.Utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.dalvorio.sdk.DownGameDialog;
import com.dalvorio.sdk.ZQSDK;

public class Other {
    private static final String TAG = Other.class.getName();
    //whether a call is currently in progress
    private static volatile Boolean is_call = false;
    /**
     * Callback id of the pending request; dispense_task answers with this stored id, since it
     * receives none as an argument.
     */
    private static int luafunc_id = 0;

    /**
     * Sent back as the text "true" or "false" by the "gamestyle" request.
     */
    private static boolean equalsResult;
    /**
     * Set from str_billing by a "downgame" request and sent in that request's log call; it is
     * public, so other code can read the last value.
     */
    public static String checkPointNum = "";

    public static void init(Activity mThis) {
        PrintLog.i(TAG, "------Utils.Other.init-----");
    }

    //Return to the game
    public static void backToGame(final String is_ok, final String is_text, final int func_id) {
        PrintLog.i(TAG, "Utils.Other.backToGame");
        is_call = false;
        Utils.callBackGame(is_ok, is_text, func_id);
    }

    //payment
    public static void payDobilling(final String str_pay, final String str_code, final String str_billing,
                                    final String str_name, final String str_price, final int func_id) {
        PrintLog.i(TAG, "payDobilling\u3000(str_pay:" + str_pay + ", str_code:" + str_code
                + ", str_billing:" + str_billing + ", str_name:" + str_name + ", str_price:"
                + str_price + ", func_id:" + func_id + ")");
        // A second request while one is pending is answered "2" at once and is not run; the flag
        // stays with the pending one.
        if (is_call) {
            PrintLog.i(TAG, "error(is call)");
            Utils.callBackGame("2", "", func_id);
        } else {
            is_call = true;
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

    /**
     * Built without an explicit Looper, so it binds to the Looper of the thread that first loads
     * Other, and that thread must have one.
     */
    private static Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            final String str_pay = msg.getData().getString("str_pay");
            final String str_code = msg.getData().getString("str_code");
            final String str_billing = msg.getData().getString("str_billing");
            final String str_name = msg.getData().getString("str_name");
            final String str_price = msg.getData().getString("str_price");
            switch (msg.what) {
                case 101:
                    dispense_task(str_pay, str_code, str_billing, str_name, str_price);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    //Distribution task
    public static void dispense_task(final String str_pay, final String str_code, final String str_billing,
                                     final String str_name, final String str_price) {
        PrintLog.i(TAG, "dispense_task (str_pay:" + str_pay + ",  str_code:" + str_code + ",  str_billing:"
                + str_billing + ",  str_name:" + str_name + ",  str_price:" + str_price);
        // str_code must be non-null. Every branch answers through backToGame, which clears is_call.
        // "ismusic", "loginui", "exit" and "more" have nothing to do here and answer "1".
        String re_text;
        if (str_code.equals("ismusic")) {
            backToGame("1", "", luafunc_id);
        } else if (str_code.equals("loginui")) {
            backToGame("1", "", luafunc_id);
        } else if (str_code.equals("account")) {
            // The account id goes back to the game unchanged as the callback text.
            re_text = ZQSDK.getInstance().getDeviceInfo().getAccountId();
            PrintLog.i(TAG, "account:" + re_text);
            backToGame("1", re_text, luafunc_id);
        } else if (str_code.equals("exit")) {
            backToGame("1", "", luafunc_id);
        } else if (str_code.equals("more")) {
            backToGame("1", "", luafunc_id);
        } else if (str_code.equals("gamestyle")) {
            re_text = "" + equalsResult;
            backToGame("1", re_text, luafunc_id);
        } else if (str_code.equals("downgame")) {

            checkPointNum = str_billing;


            // The game is answered and is_call cleared before the dialog appears, so later
            // requests are accepted while it is open.
            backToGame("1", "", luafunc_id);

            DownGameDialog dialog = new DownGameDialog(ZQSDK.getInstance().getAct());
            // Back cannot dismiss the dialog, and the key listener also consumes the search key;
            // all other keys go on to the dialog.
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if(keyCode==KeyEvent.KEYCODE_SEARCH)
                        return true;
                    return false;
                }
            });
            dialog.show();
            // Logged with type "2" and the checkpoint number after the dialog is shown.
            ZQSDK.getInstance().logHttpConnection("2",checkPointNum);
        } else if (str_code.equals("apksign")) {

            Utils.getAppsign(ZQSDK.getInstance().getApplication());

            String natSign = Utils.getMetaDataOfStringValue(ZQSDK.getInstance().getApplication(), "NATSIGN");
            Utils.getMetaDataOfStringValue(ZQSDK.getInstance().getApplication(), "MIGUSIGN");
            PrintLog.i(TAG, "natSign:" + natSign);

            // Only the NATSIGN value is sent back to the game as the callback text.
            re_text = natSign;

            backToGame("1", re_text, luafunc_id);

        } else if (str_code.equals("xiaomi_subscribe")) {
            // The subscription is forwarded only if that listener is set, but the game is answered
            // "1" either way.
            if (ZQSDK.getInstance().getXiaomiListener() != null) {
                ZQSDK.getInstance().getXiaomiListener().onSubscribe(str_billing);
            }
            backToGame("1", "", luafunc_id);
        } else {
            // An unknown request is answered as failed, which frees the next one.
            backToGame("2", "", luafunc_id);
        }
    }

    /**
     * 游戏暂停
     */
    public static void bdgamePause() {
        PrintLog.i(TAG, "game pause");
        // The pause is posted to the UI thread of ZQSDK's current activity, so this method returns
        // at once. The game listener is looked up when the task runs, and nothing happens if none
        // is set.
        ZQSDK.getInstance().getAct().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (ZQSDK.getInstance().getGameListener() != null) {
                    ZQSDK.getInstance().getGameListener().onPause(ZQSDK.getInstance().getAct());
                }

            }
        });

    }

}
