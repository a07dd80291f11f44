/*
 * Routes ZQSDK lifecycle and billing calls to the FkgameAgent SDK. Setup runs in two steps:
 * FkgameAgent.init runs with the Application in onApplicationCreate, then payInit runs in onCreate
 * with the version name from ZQSDK's device info. onCallSdk builds the same Egame-style property
 * map as Egame and hands it to CPayStart together with the raw price. The numeric result code is
 * mapped back to ZQSDK's success, failure or cancel calls.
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

import java.util.HashMap;

public class EgameXiequ implements ZQSDKListener.sdkListener {

    private final String TAG = "EgameXiequ";

    @Override
    public void onApplicationCreate(Application app) {
        PrintLog.i(TAG, "init");
        FkgameAgent.init(app);
    }

    @Override
    public void onGameInited(Activity activity) {

    }

    @Override
    public void onCreate(final Activity activity, Bundle savedInstanceState) {
        PrintLog.i(TAG, "payInit");
        // Passes null as the second argument and the app version name reported by ZQSDK's device
        // info as the third.
        FkgameAgent.payInit(activity,null, ZQSDK.getInstance().getDeviceInfo().getVersionName());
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

    @Override
    public void onCallSdk(final Activity activity, String paycodeId, String unipayId, String egameId, String mmId, String name, String price) {
        PrintLog.i(TAG, "onCallSdk (activity:" + activity + ", paycodeId: " + paycodeId + " unipay:" + unipayId + ", egame:" + egameId + " mm:" + mmId + " name:" + name + " price:" + price);
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(name)) {
            // Same conversion as in Egame: thousandths are truncated, so "2000" becomes "2". The
            // converted value goes only into the toolsPrice entry.
            Integer intPrice = Integer.valueOf(price) / 1000;
            String commonPrice = String.valueOf(intPrice);
            HashMap<String, String> props = new HashMap<String, String>();
            props.put("priority", "sms");//优先短信支付方式
            props.put("toolsAlias", egameId);//工具别名
            props.put("toolsPrice", commonPrice);//工具价格

            // Unlike the map, the first argument is the original undivided price string. For
            // "2000", CPayStart gets "2000" while toolsPrice holds "2".
            FkgameAgent.CPayStart(price, "EGAME_PAY_PARAM_3", new PayCallback() {

                @Override
                public void onResult(int resultCode, String info, Object extraInfo) {
                    // Codes 1, 2 and 3 mean success, failure and cancel. Any other code is
                    // reported as a failure, so ZQSDK receives an outcome for every callback.
                    switch (resultCode) {
                        case 1:
                            //计费成功
                            ZQSDK.getInstance().paySuccess(true);
                            break;
                        case 2:
                            //计费失败
                            ZQSDK.getInstance().payFailed(true);
                            break;
                        case 3:
                            //计费取消
                            ZQSDK.getInstance().payCancel(true);
                            break;
                        default:
                            ZQSDK.getInstance().payFailed(true);
                            break;
                    }
                }
            },activity, props, null);
        } else {
            // Reached when price or name is empty; no billing call is made.
            Toast.makeText(activity, "服务器异常，请重启游戏再试！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onExitGame(Activity activity) {

    }

    @Override
    public void onBackgroundInit(Activity activity) {

    }

    @Override
    public void onBackgroundGameInited(Activity activity) {

    }

    @Override
    public void onBackgroundApplicationCreate(Application application) {

    }

    @Override
    public void onBackgroundDestroy(Activity activity) {

    }
}
