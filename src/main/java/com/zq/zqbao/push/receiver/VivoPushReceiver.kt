/*
 * Connects vivo push callbacks to PushManager under the VIVO channel. A regId is reported as the
 * token, a notification click becomes a clicked PushMessage, and a pass-through string becomes a
 * received one. The click and pass-through paths catch any exception and pass only its message to
 * the log hook, which writes nothing.
 */
package com.zq.zqbao.push.receiver

import android.content.Context
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import com.zq.zqbao.push.PushChannel
import com.zq.zqbao.push.PushManager
import com.zq.zqbao.push.PushMessage

/**
 * VIVO推送 Receiver
 *
 * 继承自 OpenClientPushMessageReceiver，负责接收VIVO推送消息回调处理。
 *
 * 注意：VIVO推送的Token获取通过 onReceiveRegId 回调。
 */
class VivoPushReceiver : OpenClientPushMessageReceiver() {
    
    companion object {
        private const val TAG = "VivoPushReceiver"
    }
    
    /**
     * VIVO通知点击回调
     *
     * 用户点击通知栏消息时触发
     *
     * @param context 应用上下文
     * @param msg 通知消息
     */
    override fun onNotificationMessageClicked(context: Context, msg: UPSNotificationMessage?) {
        log("vivo通知被点击: ${msg?.title}")
        try {
            // A null message skips the click. A missing title or content becomes an empty string,
            // and no messageId is set.
            if (msg != null) {
                val pushMessage = PushMessage(
                    title = msg.title ?: "",
                    content = msg.content ?: "",
                    channel = PushChannel.VIVO
                )
                
                // 通知 PushManager 通知被点击
                PushManager.onNotificationClicked(context, pushMessage)
            }
            
        } catch (e: Exception) {
            log("处理vivo通知点击异常: ${e.message}")
        }
    }
    
    /**
     * VIVO透传消息回调
     *
     * @param context 应用上下文
     * @param message 消息内容（透传消息内容）
     */
    override fun onTransmitMessage(context: Context, message: String?) {
        log("收到vivo透传消息: $message")
        try {
            // This check filters out both null and "" and smart-casts message to String for use as
            // content.
            if (!message.isNullOrEmpty()) {
                // The title is empty because a pass-through message supplies only a string body.
                val pushMessage = PushMessage(
                    title = "",
                    content = message,
                    channel = PushChannel.VIVO
                )
                
                // 通知 PushManager 收到消息
                PushManager.onMessageReceived(context, pushMessage)
            }
        } catch (e: Exception) {
            log("处理vivo透传消息异常: ${e.message}")
        }
    }
    
    /**
     * 收到regId回调
     *
     * 这是获取VIVO推送Token的关键回调
     *
     * @param context 应用上下文
     * @param regId 推送Token
     */
    override fun onReceiveRegId(context: Context, regId: String?) {
        // take(10) logs at most ten characters, and a null regId logs as "null...".
        log("vivo推送Token: ${regId?.take(10)}...")
        // 通知 PushManager
        if (!regId.isNullOrEmpty()) {
            // Token reporting is outside any try block, so an exception from onTokenReceived is
            // not caught in this method.
            PushManager.onTokenReceived(PushChannel.VIVO, regId)
        }
    }
    
    /**
     * 日志钩子，当前不输出任何内容。
     */
    private fun log(message: String) {
    }
}
