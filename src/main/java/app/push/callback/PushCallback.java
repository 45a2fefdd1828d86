/*
 * Declares the callbacks a subclass implements to receive events from the imported push SDK: the
 * registration token and push id, message arrival and clicks, raw payloads and intents,
 * notification building, switch state, and the status results of register, unregister, alias and
 * tag calls. It holds no state or code of its own. Every method is abstract, so a concrete
 * subclass must implement each one.
 */
package app.push.callback;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * 推送回调处理类
 */
public abstract class PushCallback {

    public abstract void onToken(Context context, String token);
    public abstract void onPushId(Context context, String id);
    public abstract void onMessage(Context context, MzPushMessage message);
    public abstract void onPayload(Context context, String info, String content);
    public abstract void onIntent(Context context, Intent intent);
    public abstract void onBuildNotification(PushNotificationBuilder builder);
    public abstract void onSwitchState(Context context, boolean status);
    public abstract void onPushIdChanged(Context context, String id);
    /**
     * From here on, each callback receives a status object describing the result of the matching
     * SDK operation rather than a raw value.
     */
    public abstract void onRegister(Context context, RegisterStatus status);
    public abstract void onUnRegister(Context context, UnRegisterStatus status);
    public abstract void onPushSwitch(Context context, PushSwitchStatus status);
    public abstract void onAliasSubscribe(Context context, SubAliasStatus status);
    public abstract void onTagsSubscribe(Context context, SubTagsStatus status);

    /**
     * 消息点击处理
     */
    public abstract void onMessageClicked(Context context, MzPushMessage message);

    /**
     * 消息到达处理
     */
    public abstract void onMessageArrived(Context context, MzPushMessage message);
}
