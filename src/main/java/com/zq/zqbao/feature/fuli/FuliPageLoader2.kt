package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class FuliPageLoader2(private val viewModel: FuliViewModel) {
    suspend fun run(coroutineScope: CoroutineScope) {
        // The state is read on the IO dispatcher, and the view-model flows below are written back
        // on the caller's context.
        val state = withContext(Dispatchers.IO) {
            LoadPageStateCoroutine(viewModel, )
        }
        viewModel.progressFlow.value = state.rate
        viewModel.coinRateState.value = state.dhRate
        viewModel.cardState.value = state.rewardedEcpmYuan
        viewModel.reviewModeState.value = state.reviewMode
        // In review mode the task list is cleared, whatever the page returns.
        if (state.reviewMode) {
            viewModel.taskListState.update {
                it.copy(taskList = emptyList())
            }
        }
        viewModel.refreshWallet(showLoading = false)
        val cachedPage = state .cachedPage
        // A cached page fills the list before the network call, so the loading flag is set only
        // when there is no cache.
        if (cachedPage != null) {
            viewModel.syncTaskKeys(viewModel.parseTaskList(cachedPage, source = "cache"))
        }
        viewModel.taskListState.update {
            it.copy(
                isLoading = cachedPage == null,
                banners =  state .banners
            )
        }
        val fuliResult = viewModel.repository.loadFuliPage()

        fuliResult.onSuccess { page ->
            if (viewModel.pageSignature(page) != viewModel.lastEventKey) {
                viewModel.syncTaskKeys(viewModel.parseTaskList(page, source = "loadPage"))
            }
        }
        // On failure the loading flag is cleared and the error message shown, with a fixed
        // fallback text when the error has no message.
        fuliResult.onFailure { error ->
            viewModel.taskListState.update {
                it.copy(
                    isLoading = false,
                    errorMessage = error.message ?: "加载福利页失败"
                )
            }
        }
    }
}
