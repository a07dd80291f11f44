/*
 * Stand-in for the China Unicom pay SDK, which cannot be had here. pay answers unpaid (code 2)
 * unless a test sets payResult.
 */
package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Utils {
    private static final String TAG = "Utils";
    /** What pay answers: 1 paid, 2 failed, 3 cancelled. Only a test sets it. */
    public static int payResult = 2;
    private static Utils instance;

    public interface UnipayPayResultListener {
        void PayResult(String spCode, int resultCode, int flag, String error);
    }

    public static synchronized Utils getInstances() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    public void initPayContext(Activity activity, UnipayPayResultListener listener) {
        Log.i(TAG, "initPayContext " + activity);
    }

    public void pay(Context context, String spCode, UnipayPayResultListener listener) {
        Log.i(TAG, "pay " + spCode + " result:" + payResult);
        listener.PayResult(spCode, payResult, 0, payResult == 1 ? "" : "unpaid");
    }
}
