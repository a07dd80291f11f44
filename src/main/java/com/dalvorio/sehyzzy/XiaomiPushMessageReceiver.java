/*
 * Receives Xiaomi push callbacks and keeps the last seen registration id, alias, topic, user
 * account, accept-time window and message text in instance fields, mostly for logging. Message
 * callbacks copy the content and one routing value. Command callbacks store the first one or two
 * arguments, and only when the result code is 0. A clicked notification also brings the game
 * forward. If a task of this package is running, AppActivity is started in a new task; otherwise
 * the package's launch intent is used.
 */
package com.dalvorio.sehyzzy;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.dalvorio.Utils.PrintLog;

import java.util.List;

import org.cocos2dx.lua.AppActivity;

public class XiaomiPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "XiaomiPushMessageReceiver";
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;

    /**
     * Only one of topic, alias and user account is taken per message: the first non-empty one, in
     * that order. The other two keep what they held before, so a log line can mix values from
     * different messages.
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        PrintLog.i(TAG, "onReceivePassThroughMessage >>> message: " + message +", topic:" + mTopic +", aligs:" + mAlias + " userAccount:" + mUserAccount);
    }

    /**
     * Makes the same field updates as a pass-through message, then opens the game.
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        PrintLog.i(TAG, "onNotificationMessageClicked >>> message: " + message +", topic:" + mTopic +", aligs:" + mAlias + " userAccount:" + mUserAccount);
        openGameActivity(context);
    }

    /**
     * Makes the same field updates as the click handler, but does not open the game.
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        PrintLog.i(TAG, "onNotificationMessageArrived >>> message: " + message +", topic:" + mTopic +", aligs:" + mAlias + " userAccount:" + mUserAccount);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are read by position with bounds checks. A null or empty list gives two nulls;
        // a one-element list gives that element and null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Commands match by exact string equality, and an unknown command changes nothing. Each
        // branch stores only on result code 0, so a failed command leaves the earlier value in
        // place.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    /**
     * Handles only "register". A non-zero result leaves mRegId unchanged, so the log shows the
     * earlier id or null.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
        PrintLog.i(TAG, "onReceiveRegisterResult >>> regId:" + mRegId);
    }

    private void openGameActivity(Context context) {
        PrintLog.i(TAG, ""+context);
        Intent intent;
        if (checkGameActivityInRunning(context)) {
            intent = new Intent(context, AppActivity.class);
            // A receiver's context is no activity, so the game needs a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            // When no task of this package is found, the package's own launch intent is started
            // instead.
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        context.startActivity(intent);
    }

    /**
     * Scans up to 100 running tasks and returns true at the first task whose top or base activity
     * belongs to this package. An empty package name returns false without scanning.
     */
    private boolean checkGameActivityInRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(100);
        String packageName = context.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            for (ActivityManager.RunningTaskInfo info : taskList) {
                if (info.topActivity.getPackageName().equals(packageName) || info.baseActivity.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
