/*
 * Turns teen mode on, with an optional password. It marks the shared UI state as loading and calls
 * the repository's enableTeenMode. On success it applies the result and clears the set-password
 * dialog and both of its fields. On failure it only clears loading. In both cases a message is
 * sent through submitPassword.
 */
package com.fendano.ysmfxs.feature.teen

import kotlinx.coroutines.flow.update

internal class OpenTeenModeJob(
    private val viewModel: TeenModeViewModel,
    private val password: String?
) {
    suspend fun run() {
                val uiState = viewModel.uiState
                uiState.update { it.copy(loading = true) }
                val result = viewModel.userRepository.enableTeenMode(password)
                result.onSuccess { state ->
                    val nextEnabled = state.enabled && state.hasPassword
                    uiState.update {
                        it.copy(
                            enabled = nextEnabled,
                            hasPassword = state.hasPassword,
                            agreed = if (nextEnabled) true else it.agreed,
                            loading = false,
                            showSetPasswordDialog = false,
                            setPassword = "",
                            setPasswordConfirm = "",
                        )
                    }
                    viewModel.submitPassword(
                        if (nextEnabled) "青少年模式已开启"
                        else "青少年模式开启失败",
                    )
                }
                // This is the failure path: loading is cleared and a fixed text stands in when the
                // exception message is null.
                result.exceptionOrNull()?.let {
                    uiState.update { state -> state.copy(loading = false) }
                    viewModel.submitPassword(
                        message = it.message ?: "开启青少年模式失败",
                    )
                }
    }
}
