/* Stand-in for the Baichuan developer-services switch, which cannot be had here: it only logs. */
package com.alibaba.sdk.android.dpa.util;

import android.content.Context;
import android.util.Log;

public class Switch {
    public static void Run(Context context) {
        Log.i("Switch", "Run");
    }
}
