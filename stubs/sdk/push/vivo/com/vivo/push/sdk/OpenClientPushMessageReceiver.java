// Stand-in for the vivo push SDK's OpenClientPushMessageReceiver.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

/** The stand-in hands the regId over through PushClient, so no broadcast reaches this receiver. */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onTransmitMessage(Context context, String message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
