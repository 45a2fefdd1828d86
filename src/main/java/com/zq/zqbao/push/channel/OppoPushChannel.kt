/*
 * Registers with the OPPO push SDK through HeytapPushManager. register checks that both appKey and
 * appSecret are configured, initialises the SDK, and then registers with a callback object. The
 * token arrives later in onRegister, which caches it in tokenValue and passes it to
 * PushManager.onTokenReceived; the other callbacks only log or do nothing. getToken reads the
 * cache and unregister clears it. Every SDK call is wrapped so exceptions are only logged in debug
 * builds.
 */
package com.zq.zqbao.push.channel

import android.content.Context
import android.util.Log
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.zq.zqbao.BuildConfig
import com.zq.zqbao.push.PushChannel
import com.zq.zqbao.push.PushManager

/**
 * OPPO 推送渠道实现
 *
 * 封装 OPPO Push SDK (HeytapPushManager)
 * Token 通过 register 回调 onRegister(responseCode, regId) 获取
 */
class OppoPushChannel : IPushChannel {

    private var tokenValue: String? = null

    override val channel: PushChannel = PushChannel.OPPO

    override fun register(context: Context) {
        try {
            val appKey = PushManager.getConfig(PushChannel.OPPO, "appKey") ?: ""
            val appSecret = PushManager.getConfig(PushChannel.OPPO, "appSecret") ?: ""

            // Missing credentials end registration silently, before the SDK is initialised.
            if (appKey.isEmpty() || appSecret.isEmpty()) {
                return
            }

            // 初始化推送
            HeytapPushManager.init(context.applicationContext, true)

            // Runs after init within the same call. The result comes back only through the
            // callback below, so register returns before any token exists.
            HeytapPushManager.register(
                context.applicationContext,
                appKey,
                appSecret,
                object : ICallBackResultService {
                    override fun onRegister(responseCode: Int, registerID: String?) {
                        // Success requires responseCode 0 and a non-empty registerID. For example,
                        // code 0 with an empty ID is logged as a failure and nothing is cached.
                        if (responseCode == 0 && !registerID.isNullOrEmpty()) {
                            tokenValue = registerID
                            if (BuildConfig.DEBUG) Log.i(TAG, "OPPO推送注册成功: ${registerID.take(10)}...")
                            PushManager.onTokenReceived(PushChannel.OPPO, registerID)
                        } else {
                            if (BuildConfig.DEBUG) Log.e(TAG, "OPPO推送注册失败: responseCode=$responseCode")
                        }
                    }

                    // Only logs; tokenValue is cleared in unregister, not here.
                    override fun onUnRegister(responseCode: Int) {
                        if (BuildConfig.DEBUG) Log.i(TAG, "OPPO推送注销: responseCode=$responseCode")
                    }

                    override fun onGetPushStatus(responseCode: Int, status: Int) {
                        if (BuildConfig.DEBUG) Log.d(TAG, "OPPO推送状态: responseCode=$responseCode, status=$status")
                    }

                    override fun onGetNotificationStatus(responseCode: Int, status: Int) {
                        // 不做处理
                    }

                    override fun onSetPushTime(responseCode: Int, pushTime: String?) {
                        // 不做处理
                    }

                    override fun onError(responseCode: Int, errorMsg: String?) {
                        if (BuildConfig.DEBUG) Log.e(TAG, "OPPO推送错误: responseCode=$responseCode, msg=$errorMsg")
                    }
                }
            )
        } catch (e: Exception) {
            if (BuildConfig.DEBUG) Log.e(TAG, "OPPO推送注册失败: ${e.message}")
        }
    }

    override fun unregister(context: Context) {
        try {
            HeytapPushManager.unRegister()
            // Cleared right after the unregister request, whatever the SDK later reports in
            // onUnRegister.
            tokenValue = null
        } catch (e: Exception) {
            if (BuildConfig.DEBUG) Log.e(TAG, "OPPO推送注销失败: ${e.message}")
        }
    }

    override fun getToken(): String? = tokenValue

    override fun isSupported(context: Context): Boolean {
        return try {
            // An exception during the support check counts as unsupported.
            HeytapPushManager.isSupportPush(context.applicationContext)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 设置 OPPO 推送 Token
     */
    fun setToken(regId: String) {
        // Stores the ID without logging or notifying PushManager.
        tokenValue = regId
    }

    companion object {
        private const val TAG = "OppoPush"
    }
}
