/*
 * Finishes a WeChat authorization for a pending withdraw request using the given code. On success
 * it stores the returned user and tokens and resumes the withdrawal. On failure it drops the
 * pending withdraw, clears submitting and emits an error message.
 */
package com.zq.zqbao.feature.agent

import java.util.Locale
import kotlinx.coroutines.flow.update

internal class WeChatAuthHandler(
    private val viewModel: CashWithdrawViewModel,
    private val request: PendingAgentCashWithdrawRequest,
    private val code: String
) {
    suspend operator fun invoke() {
        // Matching is case-insensitive. A null mode, or any value other than "bind", takes the
        // login path.
        val normalizedMode = request.wechatAuthMode.orEmpty().lowercase(Locale.ROOT)
        viewModel.uiState.update { it.copy(isSubmitting = true) }
        // On success the access token is always saved and the refresh token only when non-null,
        // both before submitWithdraw runs. A failure without a message falls back to a bind- or
        // login-specific text.
        viewModel.repository.run {
            if (normalizedMode == "bind") bindWechat(code) else loginWechat(code)
        }.fold(
            onSuccess = { user ->
                viewModel.userRepository.saveTrackedUser(user)
                viewModel.appPreferences.setAppDhrate(user.accessToken)
                user.refreshToken?.let { viewModel.appPreferences.setAppRate(it) }
                viewModel.withdrawMessages.tryEmit("微信授权成功，正在提现...")
                viewModel.submitWithdraw()
            },
            onFailure = { throwable ->
                viewModel.pendingWithdraw = null
                viewModel.uiState.update { it.copy(isSubmitting = false) }
                viewModel.authMessages.tryEmit(
                    throwable.message ?: if (normalizedMode == "bind") {
                        "微信绑定失败"
                    } else {
                        "微信登录失败"
                    }
                )
            }
        )
    }
}
