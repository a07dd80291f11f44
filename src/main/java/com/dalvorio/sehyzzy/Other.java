/*
 * Bridges the game's lifecycle and payment hooks to the YYH store SDK. init runs from both
 * onCreate and onBackgroundInit. It fills a fresh CPInfo, shows a 3000 ms splash and initialises
 * the SDK with an account callback, then posts a login 3500 ms later on mHandler. onResume and
 * onPause show and hide the floating toolbar. onCallSdk starts a payment only when AccountManager
 * reports a login, and turns each outcome into a ZQSDK paySuccess, payCancel or payFailed call
 * with false. onExitGame logs out and hands over to GameApplication after 500 ms.
 */
package com.dalvorio.sehyzzy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.appchina.usersdk.Account;
import com.appchina.usersdk.AccountManager;
import com.appchina.usersdk.ErrorMsg;
import com.appchina.usersdk.GlobalUtils;
import com.yyh.sdk.AccountCallback;
import com.yyh.sdk.CPInfo;
import com.yyh.sdk.LoginCallback;
import com.yyh.sdk.PayParams;
import com.yyh.sdk.PayResultCallback;
import com.yyh.sdk.YYHSDKAPI;
import com.dalvorio.Utils.PrintLog;
import com.dalvorio.sdk.ZQSDK;
import com.dalvorio.sdk.ZQSDKListener;

public class Other implements ZQSDKListener.sdkListener {

    private final String TAG = "YYH";
    /**
     * Replaced by a new instance on each init call; only init touches it.
     */
    private CPInfo mCpInfo;
    /**
     * Built with the object, so it posts to the looper of the constructing thread; it carries both
     * the delayed login from init and the delayed exit from onExitGame.
     */
    private Handler mHandler = new Handler();
    @Override
    public void onApplicationCreate(android.app.Application appContext) {
    }
    @Override
    public void onGameInited(Activity activity) {

    }

    @Override
    public void onCreate(final Activity activity, Bundle savedInstanceState) {
        PrintLog.i(TAG,"init");
        //初始化
        init(activity);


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
        PrintLog.i(TAG,"显示悬浮球");
        //显示悬浮球
        YYHSDKAPI.showToolbar(true);

    }

    @Override
    public void onPause(Activity activity) {
        PrintLog.i(TAG,"隐藏悬浮球");
        //隐藏悬浮球
        YYHSDKAPI.showToolbar(false);

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Dropping every pending runnable means a login still waiting out its 3500 ms, or an exit
        // still waiting out its 500 ms, never runs.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }
    /**
     * Of the arguments only paycodeId and name reach PayParams; the rest are only logged.
     * paycodeId must parse as an int, or Integer.valueOf throws NumberFormatException before any
     * payment starts.
     */
    @Override
    public void onCallSdk(final Activity activity, String paycodeId, String unipay, String egame, String mm, String name, String price) {
        PrintLog.i(TAG,"onCallSdk" + " (activity:" + activity + ", paycodeId: "+ paycodeId+  " unipay:" + unipay + ", egame:" + egame + " mm:" + mm + " name:" + name + " price:"+price);
        // An empty price or name shows a toast and returns without any ZQSDK result call.
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(name)){
            Toast.makeText(activity, "服务器异常，请重启游戏再试！", Toast.LENGTH_SHORT).show();
            return;
        }
        float f=  Float.valueOf(price);
        f = f / 100;
        int waresid = Integer.valueOf(paycodeId);
        // The order id is the current epoch time in milliseconds as decimal text.
        String cporderid = ""+ System.currentTimeMillis();
        PayParams payParams = new PayParams()
                .buildWaresid(waresid)
                .buildWaresName(name)
                .buildCporderid(cporderid)//请确保每个订单号唯一
                .buildPrice(1);

        // Without a login the payment is never started: the user gets a toast and the game is told
        // at once that the payment failed.
        if (!AccountManager.isLogin()) {
            GlobalUtils.showToast(activity, "请先登录!");
            ZQSDK.getInstance().payFailed(false);
        }else {
            YYHSDKAPI.startPay(activity, payParams, new PayResultCallback() {
                @Override
                public void onPaySuccess(int resultCode, String resultInfo) {
                    ZQSDK.getInstance().paySuccess(false);
                }

                @Override
                public void onPayFaild(int resultCode, String resultInfo) {
                    // Result code 2 reports a cancel; 3 and any other code report a failure, so
                    // each callback gives exactly one ZQSDK call.
                    switch (resultCode){
                        case 2:
                            ZQSDK.getInstance().payCancel(false);
                            break;
                        case 3:
                            ZQSDK.getInstance().payFailed(false);
                            break;
                        default:
                            ZQSDK.getInstance().payFailed(false);
                    }
                }
            });
        }
    }

    /**
     * Logs out at once, then after 500 ms on mHandler passes the activity to
     * GameApplication.onMiguExit. If onDestroy clears mHandler within that window, the hand-over
     * is dropped.
     */
    @Override
    public void onExitGame(final Activity activity) {
        PrintLog.i(TAG,"logout");
        YYHSDKAPI.logout();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GameApplication.instance().onMiguExit(activity);
            }
        },500);
    }

    /**
     * Runs the same init as onCreate, so each call builds a new CPInfo, shows another splash and
     * schedules another login.
     */
    @Override
    public void onBackgroundInit(final Activity activity) {
        PrintLog.i(TAG,"onBackgroundInit");
        init(activity);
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
    /**
     * The CPInfo fields must all be set before singleInit receives mCpInfo. The orientation set
     * here is also the one passed to startSplash.
     */
    private void init(final Activity activity){
        mCpInfo = new CPInfo();
        //应用ID
        mCpInfo.appid = "YOUR_APP_ID";

        //应用私钥(CP私钥)
        mCpInfo.privateKey ="YOUR_PRIVATE_KEY";
        mCpInfo.publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdsPxcKqzeWiVkIQ3w2g4M/mleK0/+w6Lf/g1xFAyOaBIbUuqLykjk3ht7/2cbIXF/XWQuY1uE+gsyJ1VYF8GKpDmSNL4g24Lym4MT1IvJfetpBz+cAEtEm8TlpLZjz9FvkbW7FowPGOPA8bguRFMkyUlF+T0f1mMZNEomVupxOQIDAQAB";

        //是否需要实名认证
        mCpInfo.needAccount = true;
        mCpInfo.loginId = 0;
        mCpInfo.loginKey = "YOUR_LOGIN_KEY";
        //横竖屏方向
        mCpInfo.orientation = 0;

        //打印调试日志模式
        YYHSDKAPI.setDebugModel(false);
        //启动闪屏界面
        YYHSDKAPI.startSplash(activity,mCpInfo.orientation, 3000);
        //初始化
        YYHSDKAPI.singleInit(activity, mCpInfo, new AccountCallback() {

            /**
             * 切换账号后回调
             */
            @Override
            public void onSwitchAccount(Account oldAccount, Account currentAccount) {
                // Both accounts are dereferenced for their user names.
                PrintLog.i(TAG,"old:" + oldAccount.userName + "\tn current:" + currentAccount.userName);
            }

            /**
             * 注销成功后回调
             */
            @Override
            public void onLogout() {
                PrintLog.i(TAG,"logout success");
            }
        });
        // The 3500 ms delay is 500 ms longer than the 3000 ms passed to startSplash above.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //登录
                YYHSDKAPI.login(activity, new LoginCallback() {
                    @Override
                    public void onLoginSuccess(Activity activity, Account account) {
                        //显示悬浮球
                        YYHSDKAPI.showToolbar(true);
                        // The toolbar is shown right on success, not only on the next onResume.
                        GlobalUtils.showToast(activity, "登录成功");
                    }

                    @Override
                    public void onLoginError(Activity activity, ErrorMsg errorMsg) {
                        // The toast text is the SDK's own error message.
                        GlobalUtils.showToast(activity, errorMsg.message);
                    }

                    @Override
                    public void onLoginCancel() {
                        GlobalUtils.showToast(activity, "登录取消");
                    }
                });
            }
        },3500);
    }
}
