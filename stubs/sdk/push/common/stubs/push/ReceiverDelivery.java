// Part of the vendor push SDK stand-ins (stubs/sdk/push): the delivery the vendors' push services
// make to an app's declared receivers, shared by the Xiaomi and Meizu stand-ins.
package stubs.push;

import android.content.Context;
import android.content.Intent;

public final class ReceiverDelivery {
    private ReceiverDelivery() {
    }

    /** Sends to the app's receivers of the given type that the manifest declares, as the vendor's push service does. */
    public static void deliver(Context context, Intent intent, Class<?> type) {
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
