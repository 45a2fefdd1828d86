/*
 * Keeps the latest push token and its channel name in a private SharedPreferences file, plus a
 * flag saying whether that token has been reported. saveToken compares the new pair with the
 * stored pair, writes both, and clears the flag only when either value differs. A true result
 * tells the caller a report is due. markTokenReported sets the flag and isTokenReported reads it,
 * defaulting to false.
 */
package com.zq.zqbao.push.token

import android.content.Context
import android.content.SharedPreferences

import com.zq.zqbao.push.PushChannel

/**
 * 推送Token管理器 - 负责 Token 的本地持久化和刷新检测
 *
 * 使用 SharedPreferences 存储 Token 信息，
 * 支持 Token 变更检测（避免重复上报）
 */
class PushTokenManager(context: Context) {

    private val prefs: SharedPreferences = context.applicationContext
        .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * 保存或更新推送Token
     *
     * @return true=Token有变化需要上报, false=Token未变化无需上报
     */
    fun saveToken(channel: PushChannel, token: String): Boolean {
        val lastToken = getToken()
        val lastChannel = getChannel()
        // Either part differing counts as a change: stored "abc" on channel A, then "abc" on
        // channel B gives true. On the first call nothing is stored, and null never equals the
        // non-null token, so the result is true.
        val changed = (lastToken != token) || (lastChannel != channel.channelName)

        prefs.edit().apply {
            putString(KEY_TOKEN, token)
            putString(KEY_CHANNEL, channel.channelName)
            if (changed) {
                // Re-saving an unchanged pair leaves an earlier true flag in place, so the same
                // token is not reported twice.
                putBoolean(KEY_TOKEN_REPORTED, false) // 标记新Token未上报
            }
            // apply writes asynchronously, but reads from this same prefs instance see the new
            // values at once.
            apply()
        }

        if (changed) {
            "Token 已更新: channel=${channel.channelName}, token=${token.take(10)}..."
        }
        return changed
    }

    /**
     * 获取已保存的Token
     */
    fun getToken(): String? = prefs.getString(KEY_TOKEN, null)

    /**
     * 获取已保存的通道
     */
    fun getChannel(): String? = prefs.getString(KEY_CHANNEL, null)

    /**
     * 标记Token已上报成功
     */
    fun markTokenReported() {
        prefs.edit().putBoolean(KEY_TOKEN_REPORTED, true).apply()
    }

    /**
     * 检查Token是否已上报
     */
    fun isTokenReported(): Boolean = prefs.getBoolean(KEY_TOKEN_REPORTED, false)

    /**
     * 清除Token
     */
    fun clearToken() {
        // Removes every key in this file, so the reported flag also reads false afterwards.
        prefs.edit().clear().apply()
    }

    companion object {
        private const val TAG = "PushTokenManager"
        private const val PREF_NAME = "push_token_prefs"
        private const val KEY_TOKEN = "push_token"
        private const val KEY_CHANNEL = "push_channel"
        private const val KEY_TOKEN_REPORTED = "push_token_reported"
    }
}
