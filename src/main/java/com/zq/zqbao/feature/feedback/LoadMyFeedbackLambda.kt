/*
 * Runs one load of the user's feedback for MyFeedbackViewModel, writing the start flags and then
 * the repository result into its mutable state.
 */
package com.zq.zqbao.feature.feedback

import kotlinx.coroutines.flow.update

internal class LoadMyFeedbackLambda(
    private val viewModel: MyFeedbackViewModel,
    private val isRefreshing: Boolean,
) {
    suspend operator fun invoke() {
        // Clears any earlier error as the request starts.
        viewModel.mutableState.update {
            it.copy(
                isLoading = !isRefreshing,
                isRefreshing = isRefreshing,
                errorMessage = null,
            )
        }

        // Page and size are fixed, so each call replaces the list rather than appending to it.
        viewModel.repository.fetchMyFeedback(page = 1, pageSize = 10).onSuccess { data ->
            viewModel.mutableState.update {
                it.copy(
                    isLoading = false,
                    isRefreshing = false,
                    list = data.list,
                    total = data.total,
                    page = data.page,
                    pageSize = data.pageSize,
                    hasMore = data.hasMore,
                    errorMessage = null,
                )
            }
        }.onFailure { e ->
            viewModel.mutableState.update {
                // Failure empties list, total and hasMore but keeps page and pageSize; a null
                // message gets a fixed fallback.
                it.copy(
                    isLoading = false,
                    isRefreshing = false,
                    list = emptyList(),
                    total = 0,
                    hasMore = false,
                    errorMessage = e.message ?: "加载反馈记录失败",
                )
            }
        }
    }
}
