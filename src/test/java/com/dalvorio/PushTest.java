/*
 * Sends push events to the app's receiver through MiPushClient.send. It then checks the lines
 * logged under the receiver's tag and the activity a click starts. The receiver keeps a
 * registration id, topic, alias and account across calls and prints them with later messages, so
 * the order of pushes within a test decides what is logged. A command with a nonzero result leaves
 * the stored values as they were.
 */
package com.dalvorio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;

public class PushTest extends GameRun {
    private static final String TAG = "XiaomiPushMessageReceiver";

    /**
     * 100 ms lets the broadcast reach the receiver before the test reads the log.
     */
    private void push(String kind, java.io.Serializable message) {
        MiPushClient.send(activity.getApplication(), kind, message);
        run(100);
    }

    @Test
    public void theReceiverKeepsCommandsAndMessagesAndAClickOpensTheGame() {
        // A register command with result 0 stores reg-1. The subscribe command stores the topic
        // printed with later messages.
        push(PushMessageReceiver.KIND_COMMAND, new MiPushCommandMessage("register", 0, Collections.singletonList("reg-1")));
        assertLogged(TAG, "regId:reg-1");
        push(PushMessageReceiver.KIND_COMMAND, new MiPushCommandMessage("subscribe-topic", 0, Collections.singletonList("news")));
        push(PushMessageReceiver.KIND_ARRIVED, new MiPushMessage("hello", "", "", ""));
        assertLogged(TAG, "onNotificationMessageArrived >>> message: MiPushMessage{content=hello}, topic:news, aligs:null");
        // The account acc is printed, while the topic is still news from the subscribe.
        push(PushMessageReceiver.KIND_PASS_THROUGH, new MiPushMessage("data", "", "", "acc"));
        assertLogged(TAG, "onReceivePassThroughMessage >>> message: MiPushMessage{content=data}, topic:news, aligs:null userAccount:acc");
        push(PushMessageReceiver.KIND_CLICKED, new MiPushMessage("open", "", "", ""));
        // A click starts AppActivity even with no running task set up.
        Intent open = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName(activity, AppActivity.class), open.getComponent());
    }

    @Test
    public void onlyTheFirstOfTopicAliasAndAccountIsKept() {
        // Of topic t1, alias a1 and account u1, only the topic is kept. With an empty topic, the
        // next message's alias a2 is kept and its account u2 is dropped.
        push(PushMessageReceiver.KIND_PASS_THROUGH, new MiPushMessage("m", "t1", "a1", "u1"));
        assertLogged(TAG, "topic:t1, aligs:null userAccount:null");
        push(PushMessageReceiver.KIND_PASS_THROUGH, new MiPushMessage("m", "", "a2", "u2"));
        assertLogged(TAG, "topic:t1, aligs:a2 userAccount:null");
    }

    @Test
    public void aFailedCommandKeepsTheStoredValues() {
        push(PushMessageReceiver.KIND_COMMAND, new MiPushCommandMessage("register", 0, Collections.singletonList("reg-1")));
        // Result 1 is a failure, so reg-2 is not stored and this command prints reg-1 again, two
        // such lines in all.
        push(PushMessageReceiver.KIND_COMMAND, new MiPushCommandMessage("register", 1, Collections.singletonList("reg-2")));
        assertEquals(2, logged(TAG, "regId:reg-1"));
        assertEquals(0, logged(TAG, "regId:reg-2"));
        push(PushMessageReceiver.KIND_COMMAND, new MiPushCommandMessage("accept-time", 0, Arrays.asList("08:00", "22:00")));
        // set-alias with result 7 fails, so the alias printed stays null.
        push(PushMessageReceiver.KIND_COMMAND, new MiPushCommandMessage("set-alias", 7, Collections.singletonList("a9")));
        push(PushMessageReceiver.KIND_ARRIVED, new MiPushMessage("m", "", "", ""));
        assertLogged(TAG, "aligs:null");
    }

    @Test
    public void aClickWhileTheGameRunsOpensItsActivity() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(activity, AppActivity.class);
        task.baseActivity = task.topActivity;
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // The task list shows AppActivity on top, yet a click still starts it, with
        // FLAG_ACTIVITY_NEW_TASK set.
        shadowOf(am).setTasks(Collections.singletonList(task));
        push(PushMessageReceiver.KIND_CLICKED, new MiPushMessage("open", "", "", ""));
        Intent open = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName(activity, AppActivity.class), open.getComponent());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
