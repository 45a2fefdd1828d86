/*
 * Creates one notification channel group and three push channels, each with a fixed id and a
 * user-visible name: personal and system at high importance, and promotion at default importance.
 * The create methods return bare objects, and callers apply the describe and assignPushGroup
 * methods to them. Nothing here registers them with NotificationManager, and prepare does nothing.
 */
package app.push.channel;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;

/**
 * 推送通知渠道配置
 */
public abstract class PushChannels {

    /**
     * 无操作
     */
    public static void prepare() {
    }

    /**
     * The id push_group must match the one assignPushGroup sets on each channel.
     */
    public static NotificationChannelGroup createPushGroup() {
        NotificationChannelGroup group = new NotificationChannelGroup(
                "push_group",
                "推送消息"
        );
        return group;
    }

    public static NotificationChannel createPersonalChannel() {
        NotificationChannel channel = new NotificationChannel(
                "push_personal",
                "个人消息",
                NotificationManager.IMPORTANCE_HIGH
        );
        return channel;
    }

    public static NotificationChannel createSystemChannel() {
        NotificationChannel channel = new NotificationChannel(
                "push_system",
                "系统通知",
                NotificationManager.IMPORTANCE_HIGH
        );
        return channel;
    }

    /**
     * Default importance is one level below the other two channels, so promotion notifications do
     * not appear as heads-up alerts.
     */
    public static NotificationChannel createPromotionChannel() {
        NotificationChannel channel = new NotificationChannel(
                "push_promotion",
                "活动推广",
                NotificationManager.IMPORTANCE_DEFAULT
        );
        return channel;
    }

    public static void describePersonal(NotificationChannel ch) {
        ch.setDescription("个人消息通知，如互动消息、任务提醒等");
    }

    public static void describeSystem(NotificationChannel ch) {
        ch.setDescription("系统级重要通知，如账户安全、系统公告等");
    }

    public static void describePromotion(NotificationChannel ch) {
        ch.setDescription("活动推广、优惠信息通知");
    }

    public static void assignPushGroup(NotificationChannel ch) {
        ch.setGroup("push_group");
    }
}
