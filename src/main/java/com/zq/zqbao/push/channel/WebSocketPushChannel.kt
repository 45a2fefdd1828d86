/*
 * Provides a WebSocket channel that is always reported as supported; register makes a local token
 * from the current time in milliseconds, caches it and reports it to PushManager, while unregister
 * only clears the cached token.
 */
package com.zq.zqbao.push.channel

import android.content.Context
import com.zq.zqbao.push.PushChannel
import com.zq.zqbao.push.PushManager

class WebSocketPushChannel : IPushChannel {
    override val channel = PushChannel.WEBSOCKET
    private var token: String? = null

    override fun isSupported(context: Context): Boolean = true

    override fun register(context: Context) {
        try {
            val wsToken = "websocket_${System.currentTimeMillis()}"
            token = wsToken
            PushManager.onTokenReceived(PushChannel.WEBSOCKET, wsToken)
        } catch (e: Exception) {
        }
    }

    override fun unregister(context: Context) {
        try {
            token = null
        } catch (e: Exception) {
        }
    }

    override fun getToken(): String? = token
}
