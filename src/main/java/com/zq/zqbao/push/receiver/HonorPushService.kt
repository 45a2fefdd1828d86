/*
 * Adapts Honor push callbacks to PushManager. Each data message becomes a PushMessage tagged
 * HONOR, and each non-empty refreshed token is reported as the HONOR token. Errors while building
 * or dispatching a message are caught and passed only to the log hook, which discards them, so a
 * bad message is dropped and the service keeps running.
 */
package com.zq.zqbao.push.receiver

import com.hihonor.push.sdk.HonorMessageService
import com.hihonor.push.sdk.HonorPushDataMsg
import com.zq.zqbao.push.PushChannel
import com.zq.zqbao.push.PushManager
import com.zq.zqbao.push.PushMessage

/**
 * 荣耀推送消息接收器
 *
 * 继承自 HonorMessageService，负责接收荣耀推送消息和 Token 刷新回调。
 */
class HonorPushService : HonorMessageService() {
    
    companion object {
        private const val TAG = "HonorPushService"
    }
    
    /**
     * 消息接收回调
     *
     * @param dataMessage 推送消息
     */
    override fun onMessageReceived(dataMessage: HonorPushDataMsg) {
        try {
            // Honor data messages give no title here, so the title is always empty. A missing data
            // payload becomes empty content rather than null.
            val pushMessage = PushMessage(
                messageId = dataMessage.msgId.toString(),
                title = "",
                content = dataMessage.data ?: "", // 透传消息的 data 字段
                channel = PushChannel.HONOR
            )
            
            PushManager.onMessageReceived(this, pushMessage)
            
        } catch (e: Exception) {
            log("处理荣耀推送消息异常: ${e.message}")
        }
    }
    
    /**
     * Token 刷新回调
     *
     * @param token 新的 Token
     */
    override fun onNewToken(token: String?) {
        log("荣耀推送Token刷新: ${token?.take(10)}...")
        token?.let {
            // An empty token is not reported, so PushManager only gets a non-empty HONOR token.
            if (it.isNotEmpty()) {
                // 通知 PushManager Token 刷新
                PushManager.onTokenReceived(PushChannel.HONOR, it)
            }
        }
    }
    
    /**
     * 日志钩子，当前不输出任何内容。
     */
    private fun log(message: String) {
    }
}
