/*
 * Collects auth results for as long as the calling coroutine lives and ignores callbacks meant for
 * other scenes. A login callback with errCode 0 and a non-null code leads to doWeChatLogin, and
 * any other outcome posts an error message.
 */
package com.fendano.ysmfxs.feature.auth

import app.support.AppLog

internal suspend fun loginCoroutine(viewModel: AuthViewModel) {
    viewModel.wechatManager.authFlowView.collect { authResult ->
        val state = viewModel.wechatManager.matchesScene(authResult, "login")
        if (!state) {
            val authState = authResult.state
            val scene = viewModel.wechatManager.sceneFromState(authState)
            AppLog.d("[WX-AUTH] ignore auth callback for scene=$scene, state=$authState")
            // This skips only the current item; collection keeps going.
            return@collect
        }
        val errorCode = authResult.errCode
        val code = authResult.code
        if (errorCode == 0 && code != null) {
            viewModel.doWeChatLogin(code)
        } else {
            // errCode -2 means cancelled and -4 means denied; any other code, including 0 with a
            // null code, gets the generic failure text.
            val errorMessage = when (errorCode) {
                -2 -> "已取消微信授权"
                -4 -> "微信授权被拒绝"
                else -> "微信授权失败"
            }
            viewModel.messageState.value = ErrorState(errorMessage)
        }
    }
}
