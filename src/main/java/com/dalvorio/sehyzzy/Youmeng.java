/*
 * Reports game lifecycle and purchase callbacks from the SDK listener to Umeng's game analytics
 * agents. Foreground and background paths mirror each other: onCreate or onBackgroundInit starts
 * the agents in game scenario mode, the game-inited callbacks sign in the device's account,
 * onResume and onPause bracket session and page time, and onCallSdk records a pay code as an
 * event. The remaining callbacks do nothing.
 */
package com.dalvorio.sehyzzy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.dalvorio.Utils.PrintLog;
import com.dalvorio.sdk.ZQSDK;
import com.dalvorio.sdk.ZQSDKListener;

public class Youmeng implements ZQSDKListener.sdkListener{
	private final String TAG = "Youmeng";
	@Override
	public void onApplicationCreate(Application app) {}
	@Override
	public void onGameInited(Activity act) {
		// The account id is read only once the game has been initialised, and signing it in ties
		// later events to that account.
		String accountId = ZQSDK.getInstance().getDeviceInfo().getAccountId();
		PrintLog.i(TAG, "login:"+accountId);
		UMGameAgent.onProfileSignIn(accountId);
	}
	@Override
	public void onCreate(Activity act, Bundle savedInstanceState) {
		PrintLog.i(TAG,"init");
		UMGameAgent.setDebugMode(false);
		// The agent is initialised before the scenario type is set on both agents, and
		// onBackgroundInit repeats the same steps.
		UMGameAgent.init(act);
		MobclickAgent.setScenarioType(act, MobclickAgent.EScenarioType.E_UM_GAME);
		UMGameAgent.setScenarioType(act, MobclickAgent.EScenarioType.E_UM_GAME);
	}
	@Override
	public void onSaveInstanceState(Activity act, Bundle outState) { }
	@Override
	public void onRestart(Activity act) {}
	@Override
	public void onStart(Activity act) {}
	@Override
	public void onResume(Activity act) {
		PrintLog.i(TAG, "onResume");
		UMGameAgent.onResume(act);
		// The page is named by TAG, so this start pairs with the onPageEnd in onPause.
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(act);
	}
	@Override
	public void onPause(Activity act) {
		PrintLog.i(TAG, "onPause");
		UMGameAgent.onPause(act);
		MobclickAgent.onPageEnd(TAG); 
		MobclickAgent.onPause(act);
	}
	@Override
	public void onStop(Activity act) {}
	@Override
	public void onDestroy(Activity act) {}
	@Override
	public void onActivityResult(Activity act, int requestCode, int resultCode,Intent data) {}
	@Override
	public void onNewIntent(Activity act, Intent newIntent) {}
	@Override
	public void onCallSdk(Activity act,String payCode,String feeCode,String channel,String mmCode,String title,String price) {
		PrintLog.i(TAG, "onCallSdk (activity:"+act+", paycodeId: "+payCode+" unipay:"+feeCode+", egame:"+channel+" mm:"+mmCode+" name:"+title+" price:"+price);
		// The pay code is the event id sent to both agents. The other arguments are only logged.
		UMGameAgent.onEvent(act, payCode);
		MobclickAgent.onEvent(act, payCode);
	}
	@Override
	public void onExitGame(Activity act) {}
	@Override
	public void onBackgroundInit(Activity act) {
		PrintLog.i(TAG,"onBackgroundInit");
		UMGameAgent.setDebugMode(false);
		UMGameAgent.init(act);
		MobclickAgent.setScenarioType(act, MobclickAgent.EScenarioType.E_UM_GAME);
		UMGameAgent.setScenarioType(act, MobclickAgent.EScenarioType.E_UM_GAME);
	}
	@Override
	public void onBackgroundGameInited(Activity act) {
		PrintLog.i(TAG,"onBackgroundGameInited");
		String accountId = ZQSDK.getInstance().getDeviceInfo().getAccountId();
		PrintLog.i(TAG, "login:"+accountId);
		UMGameAgent.onProfileSignIn(accountId);	
	}
	@Override
	public void onBackgroundApplicationCreate(Application app) {
		PrintLog.i(TAG,"onBackgroundApplicationCreate");
	}
	@Override
	public void onBackgroundDestroy(Activity act) {}
	/**
	 * Not an override, so callers must invoke it to end the profile signed in by onProfileSignIn.
	 */
	public void logout() {
		PrintLog.i(TAG, "logout");
		UMGameAgent.onProfileSignOff();
	}
}
