/* Stand-in for the YYH (AppChina) SDK's pay callback. */
package com.yyh.sdk;

public interface PayResultCallback {
    void onPaySuccess(int resultCode, String resultInfo);

    void onPayFaild(int resultCode, String resultInfo);
}
