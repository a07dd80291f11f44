/*
 * Holds one flat record of app, device, SIM, network, locale and screen values, plus several
 * account and game settings; each is a string except providerId, plugint and plugin. A caller gets
 * an instance from build(), fills it through setters that each store the argument unchanged and
 * return the same instance, and reads values back through getters or dumps them with toString. No
 * setter checks or converts its argument, so a null or empty value is stored as given. Fields have
 * package access, so other classes in com.dalvorio.module can read and write them without going
 * through the accessors.
 */
package com.dalvorio.module;

/**
 * A fresh instance starts with empty strings for most text fields; the fields that start otherwise
 * are noted where they are declared.
 */
public class DeviceInfoModule {
	//设备信息
	String versionCode = "";// 版本号(数字)
	String versionName = "";// 版本名(字符)
	String appSign = "";// 应用签名
	String appName = "";//应用信息
	String packgeName = "";// 包名
	String apkKey = "";// apk key
	String androidId = "";// 设备唯一标示
	String imei = "";// 国际移动设备身份码
	String imsi = "";// 国际移动用户识别码
	String simNumber = "";// SIM卡卡号
	String deviceManufacturer = "";// 设备制造商
	String deviceModel = "";// 设备型号
	String deviceOs = ""; // 系统名
	String deviceVersion = "";// 系统版本
	/**
	 * Starts as the four-character text "null", not a null reference; getAccountId returns that
	 * text until a setter replaces it, so an unset check must compare strings rather than test for
	 * null.
	 */
	String accountId = "null";// 帐号code
	String simState = "";//SIM卡状态
	String networkOperator = "";//网络商
	String deviceBrand = "";//设备品牌
	String deviceBoard = "";//主板型号
	String networkMac = "";//mac地址
	String networkIp = "";//ip地址
	String phoneType = "";//手机类型
	String phoneImsi = "";//手机网络类型
	String localCountry = "";//手机区域
	String localLanguage = "";//手机语言
	String localTimezone = "";//时区
	String networkType = "";//网络类型
	String networkCountryIso = "";//网络营运商所在国家代码
	String networkOperatorName = "";//营运商名称
	String simCountryIso = "";//SIM卡所在国家代码
	String simOperator = "";//SIM卡的网络运营商代码
	String simOperatorName = "";//SIM卡的网络运营商名称
	/**
	 * Screen width, height and density are held as strings; the empty defaults mean nothing has
	 * been set, and parsing them before a setter runs fails.
	 */
	String screenWidth = "";//手机屏幕的宽度
	String screenHeight = "";//手机屏幕的高度
	String screenDensity = "";//屏幕密度
	String mobile = "";//号码
	String nickname = "";//昵称
	String sdkVersion = "";//sdk版本号
	/**
	 * Separate from networkMac, which starts empty while this starts as "unknown"; each has its
	 * own setter, so setting one never changes the other.
	 */
	String mac = "unknown";//mac地址
	String providersName  = "";//sim卡类型
	/**
	 * Being an int, it cannot hold null, and the default 0 cannot be told apart from an explicit
	 * setProviderId(0).
	 */
	int providerId = 0;//提供商ID
	String CID = "";
	String LAC = "";
	/**
	 * paycode, uiPack, testCkpoint and game start as the text "null" and gameLog as "0", so a
	 * fresh instance reports these rather than empty strings.
	 */
	String paycode = "null";
	String uiPack = "null";
	String gameLog = "0";
	String testCkpoint = "null";
	/**
	 * Every new instance carries this fixed link until setDownGameUrl replaces it.
	 */
	String downGameUrl = "http://g.10086.cn/game/760000130445";
	String game = "null";
	/**
	 * plugint and plugin start at 1 and 9, the same values LoginModule declares; toString leaves
	 * both out, so they never appear in its output.
	 */
	int plugint = 1;
	int plugin = 9;
	/**
	 * Returns a new instance on every call rather than a shared one, so separate callers never see
	 * each other's values; for example build().setImei(a).setMac(b) yields one object with both
	 * values set.
	 */
	public static DeviceInfoModule build(){
		return new DeviceInfoModule();
	}
	
	public String getVersionCode() {
		return versionCode;
	}
	/**
	 * Every setter in this class stores its argument and returns this, which is what lets calls be
	 * chained off build().
	 */
	public DeviceInfoModule setVersionCode(String versionCode) {
		this.versionCode = versionCode;
		return this;
	}
	public String getVersionName() {
		return versionName;
	}
	public DeviceInfoModule setVersionName(String versionName) {
		this.versionName = versionName;
		return this;
	}
	public String getAppSign() {
		return appSign;
	}
	public DeviceInfoModule setAppSign(String appSign) {
		this.appSign = appSign;
		return this;
	}
	public String getPackgeName() {
		return packgeName;
	}
	public DeviceInfoModule setPackgeName(String packgeName) {
		this.packgeName = packgeName;
		return this;
	}
	public String getApkKey() {
		return apkKey;
	}
	public DeviceInfoModule setApkKey(String apkKey) {
		this.apkKey = apkKey;
		return this;
	}
	public String getImei() {
		return imei;
	}
	public DeviceInfoModule setImei(String imei) {
		this.imei = imei;
		return this;
	}
	public String getImsi() {
		return imsi;
	}
	public DeviceInfoModule setImsi(String imsi) {
		this.imsi = imsi;
		return this;
	}
	public String getSimNumber() {
		return simNumber;
	}
	/**
	 * The parameter is named sim, but the value is stored in simNumber, which getSimNumber
	 * returns.
	 */
	public DeviceInfoModule setSimNumber(String sim) {
		this.simNumber = sim;
		return this;
	}
	public String getDeviceManufacturer() {
		return deviceManufacturer;
	}
	public DeviceInfoModule setDeviceManufacturer(String deviceManufacturer) {
		this.deviceManufacturer = deviceManufacturer;
		return this;
	}
	public String getDeviceModel() {
		return deviceModel;
	}
	public DeviceInfoModule setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
		return this;
	}
	public String getDeviceOs() {
		return deviceOs;
	}
	public DeviceInfoModule setDeviceOs(String deviceOs) {
		this.deviceOs = deviceOs;
		return this;
	}
	public String getDeviceVersion() {
		return deviceVersion;
	}
	public DeviceInfoModule setDeviceVersion(String deviceVersion) {
		this.deviceVersion = deviceVersion;
		return this;
	}
	public String getAccountId() {
		return accountId;
	}
	public DeviceInfoModule setAccountId(String accountId) {
		this.accountId = accountId;
		return this;
	}
	public String getSimState() {
		return simState;
	}
	public DeviceInfoModule setSimState(String simState) {
		this.simState = simState;
		return this;
	}
	public String getNetworkOperator() {
		return networkOperator;
	}
	public DeviceInfoModule setNetworkOperator(String networkOperator) {
		this.networkOperator = networkOperator;
		return this;
	}
	public String getDeviceBrand() {
		return deviceBrand;
	}
	public DeviceInfoModule setDeviceBrand(String deviceBrand) {
		this.deviceBrand = deviceBrand;
		return this;
	}
	public String getDeviceBoard() {
		return deviceBoard;
	}
	public DeviceInfoModule setDeviceBoard(String deviceBoard) {
		this.deviceBoard = deviceBoard;
		return this;
	}
	public String getNetworkMac() {
		return networkMac;
	}
	public DeviceInfoModule setNetworkMac(String networkMac) {
		this.networkMac = networkMac;
		return this;
	}
	public String getNetworkIp() {
		return networkIp;
	}
	public DeviceInfoModule setNetworkIp(String networkIp) {
		this.networkIp = networkIp;
		return this;
	}
	public String getPhoneType() {
		return phoneType;
	}
	public DeviceInfoModule setPhoneType(String phoneType) {
		this.phoneType = phoneType;
		return this;
	}
	public String getLocalCountry() {
		return localCountry;
	}
	public DeviceInfoModule setLocalCountry(String localCountry) {
		this.localCountry = localCountry;
		return this;
	}
	public String getLocalLanguage() {
		return localLanguage;
	}
	public DeviceInfoModule setLocalLanguage(String localLanguage) {
		this.localLanguage = localLanguage;
		return this;
	}
	public String getLocalTimezone() {
		return localTimezone;
	}
	public DeviceInfoModule setLocalTimezone(String localTimezone) {
		this.localTimezone = localTimezone;
		return this;
	}
	public String getNetworkType() {
		return networkType;
	}
	public DeviceInfoModule setNetworkType(String networkType) {
		this.networkType = networkType;
		return this;
	}
	public String getNetworkCountryIso() {
		return networkCountryIso;
	}
	public DeviceInfoModule setNetworkCountryIso(String networkCountryIso) {
		this.networkCountryIso = networkCountryIso;
		return this;
	}
	public String getNetworkOperatorName() {
		return networkOperatorName;
	}
	public DeviceInfoModule setNetworkOperatorName(String networkOperatorName) {
		this.networkOperatorName = networkOperatorName;
		return this;
	}
	public String getSimCountryIso() {
		return simCountryIso;
	}
	public DeviceInfoModule setSimCountryIso(String simCountryIso) {
		this.simCountryIso = simCountryIso;
		return this;
	}
	public String getSimOperatorName() {
		return simOperatorName;
	}
	public DeviceInfoModule setSimOperatorName(String simOperatorName) {
		this.simOperatorName = simOperatorName;
		return this;
	}
	public String getScreenWidth() {
		return screenWidth;
	}
	public DeviceInfoModule setScreenWidth(String screenWidth) {
		this.screenWidth = screenWidth;
		return this;
	}
	public String getScreenHeight() {
		return screenHeight;
	}
	public DeviceInfoModule setScreenHeight(String screenHeight) {
		this.screenHeight = screenHeight;
		return this;
	}
	public String getScreenDensity() {
		return screenDensity;
	}
	public DeviceInfoModule setScreenDensity(String screenDensity) {
		this.screenDensity = screenDensity;
		return this;
	}
	public String getMobile() {
		return mobile;
	}
	public DeviceInfoModule setMobile(String mobile) {
		this.mobile = mobile;
		return this;
	}
	public String getNickname() {
		return nickname;
	}
	public DeviceInfoModule setNickname(String nickname) {
		this.nickname = nickname;
		return this;
	}
	public String getAndroidId() {
		return androidId;
	}
	public DeviceInfoModule setAndroidId(String androidId) {
		this.androidId = androidId;
		return this;
	}
	public String getSimOperator() {
		return simOperator;
	}
	public DeviceInfoModule setSimOperator(String simOperator) {
		this.simOperator = simOperator;
		return this;
	}
	public String getSdkVersion() {
		return sdkVersion;
	}
	public DeviceInfoModule setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
		return this;
	}
	public String getMac() {
		return mac;
	}
	public DeviceInfoModule setMac(String mac) {
		this.mac = mac;
		return this;
	}
	public String getPhoneImsi() {
		return phoneImsi;
	}
	public DeviceInfoModule setPhoneImsi(String phoneImsi) {
		this.phoneImsi = phoneImsi;
		return this;
	}
	public String getProvidersName() {
		return providersName;
	}
	public DeviceInfoModule setProvidersName(String providersName) {
		this.providersName = providersName;
		return this;
	}
	public int getProviderId() {
		return providerId;
	}
	/**
	 * Takes a primitive int, so unlike the string setters it can never store null.
	 */
	public DeviceInfoModule setProviderId(int providerId) {
		this.providerId = providerId;
		return this;
	}
    
	public String getCID() {
		return CID;
	}
	/**
	 * Assigns without this. because the parameter cID differs from the field CID in case and does
	 * not shadow it; renaming the parameter to CID would make the line assign the parameter to
	 * itself and leave the field unchanged.
	 */
	public DeviceInfoModule setCID(String cID) {
		CID = cID;
		return this;
	}
	public String getLAC() {
		return LAC;
	}
	/**
	 * Same pattern as setCID: lAC differs in case from the field LAC, so the bare name refers to
	 * the field.
	 */
	public DeviceInfoModule setLAC(String lAC) {
		LAC = lAC;
		return this;
	}
	public String getPaycode() {
		return paycode;
	}
	public DeviceInfoModule setPaycode(String paycode) {
		this.paycode = paycode;
		return this;
	}
	public String getUiPack() {
		return uiPack;
	}
	public DeviceInfoModule setUiPack(String uiPack) {
		this.uiPack = uiPack;
		return this;
	}
	public String getGameLog() {
		return gameLog;
	}
	public DeviceInfoModule setGameLog(String gameLog) {
		this.gameLog = gameLog;
		return this;
	}
	public String getTestCkpoint() {
		return testCkpoint;
	}
	public DeviceInfoModule setTestCkpoint(String testCkpoint) {
		this.testCkpoint = testCkpoint;
		return this;
	}
	public String getDownGameUrl() {
		return downGameUrl;
	}
	public DeviceInfoModule setDownGameUrl(String downGameUrl) {
		this.downGameUrl = downGameUrl;
		return this;
	}
	public String getGame() {
		return game;
	}
	public DeviceInfoModule setGame(String game) {
		this.game = game;
		return this;
	}
	public String getAppName() {
		return appName;
	}
	public DeviceInfoModule setAppName(String appName) {
		this.appName = appName;
		return this;
	}
	public int getPlugint() {
		return plugint;
	}
	public DeviceInfoModule setPlugint(int plugint) {
		this.plugint = plugint;
		return this;
	}
	public int getPlugin() {
		return plugin;
	}
	public DeviceInfoModule setPlugin(int plugin) {
		this.plugin = plugin;
		return this;
	}
	@Override
	public String toString() {
		// Lists every field except plugint and plugin, in declaration order. String concatenation
		// turns a null reference into the text null, so a field set to null prints the same as the
		// defaults that hold the string "null": a fresh instance shows accountId=null, and so does
		// one after setAccountId(null).
		return "DeviceInfoModule [versionCode=" + versionCode + ", versionName="
				+ versionName + ", appSign=" + appSign + ", appName="
				+ appName + ", packgeName=" + packgeName + ", apkKey=" + apkKey
				+ ", androidId=" + androidId + ", imei=" + imei + ", imsi="
				+ imsi + ", simNumber=" + simNumber + ", deviceManufacturer="
				+ deviceManufacturer + ", deviceModel=" + deviceModel
				+ ", deviceOs=" + deviceOs + ", deviceVersion=" + deviceVersion
				+ ", accountId=" + accountId + ", simState=" + simState
				+ ", networkOperator=" + networkOperator + ", deviceBrand="
				+ deviceBrand + ", deviceBoard=" + deviceBoard
				+ ", networkMac=" + networkMac + ", networkIp=" + networkIp
				+ ", phoneType=" + phoneType + ", phoneImsi=" + phoneImsi
				+ ", localCountry=" + localCountry + ", localLanguage="
				+ localLanguage + ", localTimezone=" + localTimezone
				+ ", networkType=" + networkType + ", networkCountryIso="
				+ networkCountryIso + ", networkOperatorName="
				+ networkOperatorName + ", simCountryIso=" + simCountryIso
				+ ", simOperator=" + simOperator + ", simOperatorName="
				+ simOperatorName + ", screenWidth=" + screenWidth
				+ ", screenHeight=" + screenHeight + ", screenDensity="
				+ screenDensity + ", mobile=" + mobile + ", nickname="
				+ nickname + ", sdkVersion=" + sdkVersion + ", mac=" + mac
				+ ", providersName=" + providersName + ", providerId="
				+ providerId + ", CID=" + CID + ", LAC=" + LAC + ", paycode="
				+ paycode + ", uiPack=" + uiPack + ", gameLog=" + gameLog
				+ ", testCkpoint=" + testCkpoint + ", downGameUrl="
				+ downGameUrl + ", game=" + game + "]";
	}
}
