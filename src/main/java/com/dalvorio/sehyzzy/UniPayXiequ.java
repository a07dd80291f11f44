/*
 * Routes payments through FkgameAgent. The agent is initialised with the Application in
 * onApplicationCreate, and its pay module with the activity and the app version name in onCreate.
 * onCallSdk checks price and name, then starts a payment with the price text and the unipay code.
 * It maps the result code onto a ZQSDK call with true. The background hooks are empty, so that
 * path sets nothing up.
 */
package com.dalvorio.sehyzzy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.feeker.FkgameAgent;
import com.feeker.fksdkI.PayCallback;
import com.dalvorio.Utils.PrintLog;
import com.dalvorio.sdk.ZQSDK;
import com.dalvorio.sdk.ZQSDKListener;

public class UniPayXiequ implements ZQSDKListener.sdkListener {

    private final String TAG = "UniPayXiequ";

    /**
     * The first of two setup steps; it takes the Application, while the pay setup in onCreate
     * takes the activity.
     */
    @Override
    public void onApplicationCreate(Application appContext) {
        PrintLog.i(TAG, "init");
        FkgameAgent.init(appContext);
    }

    @Override
    public void onGameInited(Activity activity) {

    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        PrintLog.i(TAG, "payInit");
        // The version name comes from ZQSDK's device info; the second argument is passed as null.
        FkgameAgent.payInit(activity, null, ZQSDK.getInstance().getDeviceInfo().getVersionName());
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
     * An empty price or name shows a toast and returns without reporting success, failure or
     * cancel to ZQSDK. paycodeId, egame, mm and name go only to the log.
     */
    @Override
    public void onCallSdk(final Activity activity, String paycodeId, String unipay, String egame, String mm, String name, String price) {
        PrintLog.i(TAG, "onCallSdk" + " (activity:" + activity + ", paycodeId: " + paycodeId + " unipay:" + unipay + ", egame:" + egame + " mm:" + mm + " name:" + name + " price:" + price);
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(name)){
            Toast.makeText(activity, "服务器异常，请重启游戏再试！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Price goes through as the received string, with no parsing or unit change, beside the
        // fixed key, the unipay code and a trailing null.
        FkgameAgent.CPayStart(price, "UNICOM_PAY_CUPARAM_3", new PayCallback() {
            @Override
            public void onResult(int result_code, String result_message, Object data) {
                // Code 1 reports success, 2 failure and 3 cancel; any other code also reports
                // failure.
                switch (result_code) {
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
                        break;
                }
            }
        }, activity, unipay,null);
    }

    @Override
    public void onExitGame(final Activity activity) {

    }

    @Override
    public void onBackgroundInit(Activity activity) {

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
