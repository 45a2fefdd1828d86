/*
 * Maps Xiaomi push callbacks onto PushManager under the XIAOMI channel. The register result is
 * read in two callbacks, onCommandResult and onReceiveRegisterResult. Each forwards the first
 * command argument as the token on success, so the same regId can be reported twice. Clicks and
 * pass-through messages become PushMessages carrying the SDK messageId, and only clicks also carry
 * extra.
 */
package com.zq.zqbao.push.receiver

import android.content.Context
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import com.zq.zqbao.push.PushChannel
import com.zq.zqbao.push.PushManager
import com.zq.zqbao.push.PushMessage

/**
 * 小米推送 BroadcastReceiver
 *
 * 继承自 PushMessageReceiver，负责接收小米推送消息回调。
 * 包括：Token 获取、通知点击、透传消息等。
 */
class XiaomiPushReceiver : PushMessageReceiver() {
    
    companion object {
        private const val TAG = "XiaomiPushReceiver"
    }
    
    /**
     * 命令结果回调
     * 注册成功时从此处获取推送 Token
     */
    override fun onCommandResult(context: Context, message: MiPushCommandMessage) {
        val command = message.command
        val resultCode = message.resultCode
        
        // With the constant on the left, a null command compares as false instead of throwing. Any
        // command other than "register" falls through with no action.
        if ("register" == command) {
            // resultCode is a Long, so it is compared with 0L. Zero counts as success, and any
            // other value only reaches the log hook.
            if (resultCode == 0L) {
                // 注册成功，第一个参数即为 regId
                val list = message.commandArguments
                // The regId is the first command argument. For example, the arguments ["abc123"]
                // report "abc123", while a null or empty list gives null and nothing is reported.
                val regId = list?.firstOrNull()
                if (!regId.isNullOrEmpty()) {
                    log("小米推送注册成功, regId: ${regId.take(10)}...")
                    // onReceiveRegisterResult forwards the same regId, so PushManager can see this
                    // XIAOMI token more than once.
                    PushManager.onTokenReceived(PushChannel.XIAOMI, regId)
                }
            } else {
                log("小米推送注册失败, resultCode: $resultCode")
            }
        }
    }
    
    /**
     * 通知到达回调
     */
    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
        // Arrival is only logged; the message is not forwarded to PushManager.
        log("小米通知到达: ${message.title}")
    }
    
    /**
     * 通知点击回调
     */
    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {
        log("小米通知被点击: ${message.content}")
        try {
            // Title and content fall back to empty strings. The messageId and extra are passed as
            // the SDK gives them.
            val pushMessage = PushMessage(
                messageId = message.messageId,
                title = message.title ?: "",
                content = message.content ?: "",
                channel = PushChannel.XIAOMI,
                extra = message.extra
            )
            PushManager.onNotificationClicked(context, pushMessage)
            
        } catch (e: Exception) {
            log("处理小米通知点击异常: ${e.message}")
        }
    }
    
    /**
     * 透传消息回调
     */
    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {
        log("收到小米透传消息: ${message.content}")
        try {
            // Unlike a click, a pass-through message is forwarded without extra.
            val pushMessage = PushMessage(
                messageId = message.messageId,
                title = message.title ?: "",
                content = message.content ?: "",
                channel = PushChannel.XIAOMI
            )
            PushManager.onMessageReceived(context, pushMessage)
            
        } catch (e: Exception) {
            log("处理小米透传消息异常: ${e.message}")
        }
    }
    
    /**
     * 注册结果回调
     */
    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
        val command = message.command
        val resultCode = message.resultCode
        
        // Unlike onCommandResult, a failed register result is ignored here without reaching the
        // log hook.
        if ("register" == command && resultCode == 0L) {
            val list = message.commandArguments
            val regId = list?.firstOrNull()
            if (!regId.isNullOrEmpty()) {
                log("小米推送注册回调, regId: ${regId.take(10)}...")
                PushManager.onTokenReceived(PushChannel.XIAOMI, regId)
            }
        }
    }
    
    /**
     * 日志钩子，当前不输出任何内容。
     */
    private fun log(message: String) {
    }
}
