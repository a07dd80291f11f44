/*
 * Gathers the endpoint addresses that the request layer posts to. Most are joined at class load
 * from a shared scheme prefix, host and script path, and most of those then take a fixed query
 * string, so a caller that adds parameters must match how each address ends.
 */
package com.dalvorio.http;

/**
 * 该类为Api管理类的常量类
 * 
 */
public class ApiConstants
{
	/**
	 * Scheme prefix shared by the joined addresses; the addresses written out in full below do not
	 * use it, nor do they use the host that follows.
	 */
	private static final String HTTP_HEADER = "http://";
	private static final String DO_MAIN = "api.sdkvendor.example/";
	/**
	 * Because this already opens the query with '?', anything appended later must start with '&',
	 * as the login request's sdk_version parameter does.
	 */
	private static final String DEFAULE_PARAMETER = "?source=m";
	/**
	 * 该URL为SDK向服务器请求登录的接口
	 */
	public static final String LOGIN_URL = HTTP_HEADER + DO_MAIN + "ab_api/login.php" + DEFAULE_PARAMETER;
	/**
	 * 该URL为SDK向服务器请求玩家的账号，和客服电话的请求接口
	 */
	public static final String GET_CUSTORMER_URL = HTTP_HEADER + DO_MAIN + "ab_api/customerui.php" + DEFAULE_PARAMETER;
	/**
	 * 该URL为日志数据的提交接口
	 */
	public static final String LOG_URL = "http://log.sdkvendor.example/game/log.php?";
	/**
	 * 该URL为计费点的请求接口
	 */
	public static final String ORDER_URL = HTTP_HEADER + DO_MAIN + "ab_api/order.php" + DEFAULE_PARAMETER;
	/**
	 * 该URL为支付状态接口
	 */
	public static final String ORDER_OK_URL = HTTP_HEADER + DO_MAIN + "ab_api/orderok.php" + DEFAULE_PARAMETER;
	/**
	 * 该URL为游戏下载的地址
	 */
	public static final String DOWN_GAME_URL = "http://g.10086.cn/game/760000130445";
	/**
	 * 该URL为Vivo请求transNo的接口
	 */
	public static final String VIVO_PAY_URL = HTTP_HEADER + DO_MAIN + "ab_api/vivo_pay_seh.php" + DEFAULE_PARAMETER;
	/**
	 * 后台游戏重新加载接口
	 */
	public static final String BACKGROUND_GAME_RELOAD = "http://203.0.113.49:8080/gameReload.jsp";
	/**
	 * 该URL为测试数据的接口
	 */
	public static final String LOG_TEST_URL = HTTP_HEADER + DO_MAIN + "ab_api/log_test.php" + DEFAULE_PARAMETER;
	/**
	 * 该URL为上传已测试APK信息的接口
	 */
	public static final String APK_TESTED_URL = HTTP_HEADER + DO_MAIN + "ab_api/apk_tested.php";
	/**
	 * 该URL为获取测试信息的接口
	 */
	public static final String APK_TEST_URL = HTTP_HEADER + DO_MAIN + "ab_api/apk_test.php" + DEFAULE_PARAMETER;
}
