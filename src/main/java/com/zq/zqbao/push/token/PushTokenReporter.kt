/*
 * Sends push token registration, unregistration and message-read calls to the backend through
 * ApiService. Each call is launched on one shared IO coroutine scope, so these methods return
 * before the network call finishes. Each body runs inside try/catch and only checks the response
 * code, treating 0 as success. Errors and non-zero codes go no further, so callers get no result
 * back. Tracking whether a token was reported stays with the caller.
 */
package com.zq.zqbao.push.token

import app.settings.AppPreferences

import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.push.PushChannel

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 推送Token上报服务 - 负责将获取到的Token上报到后端服务器
 *
 * 调用后端API完成推送Token同步
 *
 * 设计要点：
 *   - 所有操作异步执行
 *   - 静默失败（不抛出异常）
 */
@Singleton
class PushTokenReporter @Inject constructor(
    private val apiService: ApiService,
    private val appPreferences: AppPreferences
) {

    /**
     * This scope lives as long as this singleton, so launched calls are not tied to any screen and
     * keep running after the caller is gone.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * 上报推送Token到服务器（异步静默）
     *
     * @param channel 推送渠道
     * @param pushToken 推送Token
     * @param deviceId 设备唯一标识（默认使用用户编码）
     */
    fun reportToken(
        channel: PushChannel,
        pushToken: String,
        deviceId: String? = null
    ) {
        scope.launch {
            try {
                // The device ID comes from the explicit argument first, then the stored user code.
                // If both are null, an empty string is sent.
                val finalDeviceId = deviceId
                    ?: appPreferences.getUserCode()
                    ?: ""

                "开始上报推送Token: channel=${channel.channelName}, device=$finalDeviceId"

                // The channel is sent by its channelName string, the same value PushTokenManager
                // stores.
                val request = mapOf(
                    "pushChannel" to channel.channelName,
                    "pushToken" to pushToken,
                    "deviceId" to finalDeviceId
                )

                val response = apiService.registerPushToken(request)

                // A non-zero code is treated as failure. No retry happens.
                if (response.code != 0) {
                    "推送Token上报失败: code=${response.code}, msg=${response.msg}"
                }
            } catch (e: Exception) {
                "推送Token上报异常: ${e.message}"
            }
        }
    }

    /**
     * 注销推送Token
     *
     * @param channel 推送渠道
     * @param pushToken 推送Token
     */
    fun unregisterToken(channel: PushChannel, pushToken: String) {
        scope.launch {
            try {
                "开始注销推送Token: channel=${channel.channelName}"

                // Unregistration identifies the token by channel and token only; no device ID is
                // sent.
                val request = mapOf(
                    "pushChannel" to channel.channelName,
                    "pushToken" to pushToken
                )

                val response = apiService.unregisterPushToken(request)

                if (response.code != 0) {
                    "推送Token注销失败: code=${response.code}, msg=${response.msg}"
                }
            } catch (e: Exception) {
                "推送Token注销异常: ${e.message}"
            }
        }
    }

    /**
     * 标记推送消息为已读
     *
     * @param messageId 推送消息ID
     */
    fun reportMessageRead(messageId: String) {
        scope.launch {
            try {
                // Success is only checked for code 0; any other code goes unhandled.
                val response = apiService.markPushMessageRead(messageId)

                if (response.code == 0) {
                    "消息已读上报成功: $messageId"
                }
            } catch (e: Exception) {
                "消息已读上报异常: ${e.message}"
            }
        }
    }

    companion object {
        private const val TAG = "PushTokenReporter"
    }
}
