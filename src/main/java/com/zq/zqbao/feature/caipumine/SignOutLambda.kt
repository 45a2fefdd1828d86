/*
 * Signs out through the repository after a progress toast, then shows a success toast or the
 * failure's message (with a fixed fallback) and logs the failure.
 */
package com.zq.zqbao.feature.caipumine

import android.util.Log

class SignOutLambda(private val viewModel: MineViewModel) {
    suspend fun run() {
        viewModel._toastMessage.value = "正在退出登录..."
        val result = viewModel.userRepository.signOut()
        if (result.isSuccess) viewModel._toastMessage.value = "已退出登录"
        result.exceptionOrNull()?.let { throwable ->
            viewModel._toastMessage.value = throwable.message ?: "退出登录失败"
            Log.e("MineVM", "退出登录失败: " + throwable.message)
        }
    }
}
