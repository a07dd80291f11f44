/*
 * Stand-in for the YYH (AppChina) sign-in and pay SDK, which cannot be had here. login signs in a
 * guest account at once; startPay answers unpaid (code 3) unless a test sets payResult; the rest
 * only logs.
 */
package com.yyh.sdk;

import android.app.Activity;
import android.util.Log;

import com.appchina.usersdk.Account;
import com.appchina.usersdk.AccountManager;

public class YYHSDKAPI {
    private static final String TAG = "YYHSDKAPI";
    /** What startPay answers: 0 paid, 2 cancelled, 3 failed. Only a test sets it. */
    public static int payResult = 3;
    private static AccountCallback accountCallback;

    public static void setDebugModel(boolean debug) {
        Log.i(TAG, "setDebugModel " + debug);
    }

    public static void startSplash(Activity activity, int orientation, int millis) {
        Log.i(TAG, "startSplash " + millis);
    }

    public static void singleInit(Activity activity, CPInfo info, AccountCallback callback) {
        Log.i(TAG, "singleInit " + info.appid);
        accountCallback = callback;
    }

    public static void login(Activity activity, LoginCallback callback) {
        Account account = new Account("guest");
        AccountManager.setCurrent(account);
        Log.i(TAG, "login " + account.userName);
        callback.onLoginSuccess(activity, account);
    }

    public static void showToolbar(boolean show) {
        Log.i(TAG, "showToolbar " + show);
    }

    public static void logout() {
        Log.i(TAG, "logout");
        AccountManager.setCurrent(null);
        if (accountCallback != null) {
            accountCallback.onLogout();
        }
    }

    public static void startPay(Activity activity, PayParams params, PayResultCallback callback) {
        Log.i(TAG, "startPay " + params + " result:" + payResult);
        if (payResult == 0) {
            callback.onPaySuccess(0, "paid");
        } else {
            callback.onPayFaild(payResult, "unpaid");
        }
    }
}
