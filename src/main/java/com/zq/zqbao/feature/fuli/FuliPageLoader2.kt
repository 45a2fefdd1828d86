/*
 * Loads the welfare page for FuliViewModel, showing local data first and then network data. On the
 * IO dispatcher it reads the rates, review flag and cached page, then pushes them into the view
 * model's state flows. After a wallet refresh it applies the cached page if there is one, then
 * fetches the page from the repository. A fetched page is applied only when its signature differs
 * from lastPageSignature, and a failure ends loading with an error message.
 */
package com.zq.zqbao.feature.fuli
import com.zq.zqbao.data.remote.model.FuliPageResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class FuliPageLoader2(private val viewModel: FuliViewModel) {
    suspend fun run(coroutineScope: CoroutineScope) {
        // All adGate reads run together off the main thread and are returned as a single snapshot.
        val state = withContext(Dispatchers.IO) {
            LoadPageState(
                viewModel.adGate.getRate(),
                viewModel.adGate.getDhRate(),
                viewModel.adGate.getRewardedEcpmYuan(),
                viewModel.adGate.getFk() == 1,
                viewModel.adGate.loadFuliPageCache(),
            )
        }
        viewModel.progressFlow.value = state.rate
        viewModel.coinRateState.value = state.dhRate
        viewModel.cardState.value = state.rewardedEcpmYuan
        viewModel.reviewModeState.value = state.reviewMode
        // Review mode empties the task list before any page is applied.
        if (state.reviewMode) {
            viewModel.taskListState.update {
                it.copy(tasks = emptyList())
            }
        }
        viewModel.refreshWallet(false)
        val cachedPage = state .cachedPage
        if (cachedPage != null) {
            viewModel.syncClaimableTasks(FuliViewModel.applyPageResponse(viewModel, cachedPage, "cache"))
        }
        // The spinner shows only when no cached page was available to display.
        viewModel.taskListState.update {
            it.copy(
                isLoading = cachedPage == null,
            )
        }
        val fuliResult = viewModel.repository.getFuliPage()

        fuliResult.onSuccess { page ->
            if (FuliViewModel.pageSignature(page) != viewModel.lastPageSignature) {
                viewModel.syncClaimableTasks(FuliViewModel.applyPageResponse(viewModel, page, "loadPage"))
            }
        }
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

/** What the page shows before the network answers: rates, the review flag and the cached page. */
private class LoadPageState(
    val rate: Double,
    val dhRate: Double,
    val rewardedEcpmYuan: Double,
    val reviewMode: Boolean,
    val cachedPage: FuliPageResponse?,
)
