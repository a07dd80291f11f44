/*
 * Adapts ZQSDK's billing and exit requests to the GameInterface billing SDK, and tells GameAssist
 * about each billing before and after it runs. GameInterface.initializeApp is called in onCreate.
 * onCallSdk builds an order id, notifies GameAssist, then starts doBilling. The doBilling callback
 * reports completion back to GameAssist before mapping the result code to a ZQSDK outcome.
 * onExitGame shows the SDK's exit flow and, on confirmation, asks ZQSDK to exit;
 * GameApplication.onMiguExit reaches this after a Youmeng logout.
 */
package com.dalvorio.sehyzzy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.meloncat.game.GameAssist;
import com.dalvorio.Utils.Pay;
import com.dalvorio.Utils.PrintLog;
import com.dalvorio.sdk.ZQSDK;
import com.dalvorio.sdk.ZQSDKListener;

public class Migu implements ZQSDKListener.sdkListener{
    private final String TAG = "Migu";
    @Override
    public void onApplicationCreate(Application app) {

    }

    @Override
    public void onGameInited(Activity activity) {

    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        PrintLog.i(TAG, "init");
        GameInterface.initializeApp(activity);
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
        final String oidString;
        // When Pay.oid is empty, the order id falls back to "k" plus the IMSI from ZQSDK's device
        // info; otherwise Pay.oid is used as is.
        if (Pay.oid.equals("")) {
            oidString = "k" + ZQSDK.getInstance().getDeviceInfo().getImsi();
        } else {
            oidString = Pay.oid;
        }

        PrintLog.i(TAG, "oidString: " + oidString);
        PrintLog.i(TAG, "onCallSdk (activity:" + activity + ", paycodeId: " + paycodeId + " unipay:" + unipayId + ", egame:" + egameId + " mm:" + mmId + " name:" + name + " price:" + price);
        GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
            @Override
            public void onResult(int resultCode, String billingIndex, Object obj) {
                // GameAssist is told the billing index and raw result code first, whatever the
                // outcome.
                GameAssist.miguBillingFinish(billingIndex, resultCode);
                switch (resultCode) {
                    case 1:
                        // A code of 1 with the extra object "10" is treated as a timeout. A long
                        // toast is shown, and payFailed is called with false instead of the true
                        // used on the other failure paths.
                        if ("10".equals(obj.toString())) {
                            Toast.makeText(activity, "支付超时", Toast.LENGTH_LONG).show();
                            ZQSDK.getInstance().payFailed(false);
                        } else {
                            ZQSDK.getInstance().paySuccess(true);
                        }
                        break;
                    case 2:
                        ZQSDK.getInstance().payFailed(true);
                        break;
                    case 3:
                        ZQSDK.getInstance().payCancel(true);
                        break;
                    // Unknown codes count as failure.
                    default:
                        ZQSDK.getInstance().payFailed(true);
                        break;
                }
            }
        };
        // The notify call precedes doBilling and pairs with miguBillingFinish in the callback.
        GameAssist.miguBillingNotify(activity, paycodeId);
        GameInterface.doBilling(activity, true, true, paycodeId, oidString, payCallback);
    }

    @Override
    public void onExitGame(final Activity activity) {
        //游戏退出
        PrintLog.i(TAG, "exit");
        GameInterface.exit(activity, new GameInterface.GameExitCallback() {
            @Override
            public void onConfirmExit() {  //游戏退出
                // Only the confirm branch exits; cancelling leaves the game running.
                ZQSDK.getInstance().exit();
            }

            @Override
            public void onCancelExit() {
            }
        });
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
