/*
 * Builds the Intent that a push notification opens and reads its extras back on a click.
 * createClickIntent picks a target by linkType, then adds four extras and the NEW_TASK and
 * CLEAR_TOP flags. handleClick reads three of those keys, so the extra names must match between
 * the two methods.
 */
package com.zq.zqbao.push.notification

import android.content.Context
import android.content.Intent
import com.zq.zqbao.push.PushMessage

object NotificationClickHandler {

    private const val TAG = "NotificationClick"

    fun handleClick(context: Context, intent: Intent) {
        // Only reads the click extras; nothing else is done with them here
        val messageId = intent.getStringExtra("push_message_id")
        val linkType = intent.getIntExtra("push_link_type", 0)
        val linkValue = intent.getStringExtra("push_link_value")
    }

    fun createClickIntent(context: Context, message: PushMessage): Intent {
        // Types 1 and 2 both resolve to the launch intent with linkValue as push_data. Type 2 with
        // an empty linkValue, and any other type, gets the plain launch intent.
        val intent = when (message.linkType) {
            1 -> createAppPageIntent(context, message)
            2 -> createH5Intent(context, message)
            else -> createLauncherIntent(context, message)
        }

        intent.putExtra("push_message_id", message.messageId)
        intent.putExtra("push_link_type", message.linkType)
        intent.putExtra("push_link_value", message.linkValue)
        intent.putExtra("push_message_type", message.type)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

    private fun createLauncherIntent(context: Context, message: PushMessage): Intent {
        // When the package declares no launcher activity, this falls back to a bare Intent limited
        // to this package.
        return context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent().apply { setPackage(context.packageName) }
    }

    private fun createAppPageIntent(context: Context, message: PushMessage): Intent {
        return createLauncherIntent(context, message).apply {
            putExtra("push_data", message.linkValue)
        }
    }

    private fun createH5Intent(context: Context, message: PushMessage): Intent {
        return if (!message.linkValue.isNullOrEmpty()) {
            createLauncherIntent(context, message).apply {
                putExtra("push_data", message.linkValue)
            }
        } else {
            createLauncherIntent(context, message)
        }
    }
}
