// Stand-in for the Xiaomi MiPush SDK's PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

/** Turns the stand-in's broadcasts into the callbacks: a regId into the register result, a content into a pass-through message. */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    static final String EXTRA_REG_ID = "regId";
    static final String EXTRA_CONTENT = "content";

    /**
     * Only regId and content extras lead to callbacks, so the notification callbacks never fire,
     * unlike MiPush, which calls them for notification messages.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra(EXTRA_REG_ID);
        if (regId != null) {
            MiPushCommandMessage message = new MiPushCommandMessage("register", 0L, Collections.singletonList(regId));
            onReceiveRegisterResult(context, message);
            onCommandResult(context, message);
        }
        String content = intent.getStringExtra(EXTRA_CONTENT);
        if (content != null) {
            onReceivePassThroughMessage(context, new MiPushMessage(intent.getStringExtra("messageId"), null, content, null));
        }
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }
}
