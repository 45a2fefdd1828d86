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
        deliver(context, new Intent(ACTION_REGISTER_FEEDBACK).putExtra(MzPushMessageReceiver.EXTRA_PUSH_ID, PUSH_ID),
                MzPushMessageReceiver.class);
    }

    public static void unRegister(Context context, String appId, String appKey) {
    }

    /** Sends to the app's receivers of the given type that the manifest declares, as the vendor's push service does. */
    static void deliver(Context context, Intent intent, Class<?> type) {
        try {
            android.content.pm.ActivityInfo[] receivers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_RECEIVERS).receivers;
            if (receivers == null) {
                return;
            }
            for (android.content.pm.ActivityInfo receiver : receivers) {
                if (type.isAssignableFrom(Class.forName(receiver.name))) {
                    context.sendBroadcast(new Intent(intent).setClassName(context.getPackageName(), receiver.name));
                }
            }
        } catch (Exception e) {
            android.util.Log.w("PushStandIn", "delivery failed: " + e);
        }
    }
}
