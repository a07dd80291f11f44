/*
 * Stand-in for the Migu (China Mobile) game billing SDK, which cannot be had here. doBilling answers
 * unpaid (code 2) unless a test sets payResult; exit asks with a two-button dialog.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class GameInterface {
    private static final String TAG = "GameInterface";
    /** What doBilling answers: 1 paid, 2 failed, 3 cancelled. Only a test sets it. */
    public static int payResult = 2;
    /** The extra object handed back with the result. */
    public static Object payExtra = "0";

    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    public static void initializeApp(Activity activity) {
        Log.i(TAG, "initializeApp " + activity);
    }

    public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex, String cpParam, IPayCallback callback) {
        Log.i(TAG, "doBilling " + billingIndex + " order:" + cpParam + " result:" + payResult);
        callback.onResult(payResult, billingIndex, payExtra);
    }

    public static void exit(Context context, final GameExitCallback callback) {
        Log.i(TAG, "exit dialog");
        new AlertDialog.Builder(context)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(TAG, "exit confirmed");
                        callback.onConfirmExit();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(TAG, "exit cancelled");
                        callback.onCancelExit();
                    }
                })
                .show();
    }
}
