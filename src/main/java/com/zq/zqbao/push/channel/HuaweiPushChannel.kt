/*
 * Obtains and deletes the Huawei HMS push token on a background coroutine, because the HMS token
 * calls block. Both register and unregister read the appId from PushManager.getConfig, falling
 * back to an empty string, and pass it with the fixed HCM scope to HmsInstanceId. A successful
 * token is cached in tokenValue and then handed to PushManager.onTokenReceived. getToken just
 * returns the cache, so it stays null until the coroutine finishes.
 */
package com.zq.zqbao.push.channel

import android.content.Context
import android.util.Log
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.zq.zqbao.BuildConfig
import com.zq.zqbao.push.PushChannel
import com.zq.zqbao.push.PushManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 华为推送渠道实现
 *
 * 封装华为 HMS Push SDK，通过 HmsInstanceId.getToken() 获取推送 Token
 */
class HuaweiPushChannel : IPushChannel {

    private var tokenValue: String? = null

    override val channel: PushChannel = PushChannel.HUAWEI

    override fun register(context: Context) {
        // 使用协程异步获取 Token（HMS getToken 是阻塞调用）
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val appId = PushManager.getConfig(PushChannel.HUAWEI, "appId") ?: ""
                val hmsInstanceId = HmsInstanceId.getInstance(context.applicationContext)
                val token = hmsInstanceId.getToken(appId, HMS_PUSH_SCOPE)

                // A null or empty token is ignored silently, leaving the cache unchanged.
                if (token != null && token.isNotEmpty()) {
                    tokenValue = token
                    if (BuildConfig.DEBUG) Log.i(TAG, "华为推送Token获取成功: ${token.take(10)}...")
                    PushManager.onTokenReceived(PushChannel.HUAWEI, token)
                }
            } catch (e: ApiException) {
                // ApiException is caught before the general Exception so that its statusCode can
                // be logged.
                if (BuildConfig.DEBUG) Log.e(TAG, "华为推送注册失败: errorCode=${e.statusCode}, ${e.message}")
            } catch (e: Exception) {
                if (BuildConfig.DEBUG) Log.e(TAG, "华为推送注册异常: ${e.message}")
            }
        }
    }

    override fun unregister(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val appId = PushManager.getConfig(PushChannel.HUAWEI, "appId") ?: ""
                val hmsInstanceId = HmsInstanceId.getInstance(context.applicationContext)
                hmsInstanceId.deleteToken(appId, HMS_PUSH_SCOPE)
                // Reached only when deleteToken returns without throwing, so a failed deletion
                // leaves the old token cached.
                tokenValue = null
            } catch (e: Exception) {
                if (BuildConfig.DEBUG) Log.e(TAG, "华为推送注销失败: ${e.message}")
            }
        }
    }

    override fun getToken(): String? = tokenValue

    override fun isSupported(context: Context): Boolean {
        // Always reports support, without asking the device.
        return true
    }

    /**
     * 设置 Token
     */
    fun setToken(newToken: String) {
        tokenValue = newToken
        if (BuildConfig.DEBUG) Log.i(TAG, "华为推送Token已更新: ${newToken.take(10)}...")
    }

    companion object {
        private const val TAG = "HuaweiPush"
        /** getToken/deleteToken 使用的 scope */
        private const val HMS_PUSH_SCOPE = "HCM"
    }
}
