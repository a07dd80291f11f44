/*
 * Stand-in for the China Telecom (Egame) pay SDK, which cannot be had here. pay answers unpaid
 * (payFailed) unless a test sets payResult.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
    private static final String TAG = "EgamePay";
    /** What pay answers: 1 paid, 2 failed, 3 cancelled. Only a test sets it. */
    public static int payResult = 2;

    public static void init(Activity activity) {
        Log.i(TAG, "init " + activity);
    }

    public static void pay(Activity activity, Map<String, String> props, EgamePayListener listener) {
        Log.i(TAG, "pay " + props + " result:" + payResult);
        if (payResult == 1) {
            listener.paySuccess(props);
        } else if (payResult == 3) {
            listener.payCancel(props);
        } else {
            listener.payFailed(props, payResult);
        }
    }
}
