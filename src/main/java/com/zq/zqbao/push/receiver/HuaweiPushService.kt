/*
 * Converts HMS push callbacks into PushManager calls. A received RemoteMessage becomes a
 * PushMessage tagged HUAWEI, and a non-empty new token is reported as the HUAWEI token. Exceptions
 * while handling a message go only to the log hook, which writes nothing.
 */
package com.zq.zqbao.push.receiver

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.zq.zqbao.push.PushChannel
import com.zq.zqbao.push.PushManager
import com.zq.zqbao.push.PushMessage

/**
 * 华为推送消息接收器
 *
 * 继承自 HmsMessageService，负责接收 HMS 推送消息和 Token 刷新回调。
 */
class HuaweiPushService : HmsMessageService() {
    
    companion object {
        private const val TAG = "HuaweiPushService"
    }
    
    /**
     * 消息接收回调
     *
     * @param message 推送消息
     */
    override fun onMessageReceived(message: RemoteMessage?) {
        // A null message is ignored before the try block is reached.
        message?.let { msg ->
            try {
                // Content uses the notification body when there is one and falls back to the data
                // payload otherwise. The title falls back to an empty string.
                val pushMessage = PushMessage(
                    messageId = msg.messageId,
                    title = msg.notification?.title ?: "",
                    content = msg.notification?.body ?: msg.data!!,
                    channel = PushChannel.HUAWEI
                )
                
                PushManager.onMessageReceived(this, pushMessage)
                
            } catch (e: Exception) {
                log("处理华为推送消息异常: ${e.message}")
            }
        }
    }
    
    /**
     * Token 刷新回调
     *
     * @param token 新的 Token
     */
    override fun onNewToken(token: String?) {
        log("华为推送Token刷新: ${token?.take(10)}...")
        token?.let {
            // Null and empty tokens both stop here, so onTokenReceived gets only a non-empty
            // HUAWEI token.
            if (it.isNotEmpty()) {
                PushManager.onTokenReceived(PushChannel.HUAWEI, it)
            }
        }
    }
    
    /**
     * 日志钩子，当前不输出任何内容。
     */
    private fun log(message: String) {
    }
}
