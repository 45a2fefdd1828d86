/*
 * Connects the Honor push SDK to the shared channel interface. register initialises the client and
 * asks for a token asynchronously. The success callback caches the token in tokenValue and
 * forwards it to PushManager.onTokenReceived, and getToken simply reads that cache. tokenValue is
 * the only state: the callback and setToken write it, and unregister clears it. Every SDK call is
 * wrapped so exceptions are logged in debug builds and never reach the caller.
 */
package com.zq.zqbao.push.channel

import android.content.Context
import android.util.Log
import com.hihonor.push.sdk.HonorPushCallback
import com.hihonor.push.sdk.HonorPushClient
import com.zq.zqbao.BuildConfig
import com.zq.zqbao.push.PushChannel
import com.zq.zqbao.push.PushManager

/**
 * 荣耀推送渠道实现
 *
 * 使用 HonorPushClient 获取和管理推送 Token
 */
class HonorPushChannel : IPushChannel {

    /**
     * Null until a token arrives; getToken returns whatever was last stored here.
     */
    private var tokenValue: String? = null

    override val channel: PushChannel = PushChannel.HONOR

    override fun register(context: Context) {
        try {
            // 初始化荣耀推送
            HonorPushClient.getInstance().init(context.applicationContext, true)
            // 获取 Token
            HonorPushClient.getInstance().getPushToken(object : HonorPushCallback<String> {
                override fun onSuccess(result: String?) {
                    // A null or empty result is dropped without logging, so the cache and
                    // PushManager both keep their previous state.
                    if (!result.isNullOrEmpty()) {
                        tokenValue = result
                        PushManager.onTokenReceived(PushChannel.HONOR, result)
                        // Only the first 10 characters are logged, and only in debug builds.
                        if (BuildConfig.DEBUG) Log.i(TAG, "荣耀推送Token获取成功: ${result.take(10)}...")
                    }
                }

                override fun onFailure(errorCode: Int, errorString: String?) {
                    if (BuildConfig.DEBUG) Log.e(TAG, "荣耀推送Token获取失败: code=$errorCode, msg=$errorString")
                }
            })
        } catch (e: Exception) {
            if (BuildConfig.DEBUG) Log.e(TAG, "荣耀推送注册失败: ${e.message}")
        }
    }

    override fun unregister(context: Context) {
        try {
            HonorPushClient.getInstance().deletePushToken(object : HonorPushCallback<Void> {
                override fun onSuccess(result: Void?) {
                }

                override fun onFailure(errorCode: Int, errorString: String?) {
                    if (BuildConfig.DEBUG) Log.e(TAG, "荣耀推送Token删除失败: code=$errorCode, msg=$errorString")
                }
            })
            // Cleared right after the delete request is issued rather than in onSuccess, so the
            // local token is gone even if the SDK later reports a deletion failure.
            tokenValue = null
        } catch (e: Exception) {
            if (BuildConfig.DEBUG) Log.e(TAG, "荣耀推送注销失败: ${e.message}")
        }
    }

    override fun getToken(): String? = tokenValue

    override fun isSupported(context: Context): Boolean {
        return try {
            // Any exception from the support check is treated as unsupported.
            HonorPushClient.getInstance().checkSupportHonorPush(context.applicationContext)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 设置荣耀推送Token
     */
    fun setToken(newToken: String) {
        // Unlike the registration callback, this path updates the cache without notifying
        // PushManager.
        tokenValue = newToken
        if (BuildConfig.DEBUG) Log.i(TAG, "荣耀推送Token已更新: ${newToken.take(10)}...")
    }

    companion object {
        private const val TAG = "HonorPush"
    }
}
