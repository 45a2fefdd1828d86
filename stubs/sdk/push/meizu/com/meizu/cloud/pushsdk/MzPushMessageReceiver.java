// Stand-in for the Meizu push SDK's (com.meizu.flyme.internet:push-internal) MzPushMessageReceiver.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/** Turns the stand-in's broadcasts into the callbacks: a pushId into the register status, a content into a message. */
public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    static final String EXTRA_PUSH_ID = "pushId";

    /**
     * Reads only the pushId and content extras, whatever the action, so the notification, switch,
     * unregister, alias and tag callbacks never fire, unlike the Meizu SDK, which calls them on
     * Flyme's events.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String pushId = intent.getStringExtra(EXTRA_PUSH_ID);
        if (pushId != null) {
            onRegisterStatus(context, new RegisterStatus(pushId));
        }
        String content = intent.getStringExtra("content");
        if (content != null) {
            onMessage(context, content);
        }
    }

    public void onMessage(Context context, Intent intent) {
    }

    public void onMessage(Context context, String message) {
    }

    public void onNotificationArrived(Context context, MzPushMessage message) {
    }

    public void onNotificationClicked(Context context, MzPushMessage message) {
    }

    public void onNotificationDeleted(Context context, MzPushMessage message) {
    }

    public void onPushStatus(Context context, PushSwitchStatus status) {
    }

    public void onRegisterStatus(Context context, RegisterStatus status) {
    }

    public void onSubAliasStatus(Context context, SubAliasStatus status) {
    }

    public void onSubTagsStatus(Context context, SubTagsStatus status) {
    }

    public void onUnRegisterStatus(Context context, UnRegisterStatus status) {
    }
}
