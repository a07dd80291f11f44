/*
 * Static configuration values for the IAppPay payment SDK: the application id and name, the ware
 * ids, the key strings, and the login id and key. Every value is a compile-time constant.
 */
package com.dalvorio.sehyzzy;

public class IAppPaySDKConfig {
	// 接入时所分配的应用ID
	public static final String appid = "YOUR_IAPPPAY_APP_ID";

	// 接入分配的商品标识
	public static final int WARES_ID_1 = 1;
	/**
	 * The ware ids are consecutive, so each WARES_ID_n equals n, from 1 up to 25.
	 */
	public static final int WARES_ID_2 = 2;
	public static final int WARES_ID_3 = 3;
	public static final int WARES_ID_4 = 4;
	public static final int WARES_ID_5 = 5;
	public static final int WARES_ID_6 = 6;
	public static final int WARES_ID_7 = 7;
	public static final int WARES_ID_8 = 8;
	public static final int WARES_ID_9 = 9;
	public static final int WARES_ID_10 = 10;
	public static final int WARES_ID_11 = 11;
	public static final int WARES_ID_12 = 12;
	public static final int WARES_ID_13 = 13;
	public static final int WARES_ID_14 = 14;
	public static final int WARES_ID_15 = 15;
	public static final int WARES_ID_16 = 16;
	public static final int WARES_ID_17 = 17;
	public static final int WARES_ID_18 = 18;
	public static final int WARES_ID_19 = 19;
	public static final int WARES_ID_20 = 20;
	public static final int WARES_ID_21 = 21;
	public static final int WARES_ID_22 = 22;
	public static final int WARES_ID_23 = 23;
	public static final int WARES_ID_24 = 24;
	/**
	 * A new ware continues the sequence with the next number, 26.
	 */
	public static final int WARES_ID_25 = 25;

	// 应用名称
	public static final String APP_NAME = "赛尔号宇宙之眼";

	// 接入分配的私钥
	public static final String privateKey = "YOUR_IAPPPAY_PRIVATE_KEY";

	// 接入时分配的公钥
	public static final String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdsPxcKqzeWiVkIQ3w2g4M/mleK0/+w6Lf/g1xFAyOaBIbUuqLykjk3ht7/2cbIXF/XWQuY1uE+gsyJ1VYF8GKpDmSNL4g24Lym4MT1IvJfetpBz+cAEtEm8TlpLZjz9FvkbW7FowPGOPA8bguRFMkyUlF+T0f1mMZNEomVupxOQIDAQAB";
	
	/**
	 * The login id is zero and is paired with loginKey below, kept apart from the payment keys.
	 */
	public  static final int loginId=0;
	public static final String loginKey="YOUR_IAPPPAY_LOGIN_KEY";
}
