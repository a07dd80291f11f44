/*
 * Runs a purchase request from the game through a chain of steps. payDobilling maps the requested
 * code to per-operator codes from AppActivity.payCodes, and the handler then moves to a worker
 * thread that fetches pay settings from the server through getPayInfo. dispense_task posts back to
 * the handler, which either pays at once or first shows a confirmation dialog. pay then picks a
 * billing level, from the server, a listener override or the SIM operator, and hands the request
 * to the SDK listener registered for that level. The static fields hold the state of one request
 * at a time: is_call blocks overlapping requests until backToGame clears it, and backToGame also
 * reports the result through Utils.callBackGame and, on "1", reports the sale to the server on a
 * new thread.
 */
package com.dalvorio.Utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.dalvorio.http.ApiManager;
import com.dalvorio.module.PayInfoModule;
import com.dalvorio.sdk.Constants;
import com.dalvorio.sdk.PayCode;
import com.dalvorio.sdk.ThreeLevelDialog;
import com.dalvorio.sdk.VerificationCodeDialog;
import com.dalvorio.sdk.ZQSDK;
import com.dalvorio.sdk.ZQSDKListener;

import java.util.Random;

import org.cocos2dx.lua.AppActivity;

public class Pay {
    private static final String TAG = Pay.class.getSimpleName();
    private static final int HANDLER_WHAT_DISPENSE_TASK = 0x01;
    private static final int HANDLER_WHAT_TAG_PAY = 0x02;
    /**
     * True from an accepted payDobilling until backToGame runs; volatile because backToGame can
     * run on the worker thread started by the handler.
     */
    private static volatile Boolean is_call = false;
    public static int luafunc_id = 0;
    public static String oid = "";
    private static String gameInfo="";
    /**
     * Server flag set by getPayInfo; "1" ends the request with result "2" before any billing is
     * tried.
     */
    private static String type="0";
    private static String simType = "";
    /**
     * Billing level from the server; null means pay picks one from the SIM operator through
     * threeNetPay.
     */
    private static Integer payLevel = null;
    /**
     * Server choice of confirmation step: "0" and "1" pay at once, "2" shows ThreeLevelDialog, and
     * "3" shows the arithmetic check dialog.
     */
    private static String sdkConfirm = "0";
    public static String commodtyName = "";
    public static String commodtyPrice = "";
    /**
     * Entry looked up in payDobilling; paySuccess reads it later to report the sale.
     */
    private static PayCode payCode = null;
    private static String sdkid = "";

    public static void init(Activity mThis) {
        PrintLog.i(TAG, "------Utils.Pay.init-----");
    }

    public static void payDobilling(String str_pay, String str_code, String str_billing, String str_name, String str_price, final int func_id) {
        PrintLog.i(TAG, "payDobilling　(str_pay:" + str_pay + ", " + "str_code:" + str_code + ", " + "str_billing:" + str_billing + ", " + "str_name:" + str_name + ", " + "str_price:" + str_price + ", " + "func_id:" + func_id + ")");
        // A second request while one is running is rejected with "2", and backToGame also clears
        // is_call.
        if (is_call) {
            PrintLog.i(TAG, "error(is call)");
            backToGame("2", "", func_id);
        } else {
            is_call = true;
            luafunc_id = func_id;
            // With no pay codes loaded, the caller's strings pass on unchanged; otherwise str_code
            // must be a key in the table or the request ends with DALVORIO_NO_EXIST.
            if(!AppActivity.payCodes.isEmpty()){
                payCode = AppActivity.payCodes.get(str_code);
                if (payCode==null) {
                    backToGame(Constants.DALVORIO_NO_EXIST, "", func_id);
                    return;
                }

                // The four arguments are replaced by the entry's move, unicom, telecom and third
                // codes, in that order. The entry also supplies the name and price used in the
                // dialogs and sent to the server.
                str_code = payCode.move_code;
                str_billing = payCode.unicom_code;
                str_name = payCode.telecom_code;
                str_price = payCode.third_code;
                commodtyPrice = payCode.price;
                commodtyName = payCode.commodty_name;

                PrintLog.i(TAG,"str_code:"+ str_code
                        +",str_billing:"+ str_billing
                        +",str_name:"+ str_name
                        +",str_price:"+ str_price
                        +",commodtyName:"+ commodtyName
                        +",commodtyPrice:"+ commodtyPrice
                );
            }


            // The work continues on the handler's thread, which in turn starts a worker for the
            // network call, so the caller returns at once.
            final Message msg = mHandler.obtainMessage();
            msg.what = HANDLER_WHAT_DISPENSE_TASK;
            Bundle bundle = new Bundle();
            bundle.putString("str_pay", str_pay);
            bundle.putString("str_code", str_code);
            bundle.putString("str_billing", str_billing);
            bundle.putString("str_name", str_name);
            bundle.putString("str_price", str_price);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    }

    public static void backToGame(String str_ok, String str_text, int func_id) {
        PrintLog.i(TAG, "backToGame");
        // Cleared before the callback, so a new request made from inside the callback is accepted.
        is_call = false;
        Utils.callBackGame(str_ok, str_text, func_id);

        // Only success ("1") reports the sale; paySuccess makes a network call, so it runs on its
        // own thread.
        if (!"1".equals(str_ok)) {
            return;
        }

        new Thread() {
            public void run() {
                paySuccess();
            }
        }.start();
    }

    public static void dispense_task(String str_pay, String str_code, String str_billing, String str_name, String str_price) {

        PrintLog.i(TAG, "dispense_task (" + "str_pay:" + str_pay + ", " + " str_code:" + str_code + ", " + " str_billing:" + str_billing + ", " + " str_name:" + str_name + ", " + " str_price:" + str_price);
        // youmengLID must be a decimal integer or parseInt throws. For example, "0" gives temp 1,
        // which is sent to onSdkCall, while "1" gives 2 and skips it.
        int temp = Integer.parseInt(GameLogyoumeng.youmengLID) + 1;
        if (temp != 2) {
            PrintLog.i(TAG, "GameLogyoumeng-----------" + temp + "---------");
            GameLogyoumeng.onSdkCall("", temp + "", str_billing, str_name, str_price);
        }
        // Posted back to the handler so that pay and any dialog run on the handler's thread, not
        // on this worker thread.
        Message msg = mHandler.obtainMessage();
        msg.what = HANDLER_WHAT_TAG_PAY;
        Bundle bundle = new Bundle();
        bundle.putString("str_pay", str_pay);
        bundle.putString("str_code", str_code);
        bundle.putString("str_billing", str_billing);
        bundle.putString("str_name", str_name);
        bundle.putString("str_price", str_price);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }


    /**
     * Built with no Looper, so messages run on the looper of the thread that first loads Pay.
     * DISPENSE_TASK hands off to a worker for the server call, and TAG_PAY does the billing and
     * shows the dialogs.
     */
    private static Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String str_pay = msg.getData().getString("str_pay");
            String str_code = msg.getData().getString("str_code");
            String str_billing = msg.getData().getString("str_billing");
            String str_name = msg.getData().getString("str_name");
            String str_price = msg.getData().getString("str_price");

            switch (msg.what) {
                case HANDLER_WHAT_DISPENSE_TASK: {
                    // getPayInfo must finish before the type check, because it sets type, payLevel
                    // and sdkConfirm, which this check and the TAG_PAY step read.
                    new Thread() {
                        public void run() {

                            getPayInfo(str_code,str_billing,str_name,str_price);
                            if(type.equals("1")){
                                backToGame("2", "", luafunc_id);
                            }else{
                                dispense_task(str_pay, str_code, str_billing, str_name, str_price);
                            }
                        }
                    }.start();
                }
                break;
                case HANDLER_WHAT_TAG_PAY: {

                    PrintLog.i(TAG, "pay:" + sdkConfirm);
                    // "0" pays at once with str_pay blanked. Any other value must be numeric for
                    // parseInt, and values other than 1, 2 or 3 do nothing further.
                    if(sdkConfirm.equals("0")){
                        pay("",str_code,str_billing,str_name,str_price);
                        return false;
                    }
                    switch (Integer.parseInt(sdkConfirm)){
                        case 1:{
                            pay(str_pay,str_code,str_billing,str_name,str_price);
                            break;
                        }
                        case 2:{
                            PrintLog.i(TAG, "payCode.price:" + commodtyPrice +"commodty_name:"+commodtyName);

                            threeLevelShow(commodtyPrice,commodtyName,str_code,str_billing,str_name,str_price);
                            break;
                        }
                        case 3:{
                            verificationCodeDialog(commodtyPrice,commodtyName,str_code,str_billing,str_name,str_price);
                            break;
                        }

                    }


                }
                break;

            }
            return false;
        }

    });

    /**
     * 付款成功
     */
    public static void paySuccess() {

        PrintLog.i(TAG, "paySuccess");
        if (payCode != null) {
            // Reports the current entry's third code, the price and the unicom and telecom codes;
            // nothing is sent when no entry was looked up.
            payToBack(payCode.third_code, commodtyPrice, payCode.unicom_code, payCode.telecom_code);
        }
    }

    /**
     * 支付
     */
    private static void pay(String str_pay, String str_code, String str_billing, String str_name, String str_price) {
        // A registered listener may replace the server's level, and a null return keeps it. A
        // replacement stays in payLevel until a later getPayInfo response overwrites it.
        if (ZQSDK.getInstance().getOnPayLevelListener() != null) {
            Integer newPayLevel = ZQSDK.getInstance().getOnPayLevelListener().changePayLevel(payLevel);
            if (newPayLevel != null) {
                PrintLog.i(TAG, "payLevel:修改前 " + payLevel);
                payLevel = newPayLevel;
                PrintLog.i(TAG, "手动修改PayLevel！！！");
            }
        }

        PrintLog.i(TAG, "payLevel: " + payLevel);
        if (payLevel != null) {
            if (ZQSDK.getInstance().getPluginListener() != null) {
                // Even levels 2, 4, 6 and 8 tell the plugin listener to use the plugin; any other
                // level, such as 1, 3 or 5, tells it not to.
                if (payLevel == 2 || payLevel == 4 || payLevel == 6 || payLevel == 8) {
                    ZQSDK.getInstance().getPluginListener().isUserPlugin(true);
                } else {
                    ZQSDK.getInstance().getPluginListener().isUserPlugin(false);
                }
            }
            payDoing(payLevel, str_code, str_billing, str_name, str_price);
        } else {
            //计费请求
            if (ZQSDK.getInstance().mTelephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                threeNetPay(str_pay, str_code, str_billing, str_name, str_price);
            } else {
                // Without a ready SIM no operator level can be chosen, so the request ends with
                // "2".
                Toast.makeText(ZQSDK.getInstance().getAct(), "请检查你的sim卡", Toast.LENGTH_LONG).show();
                backToGame("2", "", luafunc_id);
            }
        }
    }

    /**
     * 三网支付操作
     */
    private static void threeNetPay(String str_pay, String str_code, String str_billing, String str_name, String str_price) {
        // getSimOperator gives the operator's MCC+MNC string. Each known group of codes maps to
        // level 1, 3 or 5, and an unmatched code keeps the default of 1.
        String operator = ZQSDK.getInstance().mTelephonyManager.getSimOperator();
        PrintLog.i(TAG, "threeNetPay >>> operator:" + operator);
        // This local shadows the static field, so the static payLevel stays null for the next
        // request.
        int payLevel = 1;
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
            PrintLog.i(TAG, "NetPay >>> Migu");
            payLevel = 1;
        } else if (operator.equals("46001") || operator.equals("46006")) {
            PrintLog.i(TAG, "NetPay >>> UniPay");
            payLevel = 3;
        } else if (operator.equals("46003") || operator.equals("46005")) {
            PrintLog.i(TAG, "NetPay >>> egame");
            payLevel = 5;
        }
        payDoing(payLevel, str_code, str_billing, str_name, str_price);
    }

    /**
     * 开关支付
     */
    private static void payDoing(int payLevel, String str_code, String str_billing, String str_name, String str_price) {

        // The level is the key into the SDK's listener map. If no listener is registered for it,
        // nothing is called and no result is sent to the game here.
        ZQSDKListener.sdkListener listener = ZQSDK.getInstance().getSdkListeners().get(payLevel);
        if (listener != null) {
            listener.onCallSdk(ZQSDK.getInstance().getAct(), str_code, str_billing, str_name, str_price,commodtyName,commodtyPrice);
        }
    }

    private static void verificationCodeDialog(String price, String name,final String str_code,final String str_billing,final String str_name,final String str_price){
        final VerificationCodeDialog dialog = new VerificationCodeDialog(ZQSDK.getInstance().getAct());
        String text = "立即花费"+price+"元,购买"+name;
        dialog.textTxt.setText(text);

        // Each value is 0 to 99, so the expected answer is 0 to 198. For example, 37 and 58
        // require the user to type 95.
        int random =new Random().nextInt(100);
        int random2 =  new Random().nextInt(100);
        final int comfirmResult = random + random2;
        PrintLog.i(TAG, "comfirmResult:" + comfirmResult);

        dialog.firstEdt.setText(random+"");
        dialog.secondEdt.setText(random2+"");

        //监听结果
        dialog.resultEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = null;
                // Compared as text, so "095" or added spaces do not match; a right answer enables
                // the confirm button.
                if (dialog.resultEdt.getText().toString().equals(comfirmResult+"") ){
                    text = "正确";
                    dialog.confirmBtn.setClickable(true);
                }else{
                    text = "错误";
                }
                dialog.tipsTxt.setText("回答" +text);

            }
        });

        dialog.setOnPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               dialog.dismiss();
               // Once the check passes, the payment goes through pay with str_pay blank, as on the
               // "0" path.
               pay("",str_code,str_billing,str_name,str_price);

            }
        });
        // The confirm button starts unclickable until afterTextChanged sees the right sum.
        dialog.confirmBtn.setClickable(false);
        dialog.setOnNegativeListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel ends the request with "0", which clears is_call and reports no sale.
                backToGame("0","",luafunc_id);
            }
        });
        dialog.show();
    }


    /**
     * Shows the same price prompt as verificationCodeDialog, but with a plain confirm and no
     * arithmetic check.
     */
    private static void threeLevelShow(String price, String name,final String str_code,final String str_billing,final String str_name,final String str_price){
        final ThreeLevelDialog dialog = new ThreeLevelDialog(ZQSDK.getInstance().getAct());

        String text = "立即花费"+price+"元,购买"+name;
        System.out.println(text);
        dialog.textTxt.setText(text);
        dialog.setOnPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                pay("",str_code,str_billing,str_name,str_price);

            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                backToGame("0","",luafunc_id);

            }
        });
        dialog.show();


    }

    /**
     * A blocking call, made here only from the worker thread started by the handler. On a null
     * response the previous settings stay, starting from type "0", sdkConfirm "0" and payLevel
     * null.
     */
    public static void getPayInfo(String item_name, String item_price, String item_billing, String item_code) {

        PayInfoModule payInfoModule = ApiManager.newInstance(ZQSDK.getInstance().getAct())
                .getPayInfo(
                        item_name,
                        item_price,
                        item_billing,
                        item_code,
                        commodtyName,
                        commodtyPrice,
                        ZQSDK.getInstance().getDeviceInfo());
            if(payInfoModule!=null){
                gameInfo = payInfoModule.getGame();
                type=payInfoModule.getType();
                oid=payInfoModule.getOid();

                simType = payInfoModule.getSim_type();
                payLevel = payInfoModule.getPay_level();
                sdkConfirm = payInfoModule.getSdk_confirm();
            }
    }

    /**
     * Reports the completed purchase to the server.
     */
    public static void payToBack(String item_name, String item_price, String item_billing,String item_code) {

        PrintLog.i(TAG, "payToBack (" + "item_name:" + item_name + ", "+ "item_price:" + item_price + ", " + "item_billing:" + item_billing + ", "+ "item_code:" + item_code + ")");
        ApiManager.newInstance(ZQSDK.getInstance().getAct())
                .paySuccess(item_name, item_price, item_billing, item_code,sdkid,ZQSDK.getInstance().getDeviceInfo());
    }
}
