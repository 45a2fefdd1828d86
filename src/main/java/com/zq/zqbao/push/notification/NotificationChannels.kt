/*
 * Registers the notification channels for push messages and maps message type codes to their
 * channel ids. On Android O and later, createChannels must run before a notification is posted,
 * because a notification whose channel id was never created is not shown. PushNotificationManager
 * obtains the channel id through getChannelId.
 */
package com.zq.zqbao.push.notification

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * 通知渠道创建
 *
 * 按推送类型创建不同的通知渠道:
 * - push_system: 系统消息 (高优先级)
 * - push_promotion: 运营/营销 (默认优先级)
 * - push_personal: 个人通知 (高优先级)
 */
object NotificationChannels {

    private const val TAG = "NotificationChannels"
    private const val GROUP_ID = "push_group"
    private const val GROUP_NAME = "推送消息"

    fun createChannels(context: Context) {
        // Channels and groups exist only from API 26; below that nothing is created, and each
        // notification's own priority decides how it is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The group is created before the channels that reference GROUP_ID. Calling this again
        // with the same ids updates the existing entries rather than adding duplicates.
        notificationManager.createNotificationChannelGroup(NotificationChannelGroup(GROUP_ID, GROUP_NAME))
        val channels = listOf(
            NotificationChannel("push_system", "系统消息", NotificationManager.IMPORTANCE_HIGH).apply {
                description = "系统相关的通知"
                group = GROUP_ID
                enableVibration(true)
                enableLights(true)
                setShowBadge(true)
            },
            NotificationChannel("push_promotion", "运营消息", NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = "活动与营销推送"
                group = GROUP_ID
                enableVibration(false)
                setShowBadge(true)
            },
            NotificationChannel("push_personal", "个人通知", NotificationManager.IMPORTANCE_HIGH).apply {
                description = "与个人相关的通知"
                group = GROUP_ID
                enableVibration(true)
                enableLights(true)
                setShowBadge(true)
            }
        )
        notificationManager.createNotificationChannels(channels)
    }

    fun getChannelId(messageType: Int): String {
        // Types 1, 2 and 3 select the system, promotion and personal channels; any other value,
        // such as 0 or 7, falls back to push_system.
        return when (messageType) {
            1 -> "push_system"
            2 -> "push_promotion"
            3 -> "push_personal"
            else -> "push_system"
        }
    }
}
