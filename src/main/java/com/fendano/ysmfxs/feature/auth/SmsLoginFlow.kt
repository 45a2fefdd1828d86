/*
 * Logs in with phone and code, setting isLoggingIn in countdownState for the length of the request
 * and clearing it in finally. Success with non-null data runs onLoginSuccess, then sets isLoggedIn
 * on loginUiState, then emits LoginSuccess. Null data or an error shows a toast, and other result
 * states change nothing.
 */
package com.fendano.ysmfxs.feature.auth

import com.zq.zqbao.data.remote.model.TrackResponse
import com.zq.zqbao.data.remote.response.ResultState
import app.support.AppLog
import kotlinx.coroutines.flow.update

internal class SmsLoginFlow(
    private val viewModel: AuthViewModel,
    private val phone: String,
    private val code: String
) {
    suspend operator fun invoke() {
        // Only isLoggingIn changes, so a running resend countdown and the sending flag carry on
        // untouched.
        viewModel.countdownState.update { SmsLoginUiState(it.resendSeconds, it.isSendingCode, true) }
        try {
            val result = viewModel.remoteDataSource.loginWithCode(phone, code)
            
            when (result) {
                is ResultState.Success<*> -> {
                    val data = result.data as TrackResponse?
                    if (data != null) {
                        viewModel.onLoginSuccess(data, "短信验证码登录")
                        // copy keeps the other fields of loginUiState.
                        viewModel.loginUiState.value = viewModel.loginUiState.value.copy(isLoggedIn = true)
                        viewModel.toastEvents.emit(LoginSuccess)
                    } else {
                        viewModel.toastEvents.emit(ToastMessage("登录失败，请稍后重试"))
                    }
                }
                is ResultState.Error -> {
                    // Code and message go to the log before the message is shown.
                    AppLog.e("短信验证码登录失败：code=${result.code}, msg=${result.message}")
                    viewModel.toastEvents.emit(ToastMessage(result.message))
                }
                else -> {}
            }
        } finally {
            viewModel.countdownState.update { SmsLoginUiState(it.resendSeconds, it.isSendingCode, false) }
        }
    }
}
