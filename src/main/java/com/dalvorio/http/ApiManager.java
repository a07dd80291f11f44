/*
 * Turns device details and purchase data into form posts to the backend, then turns the replies
 * into result objects or plain text. One instance is reached through newInstance, whose first call
 * fixes the static application context that the connectivity checks read; later calls reuse that
 * instance. Most request methods first check connectivity, and some also check for a null device
 * record. Each then fills a fresh list of name-value pairs and sends it through the lazily created
 * HttpManager. Depending on the method, the JSON reply is parsed into a module (null on failure),
 * the response text is returned, or the reply is only logged.
 */
package com.dalvorio.http;

import android.content.Context;

import com.dalvorio.Utils.PrintLog;
import com.dalvorio.Utils.Utils;
import com.dalvorio.module.CustomerInfoModule;
import com.dalvorio.module.DeviceInfoModule;
import com.dalvorio.module.LoginModule;
import com.dalvorio.module.PayInfoModule;
import com.dalvorio.module.VivoPayModule;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类为网络请求管理类
 * 
 */
public class ApiManager
{
	private static final String TAG = ApiManager.class.getSimpleName();
	/**
	 * Static, so it is shared through the singleton; it is set only by the constructor and read
	 * only by the connectivity checks.
	 */
	private static Context mContext;
	/**
	 * Singleton built on the first newInstance call and returned by every later one.
	 */
	private static ApiManager mApiManager;
	/**
	 * Created on first use by getHttpManager and reused for every later request of this instance.
	 */
	private HttpManager mHttpManager;

	/**
	 * ApiManager默认构造
	 * 
	 * @param context
	 *            用于获取ApplicationContext
	 */
	private ApiManager(Context context)
	{
		// Keeping the application context means the long-lived static field does not hold on to
		// whatever component was passed in.
		mContext = context.getApplicationContext();
	}

	/**
	 * 获取ApiManager单例，首次调用时创建
	 * 
	 * @param context
	 *            初始化ApiManager实例
	 */
	public static ApiManager newInstance(Context context)
	{
		// Only the first call builds the instance; a context passed on any later call is ignored,
		// so the stored context stays the first one.
		if (mApiManager == null)
		{
			mApiManager = new ApiManager(context);
		}
		return mApiManager;
	}

	/**
	 * 获取HTTP操作对象
	 * 
	 * @return HTTP操作对象
	 */
	private HttpManager getHttpManager()
	{
		// Lazy creation means an instance that never sends a request never builds an HttpManager.
		if (mHttpManager == null)
		{
			mHttpManager = new HttpManager();
		}
		return mHttpManager;
	}

	/**
	 * 通过网络获取用户信息
	 * 
	 * @param deviceInfoModule
	 *            设备信息实体
	 * @return 如果返回成功返回玩家信息实体，否则为null
	 */
	public CustomerInfoModule getCustomerInfo(DeviceInfoModule deviceInfoModule)
	{
		// Returns null when there is no network, when the device record is null, or when the reply
		// cannot be read.
		PrintLog.i(TAG, "getCustomerInfo >>>>>>>>>>>>>>>> start");
		PrintLog.d(TAG, "parameter >>> deviceInfoModule:" + deviceInfoModule);

		CustomerInfoModule customerInfoModule = null;

		/** Check network connected. */
		if (Utils.isNetworkConnected(mContext) == false)
		{
			PrintLog.i(TAG, "getCustomerInfo >>>>>>>>>>>>>>>> end error[not network connected]");
			return customerInfoModule;
		}

		// 检查传入参数
		if (deviceInfoModule == null)
		{
			PrintLog.i(TAG, "getCustomerInfo >>>>>>>>>>>>>>>> end error[deviceInfoModule = null]");
			return customerInfoModule;
		}

		// 构造网络请求参数
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// Same device fields as getTestInfo, plus the app signature at the end.
		nameValuePairs.add(new BasicNameValuePair("sdk_version", deviceInfoModule.getSdkVersion()));
		nameValuePairs.add(new BasicNameValuePair("apk_key", deviceInfoModule.getApkKey()));
		nameValuePairs.add(new BasicNameValuePair("package_name", deviceInfoModule.getPackgeName()));
		nameValuePairs.add(new BasicNameValuePair("android_id", deviceInfoModule.getAndroidId()));
		nameValuePairs.add(new BasicNameValuePair("imei", deviceInfoModule.getImei()));
		nameValuePairs.add(new BasicNameValuePair("imsi", deviceInfoModule.getImsi()));
		nameValuePairs.add(new BasicNameValuePair("sim", deviceInfoModule.getSimNumber()));
		nameValuePairs.add(new BasicNameValuePair("apk_signature", deviceInfoModule.getAppSign()));

		// 进行网络请求
		String response = getHttpManager().post(ApiConstants.GET_CUSTORMER_URL, nameValuePairs);
		// The customer endpoint already carries the fixed query string, so no further URL
		// parameters are added for this request.
		PrintLog.i(TAG, "getCustomerInfo >>> response: " + response);

		// 解析服务器返回数据
		try
		{
			// Any failure here is caught by the broad handler and leaves the result null,
			// including a reply that is not JSON or one that lacks the "account" or "phone" key;
			// for example {"account":"a1","phone":"555"} yields a module holding a1 and 555.
			JSONObject jsonObject = new JSONObject(response);
			String account = jsonObject.getString("account");
			String phone = jsonObject.getString("phone");
			customerInfoModule = new CustomerInfoModule(account, phone);
			PrintLog.i(TAG, "getCustomerInfo >>>>>>>>>>>>>>>> end");
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			PrintLog.i(TAG, "getCustomerInfo >>>>>>>>>>>>>>>> end error");
		}
		return customerInfoModule;
	}

	/**
	 * 网络提交日志数据到服务器
	 * 
	 * @param loginAccount
	 *            当前登录结果中的account
	 * @param logInfo
	 *            日志数据
	 * @param deviceInfoModule
	 *            设备信息实体
	 * @return 如果返回成功为服务器返回数据，否则为null
	 */
	public String submitLogData(String loginAccount, String logInfo, DeviceInfoModule deviceInfoModule)
	{
		PrintLog.i(TAG, "submitLogData >>>>>>>>>>>>>>>> start");
		PrintLog.d(TAG, "parameter >>> account:" + loginAccount + ", data:" + logInfo + ", deviceInfoModule:" + deviceInfoModule);
		String response = null;

		/** Check network connected. */
		if (Utils.isNetworkConnected(mContext) == false)
		{
			PrintLog.i(TAG, "submitLogData >>>>>>>>>>>>>>>> end error[not network connected]");
			return response;
		}

		// 构造请求url
		String url = ApiConstants.LOG_URL + "account=" + loginAccount + "&android_id=" + deviceInfoModule.getAndroidId();
		// 构造网络请求参数
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// The account and android id travel in the query string built above, appended as given;
		// LOG_URL ends in '?', so account "u1" and android id "x9" give
		// ...log.php?account=u1&android_id=x9, while the log text and apk key go in the form body.
		nameValuePairs.add(new BasicNameValuePair("data", logInfo));
		nameValuePairs.add(new BasicNameValuePair("channel", deviceInfoModule.getApkKey()));

		// 进行网络请求
		response = getHttpManager().post(url, nameValuePairs);
		PrintLog.i(TAG, "submitLogData >>> response: " + response);

		PrintLog.i(TAG, "submitLogData >>>>>>>>>>>>>>>> end");
		// The caller receives the result of post unparsed; no field of the reply is checked here.
		return response;
	}

	/**
	 * 通过网络获取Vivo支付参数
	 * 
	 * @param itemName
	 *            计费点名称
	 * @param itemPrice
	 *            计费点价格
	 * @param deviceInfoModule
	 *            设备信息实体
	 * @return 如果返回成功为支付参数信息实体，否则为null
	 */
	public VivoPayModule getVivoPayParameter(String itemName, String itemPrice, DeviceInfoModule deviceInfoModule)
	{
		PrintLog.i(TAG, "getVivoPayParameter >>>>>>>>>>>>>>>> start");
		PrintLog.d(TAG, "parameter >>> productName:" + itemName + ", productPrice:" + itemPrice + ", deviceInfoModule:" + deviceInfoModule);
		// Unlike getCustomerInfo, the null check on the device record runs before the connectivity
		// check.
		VivoPayModule vivoPayModule = null;

		// 检查传入参数
		if (deviceInfoModule == null)
		{
			PrintLog.i(TAG, "getVivoPayParameter >>>>>>>>>>>>>>>> end error[deviceInfoModule = null]");
			return vivoPayModule;
		}

		/** Check network connected. */
		if (Utils.isNetworkConnected(mContext) == false)
		{
			PrintLog.i(TAG, "getVivoPayParameter >>>>>>>>>>>>>>>> end error[not network connected]");
			return vivoPayModule;
		}

		String response = null;

		// Only JSONException is caught, so a reply missing "transNo" or "signature", or one that
		// is not JSON, returns null through the handler below.
		try
		{
			// 构造网络请求参数
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// The item price and name arrive as strings and are sent unchanged, next to five
			// device fields.
			nameValuePairs.add(new BasicNameValuePair("apk_key", deviceInfoModule.getApkKey()));
			nameValuePairs.add(new BasicNameValuePair("android_id", deviceInfoModule.getAndroidId()));
			nameValuePairs.add(new BasicNameValuePair("imei", deviceInfoModule.getImei()));
			nameValuePairs.add(new BasicNameValuePair("imsi", deviceInfoModule.getImsi()));
			nameValuePairs.add(new BasicNameValuePair("sim", deviceInfoModule.getSimNumber()));
			nameValuePairs.add(new BasicNameValuePair("item_price", itemPrice));
			nameValuePairs.add(new BasicNameValuePair("item_name", itemName));

			// 进行网络请求
			response = getHttpManager().post(ApiConstants.VIVO_PAY_URL, nameValuePairs);
			PrintLog.i(TAG, "getVivoPayParameter >>> response: " + response);

			// 解析服务器返回数据
			JSONObject jsonObject = new JSONObject(response);
			// A reply such as {"transNo":"T1","signature":"S1"} yields a module holding T1 and S1.
			String transNo = jsonObject.getString("transNo");
			String signature = jsonObject.getString("signature");

			vivoPayModule = new VivoPayModule(transNo, signature);
			PrintLog.i(TAG, "getVivoPayParameter >>>>>>>>>>>>>>>> end");
			return vivoPayModule;
		}
		catch (JSONException exception)
		{
			exception.printStackTrace();
			PrintLog.e(TAG, exception.getMessage() + " Json 解析错误");
			PrintLog.i(TAG, "getVivoPayParameter >>>>>>>>>>>>>>>> end error");
			return vivoPayModule;
		}
	}

	/**
	 * 通过网络提交设备数据与服务器进行登录交互
	 * 
	 * @param deviceInfo
	 *            设备信息实体
	 * @return 如果返回成功为登录返回结果实体，否则为null
	 */
	public LoginModule login(DeviceInfoModule deviceInfo)
	{
		// Returns null on a null device record, on no network, or on a reply that lacks any of the
		// keys read below.
		PrintLog.i(TAG, "login >>>>>>>>>>>>>>>> start");
		PrintLog.d(TAG, "parameter >>> deviceInfoModule:" + deviceInfo);

		LoginModule loginModule = null;

		// 检查传入参数
		if (deviceInfo == null)
		{
			PrintLog.i(TAG, "login >>>>>>>>>>>>>>>> end error[deviceInfoModule = null]");
			return loginModule;
		}

		/** Check network connected. */
		if (Utils.isNetworkConnected(mContext) == false)
		{
			PrintLog.e(TAG, "login >>>>>>>>>>>>>>>> end error[not network connected]");
			return loginModule;
		}

		// 构造网络请求参数
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// Builds the largest form of any request here: build version, signature, package,
		// identifiers, SIM and operator state, hardware, locale, network and screen details, plus
		// the account id, mobile and nickname taken from the device record.
		nameValuePairs.add(new BasicNameValuePair("version_code", deviceInfo.getVersionCode()));
		nameValuePairs.add(new BasicNameValuePair("version_name", deviceInfo.getVersionName()));
		nameValuePairs.add(new BasicNameValuePair("apk_signature", deviceInfo.getAppSign()));
		nameValuePairs.add(new BasicNameValuePair("package_name", deviceInfo.getPackgeName()));
		nameValuePairs.add(new BasicNameValuePair("apk_key", deviceInfo.getApkKey()));
		nameValuePairs.add(new BasicNameValuePair("android_id", deviceInfo.getAndroidId()));
		nameValuePairs.add(new BasicNameValuePair("imei", deviceInfo.getImei()));
		nameValuePairs.add(new BasicNameValuePair("imsi", deviceInfo.getImsi()));
		nameValuePairs.add(new BasicNameValuePair("sim", deviceInfo.getSimNumber()));
		nameValuePairs.add(new BasicNameValuePair("device_manufacturer", deviceInfo.getDeviceManufacturer()));
		nameValuePairs.add(new BasicNameValuePair("device_model", deviceInfo.getDeviceModel()));
		nameValuePairs.add(new BasicNameValuePair("device_os", deviceInfo.getDeviceOs()));
		nameValuePairs.add(new BasicNameValuePair("device_version", deviceInfo.getDeviceVersion()));
		nameValuePairs.add(new BasicNameValuePair("account_id", deviceInfo.getAccountId()));

		nameValuePairs.add(new BasicNameValuePair("sim_state", deviceInfo.getSimState()));
		nameValuePairs.add(new BasicNameValuePair("network_operator", deviceInfo.getNetworkOperator()));

		nameValuePairs.add(new BasicNameValuePair("device_brand", deviceInfo.getDeviceBrand()));
		nameValuePairs.add(new BasicNameValuePair("device_board", deviceInfo.getDeviceBoard()));

		nameValuePairs.add(new BasicNameValuePair("network_mac", deviceInfo.getNetworkMac()));
		nameValuePairs.add(new BasicNameValuePair("network_ip", deviceInfo.getNetworkIp()));
		nameValuePairs.add(new BasicNameValuePair("phone_type", deviceInfo.getPhoneType()));
		nameValuePairs.add(new BasicNameValuePair("local_country", deviceInfo.getLocalCountry()));
		nameValuePairs.add(new BasicNameValuePair("local_language", deviceInfo.getLocalLanguage()));
		nameValuePairs.add(new BasicNameValuePair("local_timezone", deviceInfo.getLocalTimezone()));
		nameValuePairs.add(new BasicNameValuePair("network_type", deviceInfo.getNetworkType()));
		nameValuePairs.add(new BasicNameValuePair("network_country_iso", deviceInfo.getNetworkCountryIso()));
		nameValuePairs.add(new BasicNameValuePair("network_operator_name", deviceInfo.getNetworkOperatorName()));
		nameValuePairs.add(new BasicNameValuePair("sim_country_iso", deviceInfo.getSimCountryIso()));
		nameValuePairs.add(new BasicNameValuePair("sim_operator", deviceInfo.getSimOperator()));
		nameValuePairs.add(new BasicNameValuePair("sim_operator_name", deviceInfo.getSimOperatorName()));
		nameValuePairs.add(new BasicNameValuePair("screen_width", deviceInfo.getScreenWidth()));
		nameValuePairs.add(new BasicNameValuePair("screen_height", deviceInfo.getScreenHeight()));
		nameValuePairs.add(new BasicNameValuePair("screen_density", deviceInfo.getScreenDensity()));

		nameValuePairs.add(new BasicNameValuePair("mobile", deviceInfo.getMobile()));
		nameValuePairs.add(new BasicNameValuePair("nickname", deviceInfo.getNickname()));

		/** 构造请求URL地址 */
		String url = ApiConstants.LOGIN_URL + "&sdk_version=" + deviceInfo.getSdkVersion();

		/** 发起请求 */
		String response = getHttpManager().post(url, nameValuePairs);
		// The sdk version was put in the query rather than the body, appended with '&' because
		// LOGIN_URL already carries its fixed query string.
		PrintLog.i(TAG, "login >>> response: " + response);

		// 解析服务器返回数据
		try
		{
			// The reply must hold "game", kept as text for LoginModule, and an "sdk" object with
			// "adpop", "down", "plugint" and "plugin", the last two read as ints; a missing key or
			// wrong type raises JSONException and the method returns null.
			JSONObject jsonObject = new JSONObject(response);
			String gameJson = jsonObject.getString("game");
			JSONObject sdkJson = jsonObject.getJSONObject("sdk");
			String isShowAd = sdkJson.getString("adpop");
			String downGameUrl = sdkJson.getString("down");
			int plugint = sdkJson.getInt("plugint");
			int plugin = sdkJson.getInt("plugin");
			PrintLog.i(TAG, "login >>>>>>>>>>>>>>>> end");
			loginModule = new LoginModule(gameJson, isShowAd, downGameUrl, plugint, plugin);
		}
		catch (JSONException exception)
		{
			exception.printStackTrace();
			PrintLog.e(TAG, "login >>>>>>>>>>>>>>>> end error");
		}
		return loginModule;
	}

	/**
	 * 上传测试日志
	 * 
	 * @param type
	 *            日志类型
	 * @param content
	 *            日志内容
	 * @param deviceInfoModule
	 *            设备信息实体
	 */
	public void logTest(String type, String content, DeviceInfoModule deviceInfoModule)
	{
		// Unlike the other senders, no connectivity check is made; only a null device record stops
		// the request.
		PrintLog.i(TAG, "uploadLog >>>>>>>>>>>>>>>> start");
		PrintLog.d(TAG, "parameter >>> type:" + type + ", value" + content + ", deviceInfoModule:" + deviceInfoModule);
		// 检查传入参数
		if (deviceInfoModule == null)
		{
			PrintLog.e(TAG, "uploadLog >>>>>>>>>>>>>>>> end error[deviceInfoModule = null]");
			return;
		}

		// 构造网络请求参数
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// Same device fields as getCustomerInfo, followed by the log type and content.
		nameValuePairs.add(new BasicNameValuePair("sdk_version", deviceInfoModule.getSdkVersion()));
		nameValuePairs.add(new BasicNameValuePair("apk_key", deviceInfoModule.getApkKey()));
		nameValuePairs.add(new BasicNameValuePair("package_name", deviceInfoModule.getPackgeName()));
		nameValuePairs.add(new BasicNameValuePair("android_id", deviceInfoModule.getAndroidId()));
		nameValuePairs.add(new BasicNameValuePair("imei", deviceInfoModule.getImei()));
		nameValuePairs.add(new BasicNameValuePair("imsi", deviceInfoModule.getImsi()));
		nameValuePairs.add(new BasicNameValuePair("sim", deviceInfoModule.getSimNumber()));
		nameValuePairs.add(new BasicNameValuePair("apk_signature", deviceInfoModule.getAppSign()));
		nameValuePairs.add(new BasicNameValuePair("log_type", type));
		nameValuePairs.add(new BasicNameValuePair("log_value", content));
		/** 发起请求 */
		String response = getHttpManager().post(ApiConstants.LOG_TEST_URL, nameValuePairs);
		PrintLog.i(TAG, "logTest >>> response: " + response);
		// Only an exact "ok" reply counts as success, and the constant is compared first so a null
		// reply is simply not ok; either way the outcome is only logged and nothing reaches the
		// caller.
		if ("ok".equals(response))
		{
			PrintLog.i(TAG, "upload success");
		}
		PrintLog.i(TAG, "uploadLog >>>>>>>>>>>>>>>> end");
	}

	/**
	 * 该方法用于与服务器交互获取计费点的信息
	 * 
	 * @param item_name
	 *            计费点名称
	 * @param item_price
	 *            价格
	 * @param item_billing
	 *            计费类型
	 * @param item_code
	 *            计费点编码
	 * @param commodtyName
	 *            展示到支付界面的计费点名称
	 * @param commodtyPrice
	 *            展示到支付界面的计费点价格
	 * @param deviceInfoModule
	 *            设备信息实体
	 * @return 如果返回成功为计费点信息实体，否则为null
	 */
	public PayInfoModule getPayInfo(String item_name, String item_price, String item_billing, String item_code, String commodtyName, String commodtyPrice, DeviceInfoModule deviceInfoModule)
	{
		// Returns null on no network or on a reply lacking any expected key.
		PrintLog.i(TAG, "getPayInfo >>>>>>>>>>>>>>>> start");
		PrintLog.d(TAG, "parameter >>> item_name:" + item_name + ", item_price:" + item_price + ", item_billing:" + item_billing + ", item_code:" + item_code + ", commodtyName:" + commodtyName
				+ ", commodtyPrice:" + commodtyPrice + ", deviceInfoModule:" + deviceInfoModule);
		// The connectivity check is the only early exit before the order request is built.
		PayInfoModule payInfoModule = null;
		/** Check network connected. */
		if (Utils.isNetworkConnected(mContext) == false)
		{
			PrintLog.e(TAG, "getPayInfo >>>>>>>>>>>>>>>> end error[not network connected]");
			return payInfoModule;
		}
		// 构造网络请求参数
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// Device fields, the billing item, the app version pair and the signature together make up
		// the order request.
		nameValuePairs.add(new BasicNameValuePair("sdk_version", deviceInfoModule.getSdkVersion()));
		nameValuePairs.add(new BasicNameValuePair("apk_key", deviceInfoModule.getApkKey()));
		nameValuePairs.add(new BasicNameValuePair("package_name", deviceInfoModule.getPackgeName()));
		nameValuePairs.add(new BasicNameValuePair("android_id", deviceInfoModule.getAndroidId()));
		nameValuePairs.add(new BasicNameValuePair("imei", deviceInfoModule.getImei()));
		nameValuePairs.add(new BasicNameValuePair("imsi", deviceInfoModule.getImsi()));
		nameValuePairs.add(new BasicNameValuePair("sim", deviceInfoModule.getSimNumber()));
		// The server's item_name and item_price fields receive commodtyName and commodtyPrice, the
		// display values; the item_name and item_price arguments are only logged.
		nameValuePairs.add(new BasicNameValuePair("item_name", commodtyName));
		nameValuePairs.add(new BasicNameValuePair("item_price", commodtyPrice));
		nameValuePairs.add(new BasicNameValuePair("item_billing", item_billing));
		nameValuePairs.add(new BasicNameValuePair("item_code", item_code));
		nameValuePairs.add(new BasicNameValuePair("version_code", deviceInfoModule.getVersionCode()));
		nameValuePairs.add(new BasicNameValuePair("version_name", deviceInfoModule.getVersionName()));
		nameValuePairs.add(new BasicNameValuePair("apk_signature", deviceInfoModule.getAppSign()));
		// The "other" field is always sent empty.
		nameValuePairs.add(new BasicNameValuePair("other", ""));
		// 进行网络请求
		String response = getHttpManager().post(ApiConstants.ORDER_URL, nameValuePairs);
		PrintLog.i(TAG, "getPayInfo >>> response:" + response);
		// 解析服务器返回数据
		try
		{
			// The reply must carry "game" and "type" as strings and an "sdk" object holding "oid",
			// "sim_type", an integer "pay_level" and "sdk_confirm".
			JSONObject jsonObject = new JSONObject(response);
			String game = jsonObject.getString("game");
			String type = jsonObject.getString("type");
			// "sdk" is read twice, once by re-parsing its text for "oid" and once as an object for
			// the remaining keys; both views come from the same value.
			JSONObject sdkObject = new JSONObject(jsonObject.getString("sdk"));
			String oid = sdkObject.getString("oid");
			JSONObject payInfo = jsonObject.getJSONObject("sdk");
			String sim_type = payInfo.getString("sim_type");
			int pay_level = payInfo.getInt("pay_level");
			String sdk_confirm = payInfo.getString("sdk_confirm");
			PrintLog.i(TAG, "getPayInfo >>>>>>>>>>>>>>>> end");
			// Success returns straight from the try block; any JSONException falls through to the
			// null return below.
			return new PayInfoModule(game, type, oid, sim_type, pay_level, sdk_confirm);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			PrintLog.e(TAG, "getPayInfo >>>>>>>>>>>>>>>> end error");
		}
		return payInfoModule;
	}

	/**
	 * 向服务器提交支付成功信息
	 * 
	 * @param item_name
	 *            计费点名称
	 * @param item_price
	 *            价格
	 * @param item_billing
	 *            计费类型
	 * @param item_code
	 *            计费点编码
	 * @param sdkid
	 *            用户使用的支付方式
	 * @param deviceInfoModule
	 *            设备信息实体
	 */
	public void paySuccess(String item_name, String item_price, String item_billing, String item_code, String sdkid, DeviceInfoModule deviceInfoModule)
	{
		PrintLog.i(TAG, "paySuccess >>>>>>>>>>>>>>>> start");
		PrintLog.d(TAG, "parameter >>> item_name:" + item_name + ", item_price:" + item_price + ", item_billing:" + item_billing + ", item_code:" + item_code + ", sdkid:" + sdkid
				+ ", deviceInfoModule:" + deviceInfoModule);
		// Only the connectivity check can stop the call early, and nothing is returned, so a
		// caller cannot tell whether the report arrived.
		if (Utils.isNetworkConnected(mContext) == false)
		{
			PrintLog.e(TAG, "paySuccess >>>>>>>>>>>>>>>> end error[not network connected]");
			return;
		}
		// 构造网络请求参数
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("sdk_version", deviceInfoModule.getSdkVersion()));
		nameValuePairs.add(new BasicNameValuePair("apk_key", deviceInfoModule.getApkKey()));
		nameValuePairs.add(new BasicNameValuePair("package_name", deviceInfoModule.getPackgeName()));
		nameValuePairs.add(new BasicNameValuePair("android_id", deviceInfoModule.getAndroidId()));
		nameValuePairs.add(new BasicNameValuePair("imei", deviceInfoModule.getImei()));
		nameValuePairs.add(new BasicNameValuePair("imsi", deviceInfoModule.getImsi()));
		nameValuePairs.add(new BasicNameValuePair("sim", deviceInfoModule.getSimNumber()));
		// Unlike getPayInfo, the item_name and item_price arguments themselves are sent here.
		nameValuePairs.add(new BasicNameValuePair("item_name", item_name));
		nameValuePairs.add(new BasicNameValuePair("item_price", item_price));
		nameValuePairs.add(new BasicNameValuePair("item_billing", item_billing));
		nameValuePairs.add(new BasicNameValuePair("item_code", item_code));
		nameValuePairs.add(new BasicNameValuePair("version_code", deviceInfoModule.getVersionCode()));
		nameValuePairs.add(new BasicNameValuePair("version_name", deviceInfoModule.getVersionName()));
		nameValuePairs.add(new BasicNameValuePair("apk_signature", deviceInfoModule.getAppSign()));
		// The payment method id goes out as "pay_channel", and "other" is again left empty.
		nameValuePairs.add(new BasicNameValuePair("pay_channel", sdkid));
		nameValuePairs.add(new BasicNameValuePair("other", ""));

		String response = getHttpManager().post(ApiConstants.ORDER_OK_URL, nameValuePairs);
		PrintLog.i(TAG, "paySuccess >>> response: " + response);
		PrintLog.i(TAG, "paySuccess >>>>>>>>>>>>>>>> end");
	}

	/**
	 * 上传已测试APK的信息
	 * 
	 * @return 服务器返回数据，无网络时为null
	 */
	public String uploadApkTested(String configId, DeviceInfoModule deviceInfoModule)
	{
		PrintLog.i(TAG, "uploadApkTested >>>>>>>>>>>>>>>> start");
		PrintLog.d(TAG, "parameter >>> configId:" + configId + ", deviceInfoModule:" + deviceInfoModule);
		String response = null;

		/** Check network connected. */
		if (Utils.isNetworkConnected(mContext) == false)
		{
			PrintLog.e(TAG, "uploadApkTested >>>>>>>>>>>>>>>> end error[not network connected]");
			return response;
		}

		// 构造网络请求参数
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// Sends the config id with four device fields; this address is the one joined address
		// without the fixed query string.
		nameValuePairs.add(new BasicNameValuePair("config_id", configId));
		nameValuePairs.add(new BasicNameValuePair("apk_key", deviceInfoModule.getApkKey()));
		nameValuePairs.add(new BasicNameValuePair("android_id", deviceInfoModule.getAndroidId()));
		nameValuePairs.add(new BasicNameValuePair("imei", deviceInfoModule.getImei()));
		nameValuePairs.add(new BasicNameValuePair("imsi", deviceInfoModule.getImsi()));

		// 进行网络请求
		response = getHttpManager().post(ApiConstants.APK_TESTED_URL, nameValuePairs);
		PrintLog.i(TAG, "uploadApkTested >>> response: " + response);

		PrintLog.i(TAG, "uploadApkTested >>>>>>>>>>>>>>>> end");
		// Returned as received, without parsing; null comes only from the connectivity check above
		// unless post itself returns it.
		return response;
	}

	/**
	 * 获取测试信息
	 * 
	 * @return 服务器返回数据，无网络时为null
	 */
	public String getTestInfo(DeviceInfoModule deviceInfoModule)
	{
		PrintLog.i(TAG, "getTestInfo >>>>>>>>>>>>>>>> start");
		PrintLog.d(TAG, "parameter >>> deviceInfoModule:" + deviceInfoModule);
		String response = null;

		/** Check network connected. */
		if (Utils.isNetworkConnected(mContext) == false)
		{
			PrintLog.e(TAG, "getTestInfo >>>>>>>>>>>>>>>> end error[not network connected]");
			return response;
		}

		// 构造网络请求参数
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// Seven device fields, the same as getCustomerInfo without the signature.
		nameValuePairs.add(new BasicNameValuePair("sdk_version", deviceInfoModule.getSdkVersion()));
		nameValuePairs.add(new BasicNameValuePair("apk_key", deviceInfoModule.getApkKey()));
		nameValuePairs.add(new BasicNameValuePair("package_name", deviceInfoModule.getPackgeName()));
		nameValuePairs.add(new BasicNameValuePair("android_id", deviceInfoModule.getAndroidId()));
		nameValuePairs.add(new BasicNameValuePair("imei", deviceInfoModule.getImei()));
		nameValuePairs.add(new BasicNameValuePair("imsi", deviceInfoModule.getImsi()));
		nameValuePairs.add(new BasicNameValuePair("sim", deviceInfoModule.getSimNumber()));

		// 进行网络请求
		response = getHttpManager().post(ApiConstants.APK_TEST_URL, nameValuePairs);
		PrintLog.i(TAG, "getTestInfo >>> response: " + response);

		PrintLog.i(TAG, "getTestInfo >>>>>>>>>>>>>>>> end");
		// Returned as received; callers do their own parsing.
		return response;
	}
	
	/**
	 * 请求后台游戏重新加载
	 * 
	 * @return 去除首尾空白的服务器返回数据，无网络时为null
	 */
	public String backgroundGameReload(String apkKey, String accountId, String day)
	{
		PrintLog.i(TAG, "backgroundGameReload >>>>>>>>>>>>>>>> start");
		PrintLog.d(TAG, "parameter >>> apkKey:" + apkKey + ", accountId:" + accountId + ", day:" + day);
		// Three caller values are sent as given, no device record is involved, and the address
		// points at a different host from the other requests.
		String result = null;

		/** Check network connected. */
		if (Utils.isNetworkConnected(mContext) == false)
		{
			PrintLog.e(TAG, "backgroundGameReload >>>>>>>>>>>>>>>> end error[not network connected]");
			return result;
		}

		// 构造网络请求参数
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("apk_key", apkKey));
		nameValuePairs.add(new BasicNameValuePair("account", accountId));
		nameValuePairs.add(new BasicNameValuePair("day", day));

		// 进行网络请求
		String response = getHttpManager().post(ApiConstants.BACKGROUND_GAME_RELOAD, nameValuePairs);
		PrintLog.i(TAG, "backgroundGameReload >>> response: " + response);

		// The reply is trimmed on return, so a body such as "  1\n" comes back as "1".
		PrintLog.i(TAG, "backgroundGameReload >>>>>>>>>>>>>>>> end");
		// 去除返回数据首尾空白
		return response.trim();
	}
}
