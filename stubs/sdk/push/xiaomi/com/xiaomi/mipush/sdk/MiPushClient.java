// Stand-in for the Xiaomi MiPush SDK's MiPushClient (registration).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/** Registration hands back a regId the way MiPush does: a broadcast to the app's PushMessageReceiver. */
public final class MiPushClient {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    private static final String REG_ID = "mi-" + UUID.randomUUID();

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        stubs.push.ReceiverDelivery.deliver(context, new Intent(ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.EXTRA_REG_ID, REG_ID),
                PushMessageReceiver.class);
    }

    public static void unregisterPush(Context context) {
    }
}
