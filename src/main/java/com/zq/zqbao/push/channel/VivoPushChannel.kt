/*
 * Wraps the vivo PushClient SDK as an IPushChannel. register initializes the client and turns push
 * on; when the callback reports success it reads the regId, caches it and hands it to
 * PushManager.onTokenReceived. unregister turns push off and clears the cached token, and setToken
 * lets other code store a regId directly. SDK exceptions are swallowed, so callers see false or a
 * null token rather than an error.
 */
package com.zq.zqbao.push.channel

import android.content.Context
import com.vivo.push.PushClient
import com.zq.zqbao.push.PushChannel
import com.zq.zqbao.push.PushManager

/**
 * vivo Push 通道
 */
class VivoPushChannel : IPushChannel {

    companion object {
        private const val TAG = "VivoPush"
    }

    override val channel = PushChannel.VIVO
    private var token: String? = null

    override fun isSupported(context: Context): Boolean = try {
        PushClient.getInstance(context.applicationContext).isSupport
    } catch (e: Exception) {
        false
    }

    override fun register(context: Context) {
        try {
            PushClient.getInstance(context.applicationContext).initialize()
            PushClient.getInstance(context.applicationContext).turnOnPush { state ->
                // Only state 0 means the push service was turned on
                if (state == 0) {
                    // The regId is read only after a successful turnOnPush; a null or empty regId
                    // leaves the cached token unchanged and PushManager is not notified.
                    val regId = PushClient.getInstance(context.applicationContext).regId
                    if (!regId.isNullOrEmpty()) {
                        token = regId
                        PushManager.onTokenReceived(PushChannel.VIVO, regId)
                    }
                }
            }
        } catch (e: Exception) {
            // Registration errors are ignored
        }
    }

    override fun unregister(context: Context) {
        try {
            PushClient.getInstance(context.applicationContext).turnOffPush { }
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
