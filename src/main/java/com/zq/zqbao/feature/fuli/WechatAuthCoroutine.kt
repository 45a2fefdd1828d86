/*
 * Sends a pending withdrawal's WeChat auth code to the bind or login call, depending on the
 * request's mode. On success it stores the returned user and tokens, broadcasts a refresh, shows a
 * toast and confirms the withdrawal. On failure it clears the pending request, drops the
 * submitting flag and emits the error message. WechatAuthCoroutine wraps this as a suspend block
 * that takes a scope.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.TrackResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.util.Locale

internal suspend fun WithdrawViewModel2.wechatAuth(request: PendingWithdrawRequest, authCode: String) {
    uiState.update { it.copy(isSubmitting = true) }
    // The mode is lowercased with Locale.ROOT, so "BIND" also matches. A null mode or any other
    // value falls through to login.
    val authMode = request.wechatAuthMode?.lowercase(Locale.ROOT)
    val isBindMode = authMode == "bind"

    val response = if (isBindMode) {
        repository.bindWechat(authCode)
    } else {
        repository.loginWechat(authCode)
    }
    val error = response.exceptionOrNull()
    if (error == null) {
        val tracked: TrackResponse = response.getOrThrow()
        userRepository.saveTrackedUser(tracked)
        appPreferences.setAppDhrate(tracked.accessToken)
        tracked.refreshToken?.let {
            appPreferences.setAppRate(it)
        }
        sendUserRefreshBroadcast(request.source)
        toastEvents.tryEmit("微信授权成功，正在提现...")
        trackAction("wechat_auth_success", "source=" + describeSource(request.source))
        confirmWithdraw()
    } else {
        pendingRequest = null
        uiState.update { it.copy(isSubmitting = false) }
        // The mode-specific text is used only when the error carries no message of its own.
        val message = error.message
            ?: if (isBindMode) "微信绑定失败" else "微信登录失败"
        messageEvents.tryEmit(message)
        trackAction("wechat_auth_fail", "mode=" + (authMode ?: "") + ",message=" + (error.message ?: ""))
    }
}

/** The WeChat code's authorisation as a coroutine block (WechatAuthCollector launches it). */
class WechatAuthCoroutine(
    private val viewModel: WithdrawViewModel2,
    private val request: PendingWithdrawRequest,
    private val code: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.wechatAuth(request, code)
}
