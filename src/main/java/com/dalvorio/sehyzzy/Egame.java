/*
 * Bridges ZQSDK lifecycle and billing callbacks to the EgamePay SDK. EgamePay is initialised from
 * both onCreate and onBackgroundInit, and the other lifecycle hooks are empty. onCallSdk turns a
 * purchase request into an EgamePay property map keyed by the egame alias. EgamePay's success,
 * failure and cancel callbacks are relayed to the matching ZQSDK result method.
 */
package com.dalvorio.sehyzzy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.dalvorio.Utils.PrintLog;
import com.dalvorio.sdk.ZQSDK;
import com.dalvorio.sdk.ZQSDKListener;

import java.util.HashMap;
import java.util.Map;

/**
 * E游戏联SDK接入
 */
public class Egame implements ZQSDKListener.sdkListener {
	private final String TAG = "Egame";

	@Override
	public void onApplicationCreate(Application app) {

	}

	@Override
	public void onGameInited(Activity activity) {

	}

	@Override
	public void onCreate(final Activity activity, Bundle savedInstanceState) {
		//初始化
		PrintLog.i(TAG, "init");
		// Initialises EgamePay against the activity; onBackgroundInit repeats the same call for
		// the background path.
		EgamePay.init(activity);
	}

	@Override
	public void onSaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {

	}

	/**
	 * 执行计费，使用E游戏联计费点
	 */
	@Override
	public void onCallSdk(final Activity activity, final String paycodeId, final String unipayId, final String egameId, final String mmId, final String name, final String price) {
		PrintLog.i(TAG, "onCallSdk (activity:" + activity + ", paycodeId: " + paycodeId + " unipay:" + unipayId + ", egame:" + egameId + " mm:" + mmId + " name:" + name + " price:" + price);
		// Only price and name are checked, so an empty egameId still reaches EgamePay as the
		// alias. If either field is empty, the error toast is shown instead of paying.
		if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(name)) {
			// The price string is divided by 1000 with integer division, so "2000" gives 2 and
			// "1500" gives 1. A non-numeric string makes Integer.valueOf throw
			// NumberFormatException.
			Integer intPrice = Integer.valueOf(price) / 1000;
			final String commonPrice = String.valueOf(intPrice);
			HashMap<String, String> props = new HashMap<String, String>();
			props.put("priority", "sms");//优先短信支付方式
			props.put("toolsAlias", egameId);//工具别名
			props.put("toolsPrice", commonPrice);//工具价格
			// Each callback forwards to ZQSDK with true; the parameter maps and error code from
			// EgamePay are not passed on.
			EgamePay.pay(activity, props, new EgamePayListener() {
				@Override
				public void paySuccess(Map<String, String> paramMap) {
					//计费成功
					ZQSDK.getInstance().paySuccess(true);
				}

				@Override
				public void payFailed(Map<String, String> paramMap, int errorInt) {
					//计费失败
					ZQSDK.getInstance().payFailed(true);
				}

				@Override
				public void payCancel(Map<String, String> paramMap) {
					//计费取消
					ZQSDK.getInstance().payCancel(true);
				}
			});
		} else {
			Toast.makeText(activity, "服务器异常，请重启游戏再试！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onExitGame(Activity activity) {

	}

	@Override
	public void onBackgroundInit(Activity activity) {
		PrintLog.i(TAG, "onBackgroundInit");
		// Same initialisation as onCreate, so either entry path leaves EgamePay ready to bill.
		EgamePay.init(activity);
	}

	@Override
	public void onBackgroundGameInited(Activity activity) {

	}

	@Override
	public void onBackgroundApplicationCreate(Application application) {

	}

	@Override
	public void onBackgroundDestroy(Activity activity) {
	}
}
