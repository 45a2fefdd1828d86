/*
 * Exchanges a WeChat auth code for a login and reports progress through messageState. It sets
 * AuthLoading first, then AuthSuccessState or ErrorState. Before the request it logs the app id,
 * the package name, the code length, and the length of the value from getAppRate and whether it is
 * empty.
 */
package com.fendano.ysmfxs.feature.auth

import com.zq.zqbao.data.remote.model.TrackResponse
import com.zq.zqbao.data.remote.response.ResultState
import app.support.AppLog
import config.DeviceConstants

internal class WechatLoginFlow(
    private val viewModel: AuthViewModel,
    private val authCode: String
) {
    suspend operator fun invoke() {
        viewModel.messageState.value = AuthLoading
        val currentToken = viewModel.prefs.getAppRate()
        val hasToken = !currentToken.isNullOrEmpty()
        val wxAppId = DeviceConstants.wxAppId
        val packageName = viewModel.appContext.packageName
        AppLog.e("[WX-AUTH] authCodeReceived: wxAppId=$wxAppId, packageName=$packageName, codeLen=${authCode.length}, hasToken=$hasToken, tokenLen=${currentToken?.length ?: 0}")

        var result = viewModel.remoteDataSource.wechatLogin(authCode)

        // 如果遇到 401，尝试重试一次
        if (result is ResultState.Error) {
            // The retry runs once and with no delay when the code is 401 or the message contains
            // "401" or "未授权". The second result is used whatever it is.
            if (result.code == 401 || result.message.contains("401") || result.message.contains("未授权")) {
                result = viewModel.remoteDataSource.wechatLogin(authCode)
            }
        }
        
        // Any other result state leaves AuthLoading in messageState.
        when (result) {
            is ResultState.Success<*> -> {
                (result.data as TrackResponse?)?.let { loginData ->
                    viewModel.onLoginSuccess(loginData, "微信登录")
                }
                // This runs even when data is null, in which case onLoginSuccess is skipped.
                viewModel.messageState.value = AuthSuccessState
            }
            is ResultState.Error -> {
                AppLog.e("微信登录失败：code=${result.code}, msg=${result.message}")
                viewModel.messageState.value = ErrorState(result.message)
            }
            else -> {}
        }
    }
}
