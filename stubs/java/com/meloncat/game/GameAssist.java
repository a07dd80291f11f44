/* Stand-in for the GameAssist SDK, which cannot be had here: it only logs its calls. */
package com.meloncat.game;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GameAssist {
    private static final String TAG = "GameAssist";

    public static void initAppKey(Context context, String appKey) {
        Log.i(TAG, "initAppKey");
    }

    public static void showVerify(Context context, boolean show) {
        Log.i(TAG, "showVerify " + show);
    }

    public static void showProgress(Context context, boolean show) {
        Log.i(TAG, "showProgress " + show);
    }

    public static void miguBillingNotify(Activity activity, String billingIndex) {
        Log.i(TAG, "miguBillingNotify " + billingIndex);
    }

    public static void miguBillingFinish(String billingIndex, int resultCode) {
        Log.i(TAG, "miguBillingFinish " + billingIndex + " " + resultCode);
    }
}
