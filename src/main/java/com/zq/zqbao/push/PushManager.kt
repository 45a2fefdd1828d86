/*
 * Singleton that picks one push channel for the device, handles token and message callbacks, and
 * keeps vendor configuration in memory. init runs once: it creates the token store and
 * notification channels, fills the channel map with one instance per PushChannel, and then
 * registers the channel reported by DeviceRomUtils. If that channel says it is unsupported, it
 * falls back to WebSocket. Tokens arriving through onTokenReceived are saved, reported through the
 * reporter installed by setTokenReporter, and cached back into the vendor channel. Token saving
 * needs init to have run first.
 */
package com.zq.zqbao.push

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zq.zqbao.push.channel.HonorPushChannel
import com.zq.zqbao.push.channel.HuaweiPushChannel
import com.zq.zqbao.push.channel.IPushChannel
import com.zq.zqbao.push.channel.MeizuPushChannel
import com.zq.zqbao.push.channel.OppoPushChannel
import com.zq.zqbao.push.channel.VivoPushChannel
import com.zq.zqbao.push.channel.WebSocketPushChannel
import com.zq.zqbao.push.channel.XiaomiPushChannel
import com.zq.zqbao.push.notification.NotificationChannels
import com.zq.zqbao.push.notification.PushNotificationManager
import com.zq.zqbao.push.token.PushTokenManager
import com.zq.zqbao.push.token.PushTokenReporter
import com.zq.zqbao.push.util.DeviceRomUtils

/**
 * 推送管理器
 * 负责推送初始化、通道选择、消息处理
 */
object PushManager {
    private const val TAG = "PushManager"
    
    // 当前激活的推送通道
    private var activeChannel: IPushChannel? = null
    
    // 已注册的推送通道
    private val channels = mutableMapOf<PushChannel, IPushChannel>()
    
    // Token 管理器
    private var tokenManager: PushTokenManager? = null
    
    // Token 上报器
    private var tokenReporter: PushTokenReporter? = null
    
    // 各厂商的配置
    private val configs = mutableMapOf<String, String>()
    
    // 是否已初始化
    @Volatile
    private var isInitialized = false
    
    /**
     * 初始化推送
     * @param context Context
     */
    fun init(context: Context) {
        // The flag is set before any work, so a later call returns at once even if the first init
        // is still running.
        if (isInitialized) {
            return
        }
        isInitialized = true
        
        // 初始化 Token 管理器
        tokenManager = PushTokenManager(context)
        
        // 创建通知渠道
        NotificationChannels.createChannels(context)
        
        // 注册所有推送通道
        registerChannels()
        
        // 检测设备 ROM 并选择最优通道
        val detectedChannel = DeviceRomUtils.detectPushChannel()
        Log.d(TAG, "检测到推送通道: ${detectedChannel.channelName}")
        
        // 尝试初始化对应的推送通道
        val channel = channels[detectedChannel]
        // The channel is assigned before the support check. If the map had no entry for the
        // detected channel, activeChannel stays null and nothing is registered.
        activeChannel = channel
        if (channel != null) {
            if (channel.isSupported(context)) {
                channel.register(context)
                Log.d(TAG, "推送通道 ${detectedChannel.channelName} 注册请求已发送")
                return
            }
            // 降级到 WebSocket 保底
            activeChannel = channels[PushChannel.WEBSOCKET]
            activeChannel?.register(context)
        }
    }
    
    /**
     * 注册所有推送通道
     */
    private fun registerChannels() {
        channels[PushChannel.XIAOMI] = XiaomiPushChannel()
        channels[PushChannel.HUAWEI] = HuaweiPushChannel()
        channels[PushChannel.OPPO] = OppoPushChannel()
        channels[PushChannel.VIVO] = VivoPushChannel()
        channels[PushChannel.MEIZU] = MeizuPushChannel()
        channels[PushChannel.HONOR] = HonorPushChannel()
        channels[PushChannel.WEBSOCKET] = WebSocketPushChannel()
    }
    
    /**
     * 获取当前激活的通道类型
     */
    fun getActiveChannel(): PushChannel? = activeChannel?.channel
    
    /**
     * 获取当前 Token
     */
    fun getToken(): String? {
        // 优先从激活的通道获取
        val channelToken = activeChannel?.getToken()
        // A token cached in the channel wins. Otherwise the stored token is returned, for example
        // before the vendor callback has arrived in this process.
        if (channelToken != null) {
            return channelToken
        }
        // 否则从 Token 管理器获取
        return tokenManager?.getToken()
    }
    
    /**
     * 收到 Token 回调
     * @param channel 推送通道
     * @param token 推送 Token
     */
    fun onTokenReceived(channel: PushChannel, token: String) {
        Log.d(TAG, "收到推送Token: channel=${channel.channelName}, token=${token.take(10)}...")
        
        // 保存 Token
        val isNewToken = tokenManager?.saveToken(channel, token) ?: true
        
        // 上报 Token 到服务器
        if (isNewToken) {
            // If no reporter is set, the report is skipped but the token is still marked as
            // reported.
            tokenReporter?.reportToken(channel, token)
            tokenManager?.markTokenReported()
        }
        
        // 更新通道内部的 Token 缓存
        updateChannelToken(channel, token)
    }
    
    /**
     * 更新通道内部的 Token
     */
    private fun updateChannelToken(channel: PushChannel, token: String) {
        // The as? cast yields null, which skips the update, if the map holds a different class for
        // that key.
        when (channel) {
            PushChannel.XIAOMI -> (channels[channel] as? XiaomiPushChannel)?.setToken(token)
            PushChannel.HUAWEI -> (channels[channel] as? HuaweiPushChannel)?.setToken(token)
            PushChannel.OPPO -> (channels[channel] as? OppoPushChannel)?.setToken(token)
            PushChannel.VIVO -> (channels[channel] as? VivoPushChannel)?.setToken(token)
            PushChannel.MEIZU -> (channels[channel] as? MeizuPushChannel)?.setToken(token)
            PushChannel.HONOR -> (channels[channel] as? HonorPushChannel)?.setToken(token)
            PushChannel.WEBSOCKET -> { /* WebSocket 不需要 Token */ }
        }
    }
    
    /**
     * 收到推送消息
     * @param context Context
     * @param message 推送消息
     */
    fun onMessageReceived(context: Context, message: PushMessage) {
        Log.d(TAG, "收到推送消息: channel=${message.channel.channelName}, title=${message.title}")
        
        // 解析消息内容（可能是 JSON 格式）
        val parsedMessage = parseMessage(message)
        
        // 显示通知
        PushNotificationManager.showNotification(context, parsedMessage)
    }
    
    /**
     * 通知被点击
     * @param context Context
     * @param message 推送消息
     */
    fun onNotificationClicked(context: Context, message: PushMessage) {
        // A read report is sent only when the message has an id and a reporter has been set.
        Log.d(TAG, "通知被点击: channel=${message.channel.channelName}, title=${message.title}")
        
        // 上报消息已读
        message.messageId?.let { messageId ->
            tokenReporter?.reportMessageRead(messageId)
        }
    }
    
    /**
     * 解析消息内容
     * 支持 JSON 格式的消息体
     */
    private fun parseMessage(message: PushMessage): PushMessage {
        return try {
            // 尝试解析 JSON 格式
            if (message.content.startsWith("{")) {
                // Only content starting with "{" is parsed. Each JSON key that is present
                // overrides the matching field, and missing keys keep the original values. For
                // example, {"title":"A"} sets the title to "A", but content stays the raw JSON
                // string because there is no "content" key. Malformed JSON or a non-numeric "type"
                // throws, and the original message is returned unchanged.
                val gson = Gson()
                val json = gson.fromJson(message.content, JsonObject::class.java)
                
                message.copy(
                    messageId = json.get("messageId")?.asString ?: message.messageId,
                    title = json.get("title")?.asString ?: message.title,
                    content = json.get("content")?.asString ?: message.content,
                    type = json.get("type")?.asInt ?: message.type,
                    linkType = json.get("linkType")?.asInt ?: message.linkType,
                    linkValue = json.get("linkValue")?.asString ?: message.linkValue
                )
            } else {
                message
            }
        } catch (e: Exception) {
            Log.w(TAG, "消息解析失败，使用原始消息: ${e.message}")
            message
        }
    }
    
    /**
     * 设置 Token 上报器
     * @param reporter 上报器实现
     */
    fun setTokenReporter(reporter: PushTokenReporter) {
        tokenReporter = reporter
    }
    
    /**
     * 注销推送
     */
    fun unregister(context: Context) {
        val channel = activeChannel ?: return
        // The token is read before channel.unregister runs, so it can still be sent to the server
        // afterwards.
        val token = channel.getToken()
        
        channel.unregister(context)
        
        // 上报注销
        if (!token.isNullOrEmpty()) {
            // The server is told only when a non-empty token existed. The local token is cleared
            // either way.
            tokenReporter?.unregisterToken(channel.channel, token)
        }
        
        // 清除本地 Token
        tokenManager?.clearToken()
        
        Log.d(TAG, "推送已注销: ${channel.channel.channelName}")
    }
    
    /**
     * 设置厂商配置
     * @param channel 推送通道
     * @param key 配置名（如 "app_id", "app_key"）
     * @param value 配置值
     */
    fun setConfig(channel: PushChannel, key: String, value: String) {
        // Keys are stored as "<channelName>_<key>". For example, XIAOMI with "app_id" is stored
        // under "xiaomi_app_id", and getConfig builds the key the same way.
        configs["${channel.channelName}_$key"] = value
    }
    
    /**
     * 获取厂商配置
     */
    fun getConfig(channel: PushChannel, key: String): String? {
        return configs["${channel.channelName}_$key"]
    }
}
