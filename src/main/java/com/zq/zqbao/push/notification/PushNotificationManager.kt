/*
 * Posts a push message as a notification. It chooses the channel by message type, derives an id
 * and wraps NotificationClickHandler's intent in an immutable PendingIntent. That id is also the
 * request code, so different ids keep separate click intents, while reposting the same id replaces
 * both the notification and its extras.
 */
package com.zq.zqbao.push.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.zq.zqbao.push.PushMessage

object PushNotificationManager {

    private const val TAG = "PushNotification"

    fun showNotification(context: Context, message: PushMessage) {
        try {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val channelId = NotificationChannels.getChannelId(message.type)
            val notificationId = generateNotificationId(message)
            val clickIntent = NotificationClickHandler.createClickIntent(context, message)
            val clickPendingIntent = PendingIntent.getActivity(
                context, notificationId, clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val builder = NotificationCompat.Builder(context, channelId)
                .setContentTitle(message.title)
                .setContentText(message.content)
                .setSmallIcon(com.zq.zqbao.R.drawable.ic_message)
                .setAutoCancel(true)
                .setContentIntent(clickPendingIntent)
                .setPriority(getPriority(message.type))
                .setStyle(NotificationCompat.BigTextStyle().bigText(message.content))
                .build()

            notificationManager.notify(notificationId, builder)
        } catch (e: Exception) {
            // Display errors are ignored
        }
    }

    fun cancelNotification(context: Context, notificationId: Int) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }

    fun cancelAllNotifications(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }

    /**
     * Mirrors the channel importances for devices below Android O, where priority decides how the
     * notification appears; types 1 and 3 are high and all others default.
     */
    private fun getPriority(messageType: Int): Int = when (messageType) {
        1 -> NotificationCompat.PRIORITY_HIGH
        3 -> NotificationCompat.PRIORITY_HIGH
        2 -> NotificationCompat.PRIORITY_DEFAULT
        else -> NotificationCompat.PRIORITY_DEFAULT
    }

    private fun generateNotificationId(message: PushMessage): Int {
        // A message id gives a stable id through hashCode, so a repeated id replaces the earlier
        // notification. Without an id the result falls in 20000..29999; for example, a time ending
        // in 12345 gives 20000 + 2345 = 22345.
        return message.messageId?.hashCode()
            ?: (20000 + (System.currentTimeMillis() % 10000).toInt())
    }
}
