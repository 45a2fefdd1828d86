/*
 * Loads the feedback page config into the list view model's state. A loading flag is set and any
 * old error is cleared before the fetch. The flag is then cleared again with either the new config
 * or an error message.
 */
package com.zq.zqbao.feature.feedback

import kotlinx.coroutines.flow.update

suspend fun loadFeedbackConfig(viewModel: FeedbackListViewModel) {
    viewModel.mutableState.update { it.copy(isLoadingConfig = true, errorMessage = null) }
    viewModel.repository.fetchPageConfig()
        .onSuccess { config ->
            viewModel.mutableState.update {
                it.copy(isLoadingConfig = false, config = config, errorMessage = null)
            }
        }
        .onFailure { error ->
            viewModel.mutableState.update {
                it.copy(isLoadingConfig = false, errorMessage = error.message ?: "加载反馈配置失败")
            }
        }
}
