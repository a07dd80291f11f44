package com.dalvorio.sehyzzy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.hnlw.sehyzzy.yyh";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "miguUnipayEgameYoumengXiequMipushYyh";
  public static final String FLAVOR_egame = "egame";
  public static final String FLAVOR_channel = "yyh";
  public static final String FLAVOR_xiequ = "xiequ";
  public static final String FLAVOR_unipay = "unipay";
  public static final String FLAVOR_mipush = "mipush";
  public static final String FLAVOR_migu = "migu";
  public static final String FLAVOR_youmeng = "youmeng";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
