/*
 * Stand-in for the Fkgame pay SDK, which cannot be had here. CPayStart answers unpaid (code 2)
 * unless a test sets payResult.
 */
package com.feeker;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.feeker.fksdkI.PayCallback;

public class FkgameAgent {
    private static final String TAG = "FkgameAgent";
    /** What CPayStart answers: 1 paid, 2 failed, 3 cancelled. Only a test sets it. */
    public static int payResult = 2;

    public static void init(Application application) {
        Log.i(TAG, "init " + application);
    }

    public static void payInit(Activity activity, Object config, String versionName) {
        Log.i(TAG, "payInit " + activity + " version:" + versionName);
    }

    public static void CPayStart(String price, String param, PayCallback callback, Activity activity, Object payInfo, Object extra) {
        Log.i(TAG, "CPayStart " + price + " " + param + " " + payInfo + " result:" + payResult);
        callback.onResult(payResult, payResult == 1 ? "paid" : "unpaid", null);
    }
}
