/*
 * Wraps android.util.Log so that every call does nothing until mEnabled is set to true. toast also
 * shows a short Toast, but only when called on the main thread.
 */
package com.dalvorio.Utils;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class PrintLog
{
  /**
   * Off by default, so nothing is logged until it is set.
   */
  public static boolean mEnabled = false;

  public static void i(String tag, String message)
  {
    if (mEnabled)
      Log.i(tag, message);
  }

  public static void e(String tag, String message)
  {
    if (mEnabled)
      Log.e(tag, message);
  }

  public static void w(String tag, String message)
  {
    if (mEnabled)
      Log.w(tag, message);
  }

  public static void d(String tag, String message)
  {
    if (mEnabled)
      Log.d(tag, message);
  }

  public static void toast(Context context, String tag, String message)
  {
    if (mEnabled)
    {
      Log.e(tag, message);
      if (Looper.getMainLooper().getThread() == Thread.currentThread())
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
  }
}
