/*
 * Runs a share request through the SDK listener registered under Constants.TYPE_SHARE.
 * payDobilling posts the arguments to a handler, and dispense_task calls the listener and then
 * reports success at once. is_call blocks overlapping requests until backToGame clears it.
 */
package com.dalvorio.Utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalvorio.sdk.Constants;
import com.dalvorio.sdk.ZQSDK;
import com.dalvorio.sdk.ZQSDKListener;

public class Share
{
	private static final String TAG = Share.class.getName();
	private static volatile Boolean is_call = Boolean.valueOf(false);
	private static int luafunc_id = 0;

	public Share()
	{
	}

	public static void init(Activity mThis)
	{
		PrintLog.i(TAG, "------init-----");
	}

	public static void backToGame(String is_ok, String is_text, int func_id)
	{
		PrintLog.i(TAG, "backToGame");
		is_call = Boolean.valueOf(false);
		Utils.callBackGame(is_ok, is_text, func_id);
	}

	public static void payDobilling(String str_pay, String str_code, String str_billing, String str_name, String str_price, int func_id)
	{
		PrintLog.i(TAG, "payDobilling　(str_pay:" + str_pay + ", " + "str_code:" + str_code + ", " + "str_billing:" + str_billing +
				", " + "str_name:" + str_name + ", " + "str_price:" + str_price + ", " + "func_id:" + func_id + ")");
		// A request made while one is running is answered with "1" and leaves is_call set for the
		// running one.
		if (is_call.booleanValue())
		{
			PrintLog.i(TAG, "is call)");
			Utils.callBackGame("1", "", func_id);
		}
		else
		{
			is_call = Boolean.valueOf(true);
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

	public static void dispense_task(String str_pay, String str_code, String str_billing, String str_name, String str_price)
	{
		PrintLog.i(TAG, "dispense_task (" + "str_pay:" + str_pay + ", " + " str_code:" + str_code + ", " + " str_billing:" + str_billing +
				", " + " str_name:" + str_name + ", " + " str_price:" + str_price);
		ZQSDKListener.sdkListener listener = ZQSDK.getInstance().getSdkListeners().get(Constants.TYPE_SHARE);
		if (listener != null) {
			// The name and price come from Pay's last purchase, not from this request.
			listener.onCallSdk(ZQSDK.getInstance().getAct(), str_code, str_billing, str_name, str_price, Pay.commodtyName, Pay.commodtyPrice);
		}
		// Success is reported as soon as onCallSdk returns, and also when no listener is
		// registered.
		backToGame("1", "", luafunc_id);
	}


	/**
	 * Built without a Looper, so dispense_task runs on the looper of the thread that first loads
	 * Share; messages whose what is not 101 are ignored.
	 */
	private static Handler mHandler = new Handler(new Handler.Callback()
	{
		public boolean handleMessage(Message msg)
		{
			String str_pay = msg.getData().getString("str_pay");
			String str_code = msg.getData().getString("str_code");
			String str_billing = msg.getData().getString("str_billing");
			String str_name = msg.getData().getString("str_name");
			String str_price = msg.getData().getString("str_price");
			switch (msg.what)
			{
				case 101:
					dispense_task(str_pay, str_code, str_billing, str_name, str_price);
					break;
				default:
					break;
			}
			return false;
		}
	});



}
