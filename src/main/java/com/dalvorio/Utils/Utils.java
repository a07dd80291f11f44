package com.dalvorio.Utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.dalvorio.sdk.ZQSDK;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Resource, meta-data and device helpers, and the single way back to the game's Lua functions.
 */
public class Utils {

    /** Resource id of the given type and name in the app's own package, 0 when there is none. */
    public static int getResourseIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutID(Context context, String name) {
        return getResourseIdByName(context, "layout", name);
    }

    public static int getViewID(Context context, String name) {
        return getResourseIdByName(context, "id", name);
    }

    public static int getDrawbleID(Context context, String name) {
        return getResourseIdByName(context, "drawable", name);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context));
    }

    /** The application's meta-data from the manifest, or null when it has none. */
    public static Bundle getMetaData(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** A string meta-data value, or null when the key is missing or its value is not a string. */
    public static String getMetaDataOfStringValue(Context context, String key) {
        Bundle metaData = getMetaData(context);
        Object value = metaData == null ? null : metaData.get(key);
        return value instanceof String ? (String) value : null;
    }

    /** An int meta-data value, 0 when it is missing. */
    public static int getMetaDataOfIntValue(Context context, String key) {
        Bundle metaData = getMetaData(context);
        return metaData == null ? 0 : metaData.getInt(key);
    }

    /** The app's signing certificate as hex text, "" when it has none. */
    public static String getAppsign(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : signatures[0].toByteArray()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Answers the game's Lua function func_id with "is_ok&is_text" on the engine's GL thread, then
     * releases the function.
     */
    public static void callBackGame(final String is_ok, final String is_text, final int func_id) {
        PrintLog.i("Utils", "callBackGame " + func_id + ": " + is_ok + "&" + is_text);
        ((Cocos2dxActivity) ZQSDK.getInstance().getAct()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(func_id, is_ok + "&" + is_text);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(func_id);
            }
        });
    }
}
