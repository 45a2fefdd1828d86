/*
 * Runs the authentication calls (send SMS code, code login, WeChat login) through safeApiCall,
 * which returns a ResultState, and then passes each result to a logging hook. saveLoginInfo writes
 * the tokens and user fields from a successful response into AppPreferences. The logging helpers
 * live in the companion, and debugLog writes nothing, so logging has no side effects.
 */
package com.fendano.ysmfxs.feature.auth

import base.BaseRepository
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.TrackResponse
import com.zq.zqbao.data.remote.response.ResultState
import app.settings.AppPreferences

class AuthRepository(
    internal val apiService: ApiService,
    private val prefs: AppPreferences
) : BaseRepository() {

    companion object {
        /**
         * Only Success and Error produce a message, and any other state is ignored.
         */
        private fun logResult(apiName: String, resultState: ResultState) {
            when (resultState) {
                is ResultState.Success<*> -> {
                    debugLog("[API] $apiName -> SUCCESS, dataType=${resultState.data?.javaClass?.simpleName ?: "null"}")
                }
                is ResultState.Error -> {
                    debugLog("[API] $apiName -> ERROR code=${resultState.code}, msg=${resultState.message}")
                }
                else -> {}
            }
        }

        // Debug log hook; messages are not written anywhere.
        private fun debugLog(message: String) {
        }
    }

    /**
     * 发送短信验证码
     */
    suspend fun sendCode(phone: String): ResultState {
        // safeApiCall wraps the request coroutine so that the result comes back as a ResultState.
        val result = safeApiCall { SendSmsCodeCoroutine(this, phone)() }
        logResult("/app/auth/send-code", result)
        return result
    }

    /**
     * 验证码登录
     */
    suspend fun loginWithCode(phone: String, code: String): ResultState {
        val result = safeApiCall { SmsCodeLoginCoroutine(this, phone, code)() }
        logResult("/app/auth/code-login", result)
        return result
    }

    /**
     * 微信登录
     */
    suspend fun wechatLogin(code: String): ResultState {
        // The stored token is read only to log its length, and 0 is logged when there is none.
        val token = prefs.getAccessToken()
        debugLog("[API] POST /app/auth/wechat-login -> request, tokenLen=${token?.length ?: 0}, codeLen=${code.length}")
        val result = safeApiCall { WechatLoginCoroutine(this, code)() }
        logResult("/app/auth/wechat-login", result)
        return result
    }

    /**
     * 保存登录信息
     */
    suspend fun saveLoginInfo(trackResponse: TrackResponse) {
        debugLog("saveLoginInfo: uid=${trackResponse.user.uid}, loginType=${trackResponse.user.loginType}, tokenLen=${trackResponse.accessToken.length}")
        prefs.setAppDhrate(trackResponse.accessToken)       // access token
        // Without a refresh token, the previously stored one is left unchanged.
        trackResponse.refreshToken?.let { prefs.setAppRate(it) } // refresh token
        // A null name, avatar or code is stored as an empty string.
        prefs.saveUserInfo(
            trackResponse.user.id,
            trackResponse.user.uid,
            trackResponse.user.account,
            trackResponse.user.name ?: "",
            trackResponse.user.avatar ?: "",
            trackResponse.user.code ?: ""
        )
    }
}
