/* Stand-in for the YYH (AppChina) SDK's app settings. */
package com.yyh.sdk;

public class CPInfo {
    public String appid;
    public String privateKey;
    public String publicKey;
    public boolean needAccount;
    public int loginId;
    public String loginKey;
    public int orientation;
}
