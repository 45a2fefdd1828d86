/*
 * Turns teen mode off using the given password. It marks the shared UI state as loading and asks
 * the user repository to disable the mode. On success it applies the returned state and closes the
 * verify dialog. On failure it only clears loading. In both cases a message goes out through
 * viewModel.submitPassword.
 */
package com.fendano.ysmfxs.feature.teen

import kotlinx.coroutines.flow.update

internal class CloseTeenModeJob(
    private val viewModel: TeenModeViewModel,
    private val password: String
) {
    suspend fun run() {
                val uiState = viewModel.uiState
                uiState.update { it.copy(loading = true) }
                val result = viewModel.userRepository.disableTeenMode(password)
                result.onSuccess { state ->
                    val nextEnabled = state.enabled && state.hasPassword
                    uiState.update {
                        it.copy(
                            enabled = nextEnabled,
                            hasPassword = state.hasPassword,
                            agreed = false,
                            loading = false,
                            showVerifyPasswordDialog = false,
                            verifyPassword = "",
                        )
                    }
                    viewModel.submitPassword(
                        if (nextEnabled) "青少年模式关闭失败"
                        else "青少年模式已关闭",
                    )
                }
                // This runs only on failure, so enabled and the dialog fields keep their current
                // values. When the exception has no message, a fixed text is used.
                result.exceptionOrNull()?.let {
                    uiState.update { state -> state.copy(loading = false) }
                    viewModel.submitPassword(
                        message = it.message ?: "关闭青少年模式失败",
                    )
                }
    }
}
