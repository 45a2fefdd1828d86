/*
 * Drives a withdraw and account-detail screen from one StateFlow: a header built from the withdraw
 * config, plus coin and cash tabs that page in flow records. Tab 0 means coin and any other index
 * means cash when loading and updating. Each load marks its tab refreshing or loading-more before
 * launching loadAccountFlow, which hands the results to AccountDetailLoadReducer or to a failure
 * transform. WeChat transfer outcomes leave through two shared flows.
 */
package com.zq.zqbao.feature.fuli

import app.compose.dispatch.EventReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.wechat.WechatManager
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

class WithdrawViewModel(
    private val repository: FuliRepository,
    private val wechatManager: WechatManager,
    val eventTracker: EventReporter
) : ViewModel() {

    /**
     * Placeholder header values and a loading header stay until loadWithdrawConfig finishes.
     */
    private val _state = MutableStateFlow(
        FuliAccountDetailUiState(
            "0",
            "0.00",
            "10000",
            0,
            true,
            AccountDetailTabUiState(),
            AccountDetailTabUiState()
        )
    )
    val uiState: StateFlow<FuliAccountDetailUiState> = _state.asStateFlow()

    /**
     * One buffer slot lets tryEmit pass on a value without suspending; with no collector, or with
     * the slot still full, the value is dropped.
     */
    val _effects = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val effectFlow = _effects.asSharedFlow()

    val _messages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val messageFlow = _messages.asSharedFlow()

    /**
     * The three coroutines run independently, so the header, the first coin page and the WeChat
     * collector start without waiting on each other.
     */
    init {
        viewModelScope.launch {
            loadWithdrawConfig()
        }
        viewModelScope.launch {
            loadAccountFlow(0, 1, false)
        }
        // WeChat's answer to a merchant-transfer confirmation opened from this page.
        viewModelScope.launch {
            wechatManager.transferFlowView.collect(FuliTabLoadCollector(this@WithdrawViewModel, 1))
        }
    }

    suspend fun loadWithdrawConfig() {
        _state.update { it.copy(isHeaderLoading = true) }
        // For example, 25000 coins at rate 10000 give cash 2.5, shown as "2.50". On failure only
        // the loading flag is cleared, and the earlier texts remain.
        repository.getWithdrawConfig().onSuccess { config ->
            val coinBalance = config.coinBalance.coerceAtLeast(0.0)
            // A non-positive exchange rate falls back to 10000 coins per unit of cash
            val rate = (config.dhRate.takeIf { it > 0.0 } ?: 10_000.0)
            val cashBalance = coinBalance / rate
            _state.update {
                it.copy(
                    coinBalanceText = Math.floor(coinBalance).toLong().toString(),
                    cashBalanceText = formatAmount(cashBalance),
                    // Strip trailing zeros and a dangling decimal point
                    dhRateText = String.format(Locale.US, "%.4f", rate).trimEnd('0').trimEnd('.').ifBlank { "10000" },
                    isHeaderLoading = false
                )
            }
        }.onFailure {
            _state.update { state -> state.copy(isHeaderLoading = false) }
        }
    }

    /**
     * Requests 20 records per page; tab 0 reads coin flow and any other value reads cash flow.
     */
    suspend fun loadAccountFlow(tab: Int, page: Int, append: Boolean) {
        val result = if (tab == 0) {
            repository.getCoinFlowDetails(page, 20)
        } else {
            repository.getCashFlowDetails(page, 20)
        }

        result.onSuccess { response ->
            val records = response.list.map { item ->
                val income = item.direction != 2
                val rawAmount = item.amount.coerceAtLeast(0.0)
                val valueText = if (tab == 0) {
                    Math.floor(rawAmount).toLong().toString()
                } else {
                    formatAmount(rawAmount)
                }
                AccountDetailRecordUi(
                    id = item.id,
                    title = item.title.trim().ifBlank {
                        if (tab == 0) {
                            "金币流水"
                        } else {
                            when (item.type) {
                                4 -> "提现完成"
                                5 -> "提现失败"
                                6 -> "提现审核中"
                                7 -> "提现待确认"
                                22 -> "转盘现金奖励"
                                else -> "现金流水"
                            }
                        }
                    },
                    date = item.createdAt,
                    delta = (if (income) "+" else "-") + valueText,
                    isPositive = income,
                    processStatus = item.processStatus,
                    wechatConfirmQuery = item.wechatConfirmQuery
                )
            }
            // Passes !append, a copy of the mapped list, the page and the raw response; append is
            // true only for loadMoreCurrentTab's requests.
            updateTabState(tab, AccountDetailLoadReducer(!append, ArrayList(records), this, page, response))
        }.onFailure { error ->
            updateTabState(tab) { oldState ->
                oldState.applyRecordLoadFailure(error, tab)
            }
        }
    }

    // Rounds down to two decimals; negative values are shown as zero
    private fun formatAmount(amount: Double): String {
        // FLOOR rounds toward the lower value, so 2.999 becomes "2.99". The default locale may
        // print a comma as the separator.
        val value = amount.coerceAtLeast(0.0)
        return String.format(Locale.getDefault(), "%.2f", BigDecimal.valueOf(value).setScale(2, RoundingMode.FLOOR))
    }

    fun getTabState(tab: Int): AccountDetailTabUiState {
        val current = _state.value
        return if (tab == 0) current.coinTab else current.cashTab
    }

    /**
     * Indexes other than 0 and 1 are ignored. The report fires only on an actual change, and a
     * fetch happens only when the tab has no records and no load running.
     */
    fun selectTab(tab: Int) {
        if (tab != 0 && tab != 1) return
        if (_state.value.selectedTab != tab) {
            reportFailure(10045, "tab=${if (tab == 1) "cash" else "coin"}")
        }
        _state.update { it.copy(selectedTab = tab) }
        val targetTab = getTabState(tab)
        if (targetTab.records.isEmpty() && !targetTab.isRefreshing && !targetTab.isLoadingMore) {
            loadTabIfNeeded(tab)
        }
    }

    // Reloads the first page unless a refresh is already running
    fun loadTabIfNeeded(tab: Int) {
        val current = getTabState(tab)
        // Marking the tab refreshing before the launch makes a repeat call during the request
        // return early.
        if (current.isRefreshing) return
        updateTabState(tab) { it.applyRecordLoadingStarted(false) }
        viewModelScope.launch { loadAccountFlow(tab, 1, false) }
    }

    fun refreshCurrentTab() {
        loadTabIfNeeded(_state.value.selectedTab)
    }

    /**
     * Loads the selected tab's next page unless it is refreshing, already loading more, or has no
     * pages left. A page of 0 or below means nothing is loaded yet, so the request starts at 1.
     */
    fun loadMoreCurrentTab() {
        val selectedTab = _state.value.selectedTab
        val tabState = getTabState(selectedTab)
        if (tabState.isRefreshing || tabState.isLoadingMore || !tabState.hasMore) return
        val nextPage = if (tabState.currentPage <= 0) 1 else tabState.currentPage + 1
        // With tab 1 selected at page 2, this reports "tab=cash,page=3" and then requests page 3.
        reportFailure(10046, "tab=${if (selectedTab == 1) "cash" else "coin"},page=$nextPage")
        updateTabState(selectedTab) { it.applyRecordLoadingStarted(true) }
        viewModelScope.launch { loadAccountFlow(selectedTab, nextPage, true) }
    }

    fun preloadAccountDetails(initialTab: Int, autoLoad: Boolean) {
        // Any initialTab other than 1 loads the coin tab; with autoLoad false nothing happens.
        if (autoLoad) loadTabIfNeeded(if (initialTab == 1) 1 else 0)
    }

    fun handleBack(onBack: () -> Unit) {
        onBack()
    }

    /**
     * Opens WeChat's merchant-transfer confirmation for a cash record waiting on the user. A sent
     * request goes to effects, a refusal to messages.
     */
    fun confirmWechatCash(record: AccountDetailRecordUi) {
        // A null query is passed as an empty string.
        val result = wechatManager.openMerchantTransfer(record.wechatConfirmQuery.orEmpty())
        if (result.success) _effects.tryEmit(result.message) else _messages.tryEmit(result.message)
    }

    fun reportFailure(code: Int, detail: String) {
        val label = com.bumptech.glide.c_2.h(code)
        // A blank detail yields the label alone; otherwise the message is "label: detail" with the
        // detail trimmed.
        val message = detail.trim().ifBlank { null }?.let { "$label: $it" } ?: label
        eventTracker.showToast(code, message)
    }

    fun AccountDetailTabUiState.applyRecordLoadingStarted(loadMore: Boolean): AccountDetailTabUiState =
        if (loadMore) copy(isLoadingMore = true, errorMessage = null) else copy(isRefreshing = true, errorMessage = null)

    /**
     * Ends both loading flags; a null or blank error message falls back to a tab-specific text.
     */
    private fun AccountDetailTabUiState.applyRecordLoadFailure(error: Throwable, tab: Int): AccountDetailTabUiState =
        copy(
            isRefreshing = false,
            isLoadingMore = false,
            errorMessage = error.message?.ifBlank { null } ?: if (tab == 0) "获取金币明细失败" else "获取现金明细失败"
        )

    fun updateTabState(
        tab: Int,
        transform: (AccountDetailTabUiState) -> AccountDetailTabUiState
    ) {
        // update reruns the lambda if another writer changed the state in between, so transform
        // may run more than once and should have no side effects.
        _state.update { current ->
            if (tab == 0) {
                current.copy(coinTab = transform(current.coinTab))
            } else {
                current.copy(cashTab = transform(current.cashTab))
            }
        }
    }

}
