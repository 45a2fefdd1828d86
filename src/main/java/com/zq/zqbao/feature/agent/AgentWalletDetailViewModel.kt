/*
 * Pages the wallet detail records into uiState through CommissionPageLoader and handles WeChat
 * confirm-receipt taps. Two shared flows carry one-off messages to the UI. In the code shown,
 * refreshSignals receives failure texts and loadMoreSignals receives success and status texts.
 * After a confirm tap, pendingWithdrawId keeps the record's numeric id. launchWithdrawStatusSync
 * runs syncWithdrawStatus, which reloads the first page once the sync succeeds.
 */
package com.zq.zqbao.feature.agent

import app.compose.dispatch.EventReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.wechat.WechatManager
import com.zq.zqbao.data.remote.model.AgentWalletDetailItem

class AgentWalletDetailViewModel(
    val repository: AgentWalletRepository,
    internal val wechatManager: WechatManager,
    @JvmField internal val eventTracker: EventReporter,
) : ViewModel() {

    /**
     * The initial values match what loadFirstPage requests: page 1, a page size of 20, and loading
     * set.
     */
    internal val uiState = MutableStateFlow(
        AgentWalletDetailUiState(
            isLoading = true, records = emptyList(), total = 0, page = 1, pageSize = 20,
            hasMore = false, isLoadingMore = false, errorMessage = null
        )
    )
    val uiStateFlow = uiState.asStateFlow()

    /**
     * An extra buffer of one lets tryEmit hand a message to a slow collector without suspending; a
     * message emitted while nothing collects is dropped.
     */
    val loadMoreSignals = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val loadMoreSignalsFlow = loadMoreSignals.asSharedFlow()

    val refreshSignals = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val refreshSignalsFlow = refreshSignals.asSharedFlow()

    var pendingWithdrawId: Int? = null

    init {
        viewModelScope.launch {
            // WeChat's merchant-transfer results, handled by StateFlowCollector variant 1.
            wechatManager.transferFlowView.collect(StateFlowCollector(this@AgentWalletDetailViewModel, 1))
        }
        loadFirstPage()
    }

    fun loadFirstPage() {
        // 20 already lies within 1..50, so the clamp keeps it at 20.
        val targetPageSize = 20.coerceIn(1, 50)
        viewModelScope.launch {
            CommissionPageLoader(this@AgentWalletDetailViewModel, 1, targetPageSize).load()
        }
    }

    fun loadMore() {
        eventTracker.logEvent("wallet_detail_load_more", "page=${uiState.value.page}")
        val current = uiState.value
        // The event above is logged even when an active load or a missing next page ends the call
        // here.
        if (current.isLoading || current.isLoadingMore || !current.hasMore) return
        val nextPage = current.page + 1
        // Falls back to 20 when the stored page size is not positive
        val targetPageSize = (current.pageSize.takeIf { it > 0 } ?: 20).coerceIn(1, 50)
        viewModelScope.launch {
            CommissionPageLoader(this@AgentWalletDetailViewModel, nextPage, targetPageSize).load()
        }
    }

    /** The wallet detail row's WeChat confirm-receipt button: opens WeChat's merchant-transfer page. */
    fun onWechatConfirmClick(item: AgentWalletDetailItem) {
        eventTracker.logEvent(
            "wallet_detail_wechat_confirm",
            "recordId=${item.id},processStatus=${item.processStatus},hasQuery=${!item.wechatConfirmQuery.isNullOrBlank()}"
        )
        // A null or blank confirm query reports an error and never calls WeChat.
        val confirmQuery = item.wechatConfirmQuery?.trim().orEmpty()
        if (confirmQuery.isBlank()) {
            refreshSignals.tryEmit("确认参数缺失，请稍后重试")
            return
        }
        val result = wechatManager.openMerchantTransfer(confirmQuery)
        // pendingWithdrawId is set only when the id parses to a positive Int, and whether or
        // not the confirmation succeeded.
        item.id.toIntOrNull()?.takeIf { it > 0 }?.let { pendingWithdrawId = it }
        // Error text goes to refreshSignals and success text to loadMoreSignals.
        if (result.isError) {
            refreshSignals.tryEmit(result.message)
        } else {
            loadMoreSignals.tryEmit(result.message)
        }
    }

    fun launchWithdrawStatusSync(withdrawId: Int) {
        // The sync runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { syncWithdrawStatus(withdrawId) }
    }
}
