// Stand-in for the Meizu push SDK's (com.meizu.flyme.internet:push-internal) PushManager.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/** register hands back a pushId the way Flyme does: a broadcast to the app's MzPushMessageReceiver. */
public final class PushManager {
    public static final String ACTION_REGISTER_FEEDBACK = "com.meizu.flyme.push.intent.REGISTER.FEEDBACK";
    private static final String PUSH_ID = "mz-" + UUID.randomUUID();

    private PushManager() {
    }

    public static void register(Context context, String appId, String appKey) {
        stubs.push.ReceiverDelivery.deliver(context, new Intent(ACTION_REGISTER_FEEDBACK).putExtra(MzPushMessageReceiver.EXTRA_PUSH_ID, PUSH_ID),
                MzPushMessageReceiver.class);
    }

    public static void unRegister(Context context, String appId, String appKey) {
    }
}
