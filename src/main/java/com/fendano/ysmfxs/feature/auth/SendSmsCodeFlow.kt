/*
 * Sends an SMS code to the phone and marks isSendingCode while the request runs. The finally block
 * clears that flag even when the call throws or is cancelled. On success it starts a one-second
 * countdown in viewModelScope, keeps it in loginJob and shows a toast. On error it shows the
 * server message.
 */
package com.fendano.ysmfxs.feature.auth

import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.api.SendSmsCodeResponse
import com.zq.zqbao.data.remote.response.ResultState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SendSmsCodeFlow(
    private val viewModel: AuthViewModel,
    private val phone: String
) {
    suspend operator fun invoke() {
        viewModel.countdownState.update { SmsLoginUiState(it.resendSeconds, true, it.isLoggingIn) }
        try {
            val result = viewModel.remoteDataSource.sendCode(phone)

            when (result) {
                is ResultState.Success<*> -> {
                    // 发送成功后启动倒计时
                    val data = result.data as SendSmsCodeResponse?
                    val secondsLeft = if (data != null && data.resendSeconds > 0) data.resendSeconds else 60

                    // Cancelling the earlier job stops two countdowns from writing resendSeconds
                    // at once.
                    viewModel.loginJob?.cancel()
                    // The countdown outlives this call, so the finally block clears isSendingCode
                    // right after launch, not after the countdown ends.
                    viewModel.loginJob = viewModel.viewModelScope.launch {
                        var timer = secondsLeft
                        // With 60 seconds this shows 60 down to 1, one per second, then 0.
                        while (timer > 0) {
                            viewModel.countdownState.update { SmsLoginUiState(timer, it.isSendingCode, it.isLoggingIn) }
                            delay(1000)
                            timer--
                        }
                        viewModel.countdownState.update { SmsLoginUiState(0, it.isSendingCode, it.isLoggingIn) }
                    }

                    // A null or blank server message falls back to the default text.
                    val msg = data?.message?.takeIf { it.isNotBlank() } ?: "验证码已发送"
                    viewModel.toastEvents.emit(ToastMessage(msg))
                }
                is ResultState.Error -> {
                    viewModel.toastEvents.emit(ToastMessage(result.message))
                }
                else -> {}
            }
        } finally {
            viewModel.countdownState.update { SmsLoginUiState(it.resendSeconds, false, it.isLoggingIn) }
        }
    }
}
