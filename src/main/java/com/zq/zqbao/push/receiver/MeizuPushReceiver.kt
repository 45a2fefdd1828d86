/*
 * Bridges Meizu push callbacks to PushManager under the MEIZU channel. Three callbacks have an
 * effect: a registration pushId is reported as the token, a pass-through string becomes a received
 * message, and a notification click becomes a clicked message. The arrival, deletion,
 * switch-status, alias, tag and unregister callbacks only build text for the log hook, which
 * discards it, so they have no other effect.
 */
package com.zq.zqbao.push.receiver

import android.content.Context
import android.content.Intent
import com.meizu.cloud.pushsdk.MzPushMessageReceiver
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus
import com.zq.zqbao.push.PushChannel
import com.zq.zqbao.push.PushManager
import com.zq.zqbao.push.PushMessage

/**
 * 魅族推送 MessageReceiver
 *
 * 接收魅族推送相关回调。
 */
class MeizuPushReceiver : MzPushMessageReceiver() {
    
    companion object {
        private const val TAG = "MeizuPushReceiver"
    }
    
    /**
     * 收到透传消息
     */
    override fun onMessage(context: Context, intent: Intent?) {
    }
    
    /**
     * 通知栏消息到达
     */
    override fun onNotificationArrived(context: Context, mzPushMessage: com.meizu.cloud.pushsdk.handler.MzPushMessage?) {
        log("魅族通知到达: ${mzPushMessage?.title}")
    }
    
    /**
     * 通知栏消息被点击
     */
    override fun onNotificationClicked(context: Context, mzPushMessage: com.meizu.cloud.pushsdk.handler.MzPushMessage?) {
        log("魅族通知被点击: ${mzPushMessage?.title}")
        try {
            // A null message skips the click. A message that is present but has no title or
            // content is still reported, with empty strings in their place.
            if (mzPushMessage != null) {
                val title = mzPushMessage.title ?: ""
                val content = mzPushMessage.content ?: ""
                
                // The click is reported with only title, content and channel; no messageId or
                // extra is passed from the Meizu message.
                val pushMessage = PushMessage(
                    title = title,
                    content = content,
                    channel = PushChannel.MEIZU
                )
                
                PushManager.onNotificationClicked(context, pushMessage)
            }
        } catch (e: Exception) {
            log("处理魅族通知点击异常: ${e.message}")
        }
    }
    
    /**
     * 通知栏消息被删除
     */
    override fun onNotificationDeleted(context: Context, mzPushMessage: com.meizu.cloud.pushsdk.handler.MzPushMessage?) {
        log("魅族通知被删除: ${mzPushMessage?.title}")
    }
    
    /**
     * 推送开关状态回调
     */
    override fun onPushStatus(context: Context, pushSwitchStatus: com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus?) {
        // Both flags are read through a safe call, so a null status gives null for each and they
        // log as "null".
        val notificationMessageSwitch = pushSwitchStatus?.isSwitchNotificationMessage
        val createThroughMessage = pushSwitchStatus?.isSwitchThroughMessage
        log("魅族推送开关状态: 通知=$notificationMessageSwitch, 透传=$createThroughMessage")
    }
    
    /**
     * 注册回调
     */
    override fun onRegisterStatus(context: Context, registerStatus: RegisterStatus?) {
        log("魅族推送注册结果: ${registerStatus?.pushId}")
        // 获取PushID
        val pushId = registerStatus?.pushId
        
        // The pushId serves as the Meizu token. A null or empty pushId is not reported, so
        // onTokenReceived only gets a non-empty id.
        pushId?.let {
            if (it.isNotEmpty()) {
                PushManager.onTokenReceived(PushChannel.MEIZU, it)
            }
        }
    }
    
    /**
     * 订阅/取消订阅别名回调
     */
    override fun onSubAliasStatus(context: Context, subAliasStatus: SubAliasStatus?) {
        log("魅族推送别名订阅: $subAliasStatus")
    }
    
    /**
     * 订阅/取消订阅标签回调
     */
    override fun onSubTagsStatus(context: Context, subTagsStatus: SubTagsStatus?) {
        log("魅族推送标签订阅: $subTagsStatus")
    }
    
    /**
     * 注销回调
     */
    override fun onUnRegisterStatus(context: Context, unRegisterStatus: UnRegisterStatus?) {
        log("魅族推送注销结果: ${unRegisterStatus?.isUnRegisterSuccess}")
    }
    
    /**
     * 收到透传消息回调
     */
    override fun onMessage(context: Context, message: String?) {
        log("收到魅族透传消息: $message")
        
        try {
            // Pass-through payloads carry no title. An empty string is dropped, so only non-empty
            // text reaches onMessageReceived, and any exception it throws is caught below.
            message?.let {
                if (it.isNotEmpty()) {
                    val pushMessage = PushMessage(
                        title = "",
                        content = it,
                        channel = PushChannel.MEIZU
                    )
                    
                    PushManager.onMessageReceived(context, pushMessage)
                }
            }
        } catch (e: Exception) {
            log("处理魅族透传消息异常: ${e.message}")
        }
    }
    
    /**
     * 日志钩子，当前不输出任何内容。
     */
    private fun log(message: String) {
    }
}
