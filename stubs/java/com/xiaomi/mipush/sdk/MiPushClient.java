/*
 * Stand-in for the Xiaomi push service, which cannot be had here. registerPush and subscribe
 * answer at once with a successful command result, sent as a broadcast to the app's
 * PushMessageReceiver; send hands it any other push the same way.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.Serializable;
import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    private static final String TAG = "MiPushClient";

    public static void registerPush(Context context, String appId, String appKey) {
        Log.i(TAG, "registerPush " + appId);
        String regId = UUID.randomUUID().toString();
        send(context, PushMessageReceiver.KIND_COMMAND, new MiPushCommandMessage("register", 0, Collections.singletonList(regId)));
    }

    public static void subscribe(Context context, String topic, String category) {
        Log.i(TAG, "subscribe " + topic);
        send(context, PushMessageReceiver.KIND_COMMAND, new MiPushCommandMessage("subscribe-topic", 0, Collections.singletonList(topic)));
    }

    /** Broadcasts a push of the given kind (PushMessageReceiver.KIND_...) to this app's receiver. */
    public static void send(Context context, String kind, Serializable message) {
        Intent intent = new Intent(PushMessageReceiver.ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_KIND, kind);
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
