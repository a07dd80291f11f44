/*
 * Connects the game's hooks to the Unicom payment SDK reached through Utils.getInstances().
 * onCreate and onBackgroundInit each set up the pay context with a listener that ignores results.
 * onCallSdk starts a payment with the unipay code and maps the result onto ZQSDK calls with true.
 * Every other hook is empty.
 */
package com.dalvorio.sehyzzy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.unicom.dcLoader.Utils;
import com.dalvorio.Utils.PrintLog;
import com.dalvorio.sdk.ZQSDK;
import com.dalvorio.sdk.ZQSDKListener;

public class UniPay implements ZQSDKListener.sdkListener {
    private final String TAG = "UniPay";
    @Override
    public void onApplicationCreate(Application appContext) {

    }

    @Override
    public void onGameInited(Activity activity) {

    }


    /**
     * The listener here has an empty body, so any result sent to it is dropped; payment outcomes
     * are read only from the listener passed in onCallSdk.
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        PrintLog.i(TAG,"init");
        //初始化联通支付
        Utils.getInstances().initPayContext(activity, new Utils.UnipayPayResultListener() {
            @Override
            public void PayResult(String spCode, int resultCode, int flag, String error) {
            }
        });
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }


    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }


    /**
     * Only unipay goes to the SDK as the pay code; paycodeId, egame, mm, name and price are just
     * logged. No value is checked for emptiness before paying.
     */
    @Override
    public void onCallSdk(Activity activity, String paycodeId, String unipay, String egame, String mm, String name, String price) {
        PrintLog.i(TAG,"onCallSdk" + " (activity:" + activity + ", paycodeId: "+ paycodeId+  " unipay:" + unipay + ", egame:" + egame + " mm:" + mm + " name:" + name + " price:"+price);
        Utils.getInstances().pay(activity, unipay,new Utils.UnipayPayResultListener() {
            @Override
            public void PayResult(String spCode, int resultCode, int flag, String error) {
                // Code 1 reports success, 2 failure and 3 cancel. Any other code, such as 0 or 4,
                // also reports failure, so every callback yields exactly one ZQSDK call.
                switch (resultCode){
                    case 1:
                        ZQSDK.getInstance().paySuccess(true);
                        break;
                    case 2:
                        ZQSDK.getInstance().payFailed(true);
                        break;
                    case 3:
                        ZQSDK.getInstance().payCancel(true);
                        break;
                    default:
                        ZQSDK.getInstance().payFailed(true);
                }
            }
        });
    }
    @Override
    public void onExitGame(final Activity activity) {

    }

    /**
     * Repeats the onCreate setup for the background path, again with a listener that does nothing.
     */
    @Override
    public void onBackgroundInit(Activity activity) {
        PrintLog.i(TAG,"onBackgroundInit");
        Utils.getInstances().initPayContext(activity, new Utils.UnipayPayResultListener() {
            @Override
            public void PayResult(String spCode, int resultCode, int flag, String error) {
            }
        });
    }

    @Override
    public void onBackgroundGameInited(Activity activity) {

    }



    @Override
    public void onBackgroundApplicationCreate(android.app.Application appContext) {

    }

    @Override
    public void onBackgroundDestroy(Activity activity) {

    }
}
