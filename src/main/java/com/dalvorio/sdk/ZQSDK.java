/*
 * One lazily made instance is shared by the whole app. Chained setters register handlers before
 * init; init reads the device into a DeviceInfoModule and lets a worker thread add the game fields
 * from the server's login answer. Each main-activity lifecycle call records the activity as
 * current and then forwards to the registered handlers, and pay results go back to the game's Lua
 * through Pay with the pending function id.
 */
package com.dalvorio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.Toast;

import com.dalvorio.Utils.Pay;
import com.dalvorio.Utils.PrintLog;
import com.dalvorio.Utils.Utils;
import com.dalvorio.http.ApiManager;
import com.dalvorio.module.DeviceInfoModule;
import com.dalvorio.module.LoginModule;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The SDK's hub: keeps the pay channels and tools that the app registers, the device information
 * and the game's current activity, and hands every lifecycle call of the main activity on to each
 * registered handler, in key order. Every setter returns the instance, so they chain.
 */
public class ZQSDK {
	private static final String TAG = "ZQSDK";
	/**
	 * Created on the first getInstance call; that method is synchronized so two threads cannot
	 * make two instances.
	 */
	private static ZQSDK mInstance;

	public TelephonyManager mTelephonyManager;
	private Application mApplication;
	private Activity mActivity;
	/**
	 * Holds a freshly built module until init replaces it with the values read from the device.
	 */
	private DeviceInfoModule mDeviceInfo = DeviceInfoModule.build();
	/**
	 * Keyed by the pay or tool type constant, so a second listener for the same type replaces the
	 * first; SparseArray keeps its keys sorted, so the forwarding loops visit handlers in
	 * ascending key order, not in registration order.
	 */
	private final SparseArray<ZQSDKListener.sdkListener> mSdkListeners = new SparseArray<ZQSDKListener.sdkListener>();
	private ZQSDKListener.sdkListener mExitListener;
	private ZQSDKListener.xiaomiListener mXiaomiListener;
	private ZQSDKListener.gameListener mGameListener;
	private ZQSDKListener.pluginListener mPluginListener;
	private ZQSDKListener.payLevelListener mPayLevelListener;
	private boolean mShowZQSplash;
	/**
	 * The game handles exit unless setUseSDKExit switches this.
	 */
	private String mExitType = Constants.EXIT_CODE_BY_GAME;
	private FloatMenu mFloatMenu;

	public static synchronized ZQSDK getInstance() {
		if (mInstance == null) {
			mInstance = new ZQSDK();
		}
		return mInstance;
	}

	public ZQSDK setLogEnable(boolean enable) {
		// A static switch on PrintLog, so it turns logging on or off everywhere, not just here.
		PrintLog.mEnabled = enable;
		return this;
	}

	public ZQSDK setShowZQSplash(boolean show) {
		mShowZQSplash = show;
		return this;
	}

	/** The game then learns from exit that the SDK's exit dialog ends the game. */
	public ZQSDK setUseSDKExit() {
		mExitType = Constants.EXIT_CODE_BY_SDK;
		return this;
	}

	public ZQSDK setMiguPay(ZQSDKListener.sdkListener listener) {
		return setSdkListener(Constants.PAY_TYPE_MIGU, listener);
	}

	public ZQSDK setUniCrackedPay(ZQSDKListener.sdkListener listener) {
		return setSdkListener(Constants.PAY_TYPE_UNIPAY_CRACKED, listener);
	}

	public ZQSDK setUniPay(ZQSDKListener.sdkListener listener) {
		return setSdkListener(Constants.PAY_TYPE_UNIPAY, listener);
	}

	public ZQSDK setEgamePay(ZQSDKListener.sdkListener listener) {
		return setSdkListener(Constants.PAY_TYPE_EGAME, listener);
	}

	public ZQSDK setEgameCrackedPay(ZQSDKListener.sdkListener listener) {
		return setSdkListener(Constants.PAY_TYPE_EGAME_CRACKED, listener);
	}

	public ZQSDK setOtherPay(ZQSDKListener.sdkListener listener) {
		return setSdkListener(Constants.PAY_TYPE_OTHER, listener);
	}

	public ZQSDK setYoumeng(ZQSDKListener.sdkListener listener) {
		return setSdkListener(Constants.TYPE_YOUMENG, listener);
	}

	/**
	 * Every named pay and tool setter funnels into this one map.
	 */
	private ZQSDK setSdkListener(int type, ZQSDKListener.sdkListener listener) {
		mSdkListeners.put(type, listener);
		return this;
	}

	/**
	 * Returns the live array, so a caller that changes it changes which handlers get lifecycle
	 * calls.
	 */
	public SparseArray<ZQSDKListener.sdkListener> getSdkListeners() {
		return mSdkListeners;
	}

	public ZQSDK setExit(ZQSDKListener.sdkListener listener) {
		mExitListener = listener;
		return this;
	}

	public ZQSDKListener.sdkListener getExitListener() {
		return mExitListener;
	}

	public ZQSDK setXiaomiListener(ZQSDKListener.xiaomiListener listener) {
		mXiaomiListener = listener;
		return this;
	}

	public ZQSDKListener.xiaomiListener getXiaomiListener() {
		return mXiaomiListener;
	}

	public ZQSDK setGameListener(ZQSDKListener.gameListener listener) {
		mGameListener = listener;
		return this;
	}

	public ZQSDKListener.gameListener getGameListener() {
		return mGameListener;
	}

	public ZQSDK setPluginListener(ZQSDKListener.pluginListener listener) {
		mPluginListener = listener;
		return this;
	}

	public ZQSDKListener.pluginListener getPluginListener() {
		return mPluginListener;
	}

	public ZQSDK setOnPayLevelListener(ZQSDKListener.payLevelListener listener) {
		mPayLevelListener = listener;
		return this;
	}

	public ZQSDKListener.payLevelListener getOnPayLevelListener() {
		return mPayLevelListener;
	}

	public String getExitType() {
		return mExitType;
	}

	public Application getApplication() {
		return mApplication;
	}

	public Context getGlobalApplicationContext() {
		// Throws a NullPointerException before init, since mApplication is only set there.
		return mApplication.getApplicationContext();
	}

	/** The game's current activity: the last one that reached a lifecycle call here. */
	public Activity getAct() {
		return mActivity;
	}

	public DeviceInfoModule getDeviceInfo() {
		return mDeviceInfo;
	}

	/**
	 * Reads the device, tells every handler that the application is created, then logs in to the
	 * server on a worker thread and keeps what its answer says of the game.
	 */
	public void init(Application application) {
		PrintLog.i(TAG, "init");
		// Stored first because the login thread started below reads mApplication.
		mApplication = application;
		mTelephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
		mDeviceInfo = readDeviceInfo(application, mTelephonyManager);
		PrintLog.d(TAG, "deviceInfo: " + mDeviceInfo);
		// Handlers must be registered before init or they miss onApplicationCreate; they still
		// receive the later lifecycle calls.
		for (int i = 0; i < mSdkListeners.size(); i++) {
			mSdkListeners.valueAt(i).onApplicationCreate(application);
		}
		// The thread captures this local rather than the field, so it updates the module made in
		// this call.
		final DeviceInfoModule deviceInfo = mDeviceInfo;
		new Thread() {
			@Override
			public void run() {
				// The network call runs off the calling thread; a null answer leaves the game
				// fields unset, and until the answer arrives readers see them unset too.
				LoginModule login = ApiManager.newInstance(mApplication).login(deviceInfo);
				PrintLog.i(TAG, "login: " + login);
				if (login != null) {
					deviceInfo.setGame(login.getGame())
							.setDownGameUrl(login.getDownGameUrl())
							.setPlugint(login.getPlugint())
							.setPlugin(login.getPlugin());
				}
			}
		}.start();
	}

	private static DeviceInfoModule readDeviceInfo(Application app, TelephonyManager tm) {
		DeviceInfoModule info = DeviceInfoModule.build();
		try {
			// Flags 0 suffice because only the version fields are read; if the lookup fails those
			// two stay unset but everything else is still filled.
			PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
			info.setVersionCode(String.valueOf(packageInfo.versionCode)).setVersionName(text(packageInfo.versionName));
		} catch (PackageManager.NameNotFoundException e) {
			PrintLog.e(TAG, "no package info: " + e);
		}
		DisplayMetrics dm = Utils.getDisplayMetrics(app);
		Locale locale = Locale.getDefault();
		// Every nullable system string passes through text, so a missing value becomes "" rather
		// than null; numbers such as SIM state, phone type and screen size are stored as decimal
		// strings.
		return info.setAppName(text(app.getApplicationInfo().loadLabel(app.getPackageManager())))
				.setPackgeName(app.getPackageName())
				.setAppSign(Utils.getAppsign(app))
				.setAndroidId(text(Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID)))
				.setImei(text(tm.getDeviceId()))
				.setImsi(text(tm.getSubscriberId()))
				.setSimNumber(text(tm.getSimSerialNumber()))
				.setDeviceManufacturer(text(Build.MANUFACTURER))
				.setDeviceModel(text(Build.MODEL))
				.setDeviceOs("Android")
				.setDeviceVersion(text(Build.VERSION.RELEASE))
				.setSimState(String.valueOf(tm.getSimState()))
				.setNetworkOperator(text(tm.getNetworkOperator()))
				.setNetworkOperatorName(text(tm.getNetworkOperatorName()))
				.setNetworkCountryIso(text(tm.getNetworkCountryIso()))
				.setSimOperator(text(tm.getSimOperator()))
				.setSimOperatorName(text(tm.getSimOperatorName()))
				.setSimCountryIso(text(tm.getSimCountryIso()))
				.setDeviceBrand(text(Build.BRAND))
				.setDeviceBoard(text(Build.BOARD))
				.setPhoneType(String.valueOf(tm.getPhoneType()))
				.setLocalCountry(locale.getCountry())
				.setLocalLanguage(locale.getLanguage())
				.setLocalTimezone(TimeZone.getDefault().getID())
				.setScreenWidth(String.valueOf(dm.widthPixels))
				.setScreenHeight(String.valueOf(dm.heightPixels))
				.setScreenDensity(String.valueOf(dm.density));
	}

	/**
	 * For example, a package without a versionName gives "".
	 */
	private static String text(CharSequence value) {
		return value == null ? "" : value.toString();
	}

	public void onMainActCreate(Activity activity, Bundle savedInstanceState) {
		// Each lifecycle call first records the activity, so getAct, which Utils.callBackGame and
		// the pay toasts rely on, points at the latest one.
		mActivity = activity;
		for (int i = 0; i < mSdkListeners.size(); i++) {
			mSdkListeners.valueAt(i).onCreate(activity, savedInstanceState);
		}
	}

	public void onMainActStart(Activity activity) {
		mActivity = activity;
		for (int i = 0; i < mSdkListeners.size(); i++) {
			mSdkListeners.valueAt(i).onStart(activity);
		}
	}

	public void onMainActReStart(Activity activity) {
		mActivity = activity;
		for (int i = 0; i < mSdkListeners.size(); i++) {
			mSdkListeners.valueAt(i).onRestart(activity);
		}
	}

	/** Also shows the SDK's float menu, made on the first resume. */
	public void onMainActResume(Activity activity) {
		mActivity = activity;
		for (int i = 0; i < mSdkListeners.size(); i++) {
			mSdkListeners.valueAt(i).onResume(activity);
		}
		// Made once and reused on later resumes, placed 10 pixels in from the top-left corner.
		if (mFloatMenu == null) {
			mFloatMenu = new FloatMenu(10, 10, Gravity.LEFT | Gravity.TOP);
		}
		mFloatMenu.showOnResume(activity);
	}

	public void onMainActPause(Activity activity) {
		mActivity = activity;
		for (int i = 0; i < mSdkListeners.size(); i++) {
			mSdkListeners.valueAt(i).onPause(activity);
		}
		// The null check covers a pause that comes before any resume made the menu.
		if (mFloatMenu != null) {
			mFloatMenu.hideMenuOnPause();
		}
	}

	public void onMainActStop(Activity activity) {
		mActivity = activity;
		for (int i = 0; i < mSdkListeners.size(); i++) {
			mSdkListeners.valueAt(i).onStop(activity);
		}
	}

	public void onMainActDestory(Activity activity) {
		// The activity stays current even on destroy, so getAct returns it until another lifecycle
		// call replaces it.
		mActivity = activity;
		for (int i = 0; i < mSdkListeners.size(); i++) {
			mSdkListeners.valueAt(i).onDestroy(activity);
		}
	}

	public void onMainActResult(Activity activity, int requestCode, int resultCode, Intent data) {
		mActivity = activity;
		for (int i = 0; i < mSdkListeners.size(); i++) {
			mSdkListeners.valueAt(i).onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	public void onMainNewIntent(Activity activity, Intent intent) {
		mActivity = activity;
		for (int i = 0; i < mSdkListeners.size(); i++) {
			mSdkListeners.valueAt(i).onNewIntent(activity, intent);
		}
	}

	public void onSaveInstanceState(Activity activity, Bundle outState) {
		mActivity = activity;
		for (int i = 0; i < mSdkListeners.size(); i++) {
			mSdkListeners.valueAt(i).onSaveInstanceState(activity, outState);
		}
	}

	/** The purchase in progress succeeded; showToast adds a short toast of it. */
	public void paySuccess(boolean showToast) {
		endPay(Constants.DALVORIO_SUCCESS, "支付成功", showToast);
	}

	public void payFailed(boolean showToast) {
		endPay(Constants.DALVORIO_FAILED, "支付失败", showToast);
	}

	public void payCancel(boolean showToast) {
		endPay(Constants.DALVORIO_CANCEL, "支付取消", showToast);
	}

	/**
	 * Answers the Lua function whose id is held in Pay.luafunc_id with the result code and empty
	 * text; the toast uses mActivity, so it needs an earlier lifecycle call to have set it.
	 */
	private void endPay(String result, String text, boolean showToast) {
		PrintLog.i(TAG, "pay result: " + result);
		if (showToast) {
			Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
		}
		Pay.backToGame(result, "", Pay.luafunc_id);
	}

	/** Ends the game: finishes its activity, then its process. */
	public void exit() {
		PrintLog.i(TAG, "exit");
		// mActivity is null if no lifecycle call has come yet; the process is killed either way.
		if (mActivity != null) {
			mActivity.finish();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/** Sends a test log line of the given type to the server, off the calling thread. */
	public void logHttpConnection(final String type, final String content) {
		new Thread() {
			@Override
			public void run() {
				// mDeviceInfo is read when the thread runs, so a call made before the login answer
				// sends the fields filled so far.
				ApiManager.newInstance(mApplication).logTest(type, content, mDeviceInfo);
			}
		}.start();
	}
}
