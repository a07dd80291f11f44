/*
 * Queues purchase-style calls from the game into a local log and uploads that log in batches.
 * payDobilling hands each accepted call through mHandler to dispense_task. dispense_task stores
 * str_code in the GAME_LOG SharedPreferences under a timestamped key and answers the game with
 * "1". init starts a Timer that calls submitData every logInterval milliseconds. submitData reads
 * all stored entries on a new thread, sends them with the account id through ApiManager, and
 * deletes them only when the server answers "0". init must run before the first timer tick,
 * because submitData reads msp before it loads it.
 */
package com.dalvorio.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dalvorio.http.ApiManager;
import com.dalvorio.sdk.ZQSDK;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GameLog
{
    private static final String TAG = GameLog.class.getName();
    //whether a call is currently in progress
    private static volatile Boolean is_call = false;
    /**
     * Callback id of the pending request; saveLog answers with this stored id rather than with a
     * parameter, so it changes only when is_call was false.
     */
    private static int luafunc_id = 0;
    private static SharedPreferences msp = null;
    private static SharedPreferences.Editor editor = null;
    private static String PREF_NAME = "GAME_LOG";
    private static String account = "";
    /**
     * Delay before the first upload and also the period between uploads, in milliseconds; 60000 ms
     * is one minute.
     */
    private static int logInterval = 60000;
    private static Timer logTimer = null;
    /**
     * True while an upload thread runs; submitData skips any tick that finds it set.
     */
    private static boolean logLock = false;

    private static GameLog mLog = null;

    public static void init(Activity mThis)
    {
        PrintLog.i(TAG, "------init-----");

        // Only one timer is created however often init is called, and its first tick comes one
        // full interval after init.
        if(logTimer ==null){
            logTimer = new Timer();
            logTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    submitData();
                }
            }, logInterval, logInterval);
        }
        getSpAndSpEditor();
        // Resolved once; later calls keep the first non-empty account.
        getAccountId();
    }

    //Return to the game
    public static void backToGame(final String is_ok, final String is_text, final int func_id)
    {
        PrintLog.i(TAG,"backToGame");
        // Clearing the flag here is what lets the next payDobilling be accepted.
        is_call = false;
        Utils.callBackGame(is_ok, is_text, func_id);
    }

    //payment
    public static void payDobilling(final String str_pay, final String str_code, final String str_billing,final String str_name, final String str_price, final int func_id)
    {
        PrintLog.i(TAG,"payDobilling\u3000(str_pay:" + str_pay + ", str_code:" + str_code + ", str_billing:" + str_billing + ", str_name:" + str_name + ", str_price:" + str_price + ", func_id:" + func_id + ")");
        // While a request is pending, a second one is answered "1" at once and its data is not
        // saved; the flag stays with the pending one.
        if(is_call)
        {
            PrintLog.i(TAG, "error(is call)");
            Utils.callBackGame("1","", func_id);
        }
        else
        {
            is_call = true;
            luafunc_id = func_id;

            // The work runs on the thread that owns mHandler's Looper, not on the caller's thread.
            Message msg = mHandler.obtainMessage();
            msg.what = 101;
            Bundle bundle = new Bundle();
            bundle.putString("str_pay",str_pay);
            bundle.putString("str_code",str_code);
            bundle.putString("str_billing",str_billing);
            bundle.putString("str_name",str_name);
            bundle.putString("str_price",str_price);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Built without an explicit Looper, so it binds to the Looper of the thread that first loads
     * GameLog, and that thread must have one. Returning false lets the Handler's own handleMessage
     * run too, which adds nothing here.
     */
    private static Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            final String str_pay = msg.getData().getString("str_pay");
            final String str_code = msg.getData().getString("str_code");
            final String str_billing = msg.getData().getString("str_billing");
            final String str_name = msg.getData().getString("str_name");
            final String str_price = msg.getData().getString("str_price");
            switch (msg.what) {
                case 101:
                    dispense_task(str_pay, str_code, str_billing, str_name, str_price);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    //Distribution task
    public static void dispense_task(final String str_pay, final String str_code, final String str_billing,final String str_name, final String str_price)
    {
        PrintLog.i(TAG,"dispense_task (str_pay:" + str_pay + ",  str_code:" + str_code + ",  str_billing:" + str_billing + ",  str_name:" + str_name + ",  str_price:" + str_price);
        mLog =getInstance();
        // Only str_code is stored; the other arguments are printed and then dropped.
        getInstance().saveLog(str_code,luafunc_id);
    }
    public static GameLog getInstance(){
        if(mLog==null){
            mLog = new GameLog();
        }
        return mLog;
    }
    private void saveLog(String data,int func_id){
        // For example, a save at 5000 ms gets the key GAME_LOG_5000; two saves in the same
        // millisecond share a key, and the later value replaces the earlier one.
        String curDataKey = PREF_NAME + "_" + System.currentTimeMillis();
        getSpAndSpEditor();
        editor.putString(curDataKey, data);
        // commit writes synchronously before the game is answered, so the entry is already stored
        // when the callback arrives.
        editor.commit();
        backToGame("1","", func_id);
    }
    /**
     * Both are opened from ZQSDK's current activity on first use and then reused; the one editor
     * is shared by saveLog and the upload thread.
     */
    private static void getSpAndSpEditor(){
        if(msp==null){
            msp = ZQSDK.getInstance().getAct().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        if(editor==null){
            editor = ZQSDK.getInstance().getAct().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        }
    }
    private static void getAccountId(){
        if(TextUtils.isEmpty(account)){
            // The account id is compared with the text "null", not with a null reference; only in
            // that case are device ids tried in turn: IMEI, then SIM number, then Android id.
            if(ZQSDK.getInstance().getDeviceInfo().getAccountId().equals("null")){
                if (!ZQSDK.getInstance().getDeviceInfo().getImei().equals("")) {
                    account = ZQSDK.getInstance().getDeviceInfo().getImei();
                } else if (!ZQSDK.getInstance().getDeviceInfo().getSimNumber().equals("")) {
                    account = ZQSDK.getInstance().getDeviceInfo().getSimNumber();
                } else if (ZQSDK.getInstance().getDeviceInfo().getSimNumber().equals("")) {
                    account = ZQSDK.getInstance().getDeviceInfo().getAndroidId();
                }
            }else{
                account = ZQSDK.getInstance().getDeviceInfo().getAccountId();
            }
            PrintLog.i(TAG, "accountId:" + account);
        }
    }

    public static void submitData()
    {
        PrintLog.i(TAG,"log_size:"+msp.getAll().size()+logLock);
        // Skips the tick while an earlier upload still runs, or when nothing is stored.
        if(logLock||msp.getAll().isEmpty()){
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                logLock = true;
                PrintLog.i(TAG, "submitData().start");
                getSpAndSpEditor();
                // This snapshot decides both what is sent and what is deleted; entries saved
                // during the upload are not in it and wait for the next tick.
                Map<String,?> map = msp.getAll();
                ArrayList<String> list = new ArrayList<String>();
                for(String key:map.keySet()){
                    String data = msp.getString(key, "");
                    if(!"".equals(data)){
                        list.add(data);
                    }
                }
                // list.toString() joins the values as "[a, b]" for stored entries "a" and "b", in
                // map iteration order. The network call blocks this worker thread, not the timer.
                String result = ApiManager.newInstance(ZQSDK.getInstance().getAct()).submitLogData(account,list.toString(),ZQSDK.getInstance().getDeviceInfo());
                // Any reply other than "0" after trimming, including null or empty, keeps every
                // entry for a retry on a later tick.
                if(!TextUtils.isEmpty(result)&&"0".equals(result.trim())){
                    for(String key:map.keySet()){
                        editor.remove(key);
                    }
                    editor.commit();
                }
                // Starts the periodic timer here when init has not created one.
                if(logTimer==null){
                    logTimer = new Timer();
                    logTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            submitData();
                        }
                    }, logInterval, logInterval);
                }
                logLock = false;
            }
        }).start();
    }
}
