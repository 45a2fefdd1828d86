/*
 * Adapts MiPushClient to IPushChannel, with isSupported always returning true. register reads the
 * XIAOMI appId and appKey from PushManager config and calls registerPush only when both are
 * non-empty. It never sets the token itself, so the cached value comes only from setToken, and
 * unregister clears it after unregisterPush. SDK exceptions are swallowed.
 */
package com.zq.zqbao.push.channel

import android.content.Context
import com.xiaomi.mipush.sdk.MiPushClient
import com.zq.zqbao.push.PushChannel
import com.zq.zqbao.push.PushManager

/**
 * 小米推送 MiPush 通道
 */
class XiaomiPushChannel : IPushChannel {

    companion object {
        private const val TAG = "XiaomiPush"
    }

    override val channel = PushChannel.XIAOMI
    private var token: String? = null

    override fun isSupported(context: Context): Boolean = true

    override fun register(context: Context) {
        try {
            val appId = PushManager.getConfig(PushChannel.XIAOMI, "appId")
            val appKey = PushManager.getConfig(PushChannel.XIAOMI, "appKey")
            if (!appId.isNullOrEmpty() && !appKey.isNullOrEmpty()) {
                MiPushClient.registerPush(context.applicationContext, appId, appKey)
            }
        } catch (e: Exception) {
            // Registration errors are ignored
        }
    }

    override fun unregister(context: Context) {
        try {
            MiPushClient.unregisterPush(context.applicationContext)
            token = null
        } catch (e: Exception) {
            // Unregistration errors are ignored
        }
    }

    override fun getToken(): String? = token

    fun setToken(regId: String) {
        token = regId
    }
}
