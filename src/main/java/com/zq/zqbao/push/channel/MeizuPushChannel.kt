/*
 * Registers and unregisters with the Meizu push SDK, using an appId and appKey read from the app's
 * own PushManager configuration. The SDK class is fully qualified because the imported PushManager
 * shares its name. register stores no token: tokenValue changes only through setToken and is
 * cleared by unregister, so getToken returns null until setToken is called.
 */
package com.zq.zqbao.push.channel

import android.content.Context
import android.util.Log
import com.zq.zqbao.BuildConfig
import com.zq.zqbao.push.PushChannel
import com.zq.zqbao.push.PushManager

/**
 * 魅族推送渠道实现
 *
 * 封装魅族 Push SDK，通过 PushManager 的 register/unRegister 管理推送
 */
class MeizuPushChannel : IPushChannel {

    private var tokenValue: String? = null

    override val channel: PushChannel = PushChannel.MEIZU

    override fun register(context: Context) {
        try {
            val appId = PushManager.getConfig(PushChannel.MEIZU, "appId") ?: ""
            val appKey = PushManager.getConfig(PushChannel.MEIZU, "appKey") ?: ""
            // If either value is missing, registration is skipped silently, with no log and no SDK
            // call.
            if (appId.isEmpty() || appKey.isEmpty()) return

            // 使用魅族官方 PushManager.register 方法
            com.meizu.cloud.pushsdk.PushManager.register(context.applicationContext, appId, appKey)
        } catch (e: Exception) {
            if (BuildConfig.DEBUG) Log.e(TAG, "魅族推送注册失败: ${e.message}")
        }
    }

    override fun unregister(context: Context) {
        try {
            val appId = PushManager.getConfig(PushChannel.MEIZU, "appId") ?: ""
            val appKey = PushManager.getConfig(PushChannel.MEIZU, "appKey") ?: ""
            if (appId.isNotEmpty() && appKey.isNotEmpty()) {
                // 使用魅族官方 PushManager.unRegister 方法
                com.meizu.cloud.pushsdk.PushManager.unRegister(context.applicationContext, appId, appKey)
            }
            // Cleared even when the credentials were missing and no SDK unregister call was made.
            tokenValue = null
        } catch (e: Exception) {
            if (BuildConfig.DEBUG) Log.e(TAG, "魅族推送注销失败: ${e.message}")
        }
    }

    override fun getToken(): String? = tokenValue

    override fun isSupported(context: Context): Boolean {
        // Returns true on every device, without any check.
        return true
    }

    /**
     * 设置 Token
     */
    fun setToken(pushId: String) {
        tokenValue = pushId
        if (BuildConfig.DEBUG) Log.i(TAG, "魅族推送Token已更新: ${pushId.take(10)}...")
    }

    companion object {
        private const val TAG = "MeizuPush"
    }
}
