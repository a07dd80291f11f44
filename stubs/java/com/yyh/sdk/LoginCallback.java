/* Stand-in for the YYH (AppChina) SDK's login callback. */
package com.yyh.sdk;

import android.app.Activity;

import com.appchina.usersdk.Account;
import com.appchina.usersdk.ErrorMsg;

public interface LoginCallback {
    void onLoginSuccess(Activity activity, Account account);

    void onLoginError(Activity activity, ErrorMsg errorMsg);

    void onLoginCancel();
}
