/* Stand-in for the AppChina user SDK's toast helper. */
package com.appchina.usersdk;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class GlobalUtils {
    public static void showToast(Context context, String text) {
        Log.i("GlobalUtils", "showToast " + text);
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
