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
        deliver(context, new Intent(ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.EXTRA_REG_ID, REG_ID),
                PushMessageReceiver.class);
    }

    public static void unregisterPush(Context context) {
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
