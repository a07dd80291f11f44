/*
 * Passes a request tagged by str_code to the SDK listener registered under Constants.TYPE_STS.
 * payDobilling stores func_id and posts the arguments to a handler, and dispense_task logs whether
 * it got run, order or other before calling call_sdk. Nothing here ends the request: is_call stays
 * set until a backToGame call. The two-argument form reports to the stored luafunc_id, for callers
 * that do not hold the id.
 */
package com.dalvorio.Utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalvorio.sdk.Constants;
import com.dalvorio.sdk.ZQSDK;
import com.dalvorio.sdk.ZQSDKListener;

public class Sts
{
  private static final String TAG = Sts.class.getName();
  private static volatile Boolean is_call = Boolean.valueOf(false);
  /**
   * Callback id of the running request, used by the two-argument backToGame.
   */
  private static int luafunc_id = 0;

  public Sts()
  {
  }

  public static void init(Activity mThis)
  {
    PrintLog.i(TAG, "------init-----");
  }

  public static void backToGame(String is_ok, String is_text, int func_id)
  {
    PrintLog.i(TAG, "backToGame");
    is_call = Boolean.valueOf(false);
    Utils.callBackGame(is_ok, is_text, func_id);
  }

  /**
   * Reports to whichever request payDobilling last accepted; if none has been accepted yet, it
   * uses 0.
   */
  public static void backToGame(String is_ok, String is_text)
  {
    PrintLog.i(TAG, "backToGame (is_ok:" + is_ok + ", is_text:" + is_text + ")");
    is_call = Boolean.valueOf(false);
    Utils.callBackGame(is_ok, is_text, luafunc_id);
  }

  public static void payDobilling(String str_pay, String str_code, String str_billing, String str_name, String str_price, int func_id)
  {
    PrintLog.i(TAG, "payDobilling　(str_pay:" + str_pay + ", " + "str_code:" + str_code + ", " + "str_billing:" + str_billing +
      ", " + "str_name:" + str_name + ", " + "str_price:" + str_price + ", " + "func_id:" + func_id + ")");
    if (is_call.booleanValue())
    {
      PrintLog.i(TAG, "error(is call)");
      // A request made while one is running is answered with "0"; the flag stays with that one.
      Utils.callBackGame("0", "", func_id);
    }
    else
    {
      is_call = Boolean.valueOf(true);
      luafunc_id = func_id;
      Message msg = mHandler.obtainMessage();
      msg.what = 101;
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

  public static void dispense_task(String str_pay, String str_code, String str_billing, String str_name, String str_price)
  {
    PrintLog.i(TAG, "dispense_task (" + "str_pay:" + str_pay + ", " + " str_code:" + str_code + ", " + " str_billing:" + str_billing +
      ", " + " str_name:" + str_name + ", " + " str_price:" + str_price);
    // str_code must be non-null. The three names are only logged, and every value, known or not,
    // goes on to call_sdk.
    if (str_code.equals("run")) {
      PrintLog.i(TAG, "run");
    } else if (str_code.equals("order")) {
      PrintLog.i(TAG, "order");
    } else if (str_code.equals("other")) {
      PrintLog.i(TAG, "other");
    }
    call_sdk(str_pay, str_code, str_billing, str_name, str_price);
  }

  public static void call_sdk(String str_pay, String str_code, String str_billing, String str_name, String str_price)
  {
    PrintLog.i(TAG, "call_sdk (" + "str_pay:" + str_pay + ", " + " str_code:" + str_code + ", " + " str_billing:" + str_billing +
      ", " + " str_name:" + str_name + ", " + " str_price:" + str_price);
    // The name and price come from Pay's last purchase. With no listener registered, nothing is
    // called and is_call stays set.
    ZQSDKListener.sdkListener listener = ZQSDK.getInstance().getSdkListeners().get(Constants.TYPE_STS);
    if (listener != null) {
        listener.onCallSdk(ZQSDK.getInstance().getAct(), str_code, str_billing, str_name, str_price, Pay.commodtyName, Pay.commodtyPrice);
    }
  }

  /**
   * Works like Share's handler: it runs on the looper of the thread that first loads Sts, and acts
   * only on messages whose what is 101.
   */
  private static Handler mHandler = new Handler(new Handler.Callback()
  {
    public boolean handleMessage(Message msg)
    {
      String str_pay = msg.getData().getString("str_pay");
      String str_code = msg.getData().getString("str_code");
      String str_billing = msg.getData().getString("str_billing");
      String str_name = msg.getData().getString("str_name");
      String str_price = msg.getData().getString("str_price");
      switch (msg.what)
      {
        case 101:
          dispense_task(str_pay, str_code, str_billing, str_name, str_price);
          break;
        default:
          break;
      }
      return false;
    }
  });
}
