/*
 * Passes game lifecycle events and purchase requests to the SDK listener registered under
 * Constants.TYPE_YOUMENG. Most lifecycle hooks only log, while resume and pause are forwarded when
 * that listener exists. payDobilling records str_code in youmengLID and hands the request to
 * onSdkCall. It then answers the game with "1" whether or not a listener handled the request.
 */
package com.dalvorio.Utils;

import android.app.Activity;
import android.app.Application;

import com.dalvorio.sdk.Constants;
import com.dalvorio.sdk.ZQSDK;
import com.dalvorio.sdk.ZQSDKListener;

public class GameLogyoumeng {

    private static final String TAG = GameLogyoumeng.class.getSimpleName();

    /**
     * Holds the str_code of the latest payDobilling call; it starts as "1".
     */
    public static String youmengLID = "1";

    public static void onApplicationCreate(Application app) {
        PrintLog.i(TAG, "onApplicationCreate");
    }

    public static void onSplsahActCreate(Activity act) {
        PrintLog.i(TAG, "onSplsahActCreate");
    }

    public static void onMainActCreate(Activity act) {
        PrintLog.i(TAG, "onMainActCreate");
    }

    public static void onMainActReStart(Activity act) {
        PrintLog.i(TAG, "onMainActReStart");
    }

    public static void onMainActResume(Activity act) {
        PrintLog.i(TAG, "onMainActResume");

        // The listener is looked up on every call, so one registered after startup is still
        // reached.
        ZQSDKListener.sdkListener listener = ZQSDK.getInstance().getSdkListeners().get(Constants.TYPE_YOUMENG);
        if (listener != null) {
            listener.onResume(act);
        }
    }

    public static void onMainActPause(Activity act) {
        PrintLog.i(TAG, "onMainActPause");

        ZQSDKListener.sdkListener listener = ZQSDK.getInstance().getSdkListeners().get(Constants.TYPE_YOUMENG);
        if (listener != null) {
            listener.onPause(act);
        }
    }

    public static void onMainActStop(Activity act) {
        PrintLog.i(TAG, "onMainActStop");
    }

    public static void onMainActDestory(Activity act) {
        PrintLog.i(TAG, "onMainActDestory");
    }

    public static boolean onSdkCall(String str_pay, String str_code, String str_billing,
                                     String str_name, String str_price) {
        PrintLog.i(TAG, "onCallSdk (" +
                "str_pay:" + str_pay + ", " +
                "str_code: " + str_code + " " +
                "str_billing:" + str_billing + ", " +
                "str_name:" + str_name + " " +
                "str_price:" + str_price
        );

        // str_pay is not passed on; the listener gets the activity, the other four arguments, and
        // the product name and price held in Pay.
        ZQSDKListener.sdkListener listener = ZQSDK
                .getInstance().getSdkListeners().get(Constants.TYPE_YOUMENG);

        if (listener != null) {
            listener.onCallSdk(
                    ZQSDK.getInstance().getAct(),
                    str_code,
                    str_billing,
                    str_name,
                    str_price,
                    Pay.commodtyName,
                    Pay.commodtyPrice
            );
        }

        // Returns true even when no listener was found.
        return true;
    }

    public static void payDobilling(final String str_pay, final String str_code, final String str_billing,
                                    final String str_name, final String str_price, final int func_id) {
        PrintLog.i(TAG, "(str_pay:" + str_pay + ", str_code:" + str_code
                + ", str_billing:" + str_billing + ", str_name:" + str_name
                + ", str_price:" + str_price + ", func_id:" + func_id + ")");
        youmengLID = str_code;
        onSdkCall(str_pay, str_code, str_billing, str_name, str_price);
        Utils.callBackGame("1", "", func_id);
    }
}
