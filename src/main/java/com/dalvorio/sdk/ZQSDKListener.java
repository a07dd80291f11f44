/*
 * Groups callback interfaces: plugin use, a subscription position ID, pay-level changes, a pause
 * hook, and a full activity lifecycle mirror with separate background hooks.
 */
package com.dalvorio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

public interface ZQSDKListener {

	//插件使用情况回调
	public static  interface pluginListener {
		public void isUserPlugin(boolean b);
	}


	//小米pos值监听
	public static  interface xiaomiListener {
		public void onSubscribe(String posid);
	}

	//设置pay等级
	public static  interface payLevelListener {
		/**
		 * Returns the level to use; boxed Integer, so null can pass either way.
		 */
		public Integer changePayLevel(Integer Level);
	}

	//sdk的一些方法回调 -后台调
	public static  interface gameListener {
		public void onPause(Activity mActivity);
	}

	//方法回调  主线程创建
	public static  interface sdkListener {
		/**
		 * Every value, including the pay amount, arrives as a String.
		 */
		public void onCallSdk(Activity activity,String url,String operator,String consumerBaseInfo,String mobile,String token,String payAmount);

		public void onApplicationCreate(Application mApplication);
		public void onCreate(Activity mActivity,Bundle savedInstanceState);
		public void onStart(Activity mActivity);
		public void onResume(Activity mActivity);
		public void onPause(Activity mActivity);
		public void onNewIntent(Activity mActivity, Intent intent);
		public void onStop(Activity mActivity);
		public void onSaveInstanceState(Activity mActivity, Bundle savedState);
		public void onDestroy(Activity mActivity);
		public void onRestart(Activity mActivity);
		/**
		 * Same arguments as Activity.onActivityResult.
		 */
		public void onActivityResult(Activity mActivity, int requestCode,
									 int resultCode, Intent data);
		public void onGameInited(Activity mActivity);//游戏初始化完成

		public void onExitGame(Activity mActivity);

		//后台调
		//初始化方法回调
		public void onBackgroundApplicationCreate(Application mApplication);
		/**
		 * onBackgroundInit has no foreground counterpart; the other three background hooks match
		 * onApplicationCreate, onGameInited and onDestroy.
		 */
		public void onBackgroundInit(Activity mActivity);
		public void onBackgroundGameInited(Activity mActivity);
		public void onBackgroundDestroy(Activity mActivity);

	}

}
