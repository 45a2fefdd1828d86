/*
 * Turns a bound WalkerViewModel into one no-argument click callback, where caseIndex picks the
 * handler body that runs. Each branch logs an event through logWalkEvent and then edits
 * uiStateFlow with copy, launches a suspend call on viewModelScope, or calls refreshPage. Several
 * branches first read uiStateFlow.value and return early while loading is true, so a tap during a
 * pending request does nothing. Branch 3, branch 4 and the default branch share claimMode on the
 * receiver: the counting scene sets it before it opens the Reward dialog, and a later close or
 * dismiss reads it to choose between exchanging and refreshing.
 */
package com.zq.zqbao.feature.walker

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The arity, owner, name, signature and flags describe the bound member for reflection only; invoke
 * switches on [caseIndex] alone.
 *
 * Bound reference to one of [WalkerViewModel]'s click handlers, chosen by [caseIndex]:
 * 0 WeChat bind, 1 income records, 2 rules, 3 primary button, 4 dialog close, otherwise reward dialog dismiss.
 */
class WalkerActionFunction(
    arity: Int,
    private val boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val caseIndex: Int
) : () -> Unit {
    /**
     * Each call casts the receiver again and reads the current uiStateFlow.value, so one instance
     * can be invoked any number of times and always acts on fresh state.
     */
    override fun invoke() {
        // The cast fails if the bound receiver is null or is not a WalkerViewModel.
        val receiver = this.boundReceiver as WalkerViewModel
        when (caseIndex) {
            0 -> {
                receiver.logWalkEvent("wechat_bind_click", "")
                // With no ready WeChat client, only an error message is set; no dialog opens and
                // no login request is sent.
                if (!receiver.wechatManager.isWechatReady()) {
                    receiver.uiStateFlow.update { state ->
                        state.copy(errorMessage = "\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1")
                    }
                    return
                }
                // The bind dialog opens in a loading state first. Registration is then ensured,
                // and wechatRequested is raised before the login request goes out with the source
                // tag "walker".
                receiver.uiStateFlow.update { state ->
                    state.copy(shouldShowWechatBindDialog = true, loading = true, errorMessage = null)
                }
                receiver.wechatManager.ensureRegistered()
                receiver.wechatRequested = true
                receiver.wechatManager.sendLoginRequest("walker")
            }
            1 -> {
                receiver.logWalkEvent("income_click", "")
                // loadRecords runs in a coroutine on viewModelScope, so it is cancelled together
                // with the view model.
                receiver.viewModelScope.launch {
                    receiver.loadRecords()
                }
            }
            2 -> {
                receiver.logWalkEvent("rules_click", "")
                receiver.uiStateFlow.update { state ->
                    state.copy(dialogState = RulesDialog)
                }
            }
            3 -> {
                val uiState = receiver.uiStateFlow.value
                // A tap is ignored while a request is loading or a walk start is already under
                // way, so a start cannot be triggered twice.
                if (uiState.loading || receiver.startingWalk) {
                    return
                }
                val pageState = uiState.pageState
                receiver.logWalkEvent("primary_click", "pageState=" + pageState + ",hasStartedWalking=" + uiState.hasStartedWalking + ",coins=" + uiState.exchangeableCoins)
                when (pageState) {
                    WalkerNotExchangeableScene -> {
                        val walkStatusKey = receiver.currentStepAcquireType()
                        // If walking has already started but the current step type cannot start,
                        // trackingStartRequested is marked and a permission request is shown. If
                        // walking has started and the type can start, this branch does nothing.
                        if (uiState.hasStartedWalking && !receiver.canStartForType(walkStatusKey)) {
                            receiver.trackingStartRequested = true
                            receiver.showPermissionRequest()
                            return
                        }
                        if (!uiState.hasStartedWalking) {
                            receiver.logWalkEvent("start_walking", "")
                            val walkerPageResponse = receiver.activePageResponse
                            // When the backend reports the day as already claimed, the claim is
                            // recorded for the current type under the tag startWalking_claimed.
                            // The page then moves to the exchanged scene with zero coins and does
                            // not start a walk.
                            if (walkerPageResponse != null && WalkerViewModel.isBackendClaimed(walkerPageResponse)) {
                                receiver.markClaimedAndClear(receiver.currentStepAcquireType(), "startWalking_claimed")
                                receiver.uiStateFlow.update { state ->
                                    state.copy(pageState = WalkerExchangedScene, exchangeableCoins = 0L, actionHintText = "", errorMessage = "\u4eca\u65e5\u5df2\u5151\u6362\uff0c\u660e\u65e5\u518d\u6765")
                                }
                                return
                            }
                            val effectiveWalkPage = walkerPageResponse
                            val stepType = receiver.currentStepAcquireType()
                            // trim removes surrounding whitespace before the comparison below, and
                            // a missing page or source gives a value that equals none of the
                            // listed sources.
                            val selectedSource = effectiveWalkPage?.selectedSource?.trim() ?: ""

                            // Whether the source selected on the page belongs to the step type being started
                            val selectedSourceMatchesType = when (stepType) {
                                "google_fit" -> selectedSource == "google_fit"
                                "health_connect" -> selectedSource == "health_connect"
                                "wechat_werun" -> selectedSource == "wechat_werun"
                                "dylan_step_count" -> selectedSource == "dylan_step_counter" || selectedSource == "dylan_step_detector" || selectedSource == "dylan_step_accelerometer"
                                "sensor" -> selectedSource == "sensor_step_counter" || selectedSource == "sensor_step_detector" || selectedSource == "sensor_accelerometer"
                                "today_step_counter" -> selectedSource == "today_step_counter" || selectedSource == "today_step_detector" || selectedSource == "today_step_accelerometer"
                                "vendor_health" -> selectedSource == "vendor_health"
                                else -> false
                            }
                            // A permission request replaces the start only when the backend is
                            // counting and the type cannot start. In every other case, including a
                            // null page, loading is set and startWalking is launched with the
                            // match flag. For example, stepType sensor with source
                            // sensor_accelerometer passes true.
                            if (effectiveWalkPage != null && WalkerViewModel.isBackendCounting(effectiveWalkPage) && !receiver.canStartForType(stepType)) {
                                receiver.trackingStartRequested = true
                                receiver.showPermissionRequest()
                            } else {
                                receiver.uiStateFlow.update { state ->
                                    state.copy(loading = true, errorMessage = null)
                                }
                                receiver.viewModelScope.launch {
                                    receiver.startWalking(effectiveWalkPage, stepType, selectedSourceMatchesType)
                                }
                            }
                        }
                    }
                    WalkerCountingScene -> {
                        // The reward popup opens only when validateExchangePreconditions returns
                        // true; otherwise this branch leaves the state unchanged.
                        if (receiver.validateExchangePreconditions()) {
                            val exchangeableCoins = receiver.calcExchangeableCoins(receiver.activePageResponse)
                            receiver.logWalkEvent("double_popup_show", "coins=" + exchangeableCoins)
                            // Resetting the record id and choosing Exchange mode here is what
                            // makes a later close or dismiss call exchangeCoins.
                            receiver.exchangeRecordId = 0L
                            receiver.claimMode = RewardMode.Exchange
                            // Appending the current millisecond clock makes the key differ on each
                            // tap.
                            val rewardVideoKey = "walker_bonus_exchange_" + System.currentTimeMillis()
                            receiver.lastRequestedDate = rewardVideoKey
                            // A null or blank button text falls back to the default label before
                            // MULTIPLIER_PATTERN matches are replaced. Loading is cleared as the
                            // dialog opens.
                            receiver.uiStateFlow.update { state ->
                                val buttonText = state.rewardVideoButtonText?.takeIf { !it.isBlank() } ?: "\u770b\u89c6\u9891\u7ffb\u500d\u9886\u91d1\u5e01"
                                state.copy(rewardVideoButtonText = WalkerViewModel.MULTIPLIER_PATTERN.replace(buttonText, "\u7ffb\u500d"), dialogState = Reward(exchangeableCoins), loading = false, errorMessage = null)
                            }
                        }
                    }
                    // In the exchanged scene, the button only reloads the page.
                    WalkerExchangedScene -> receiver.refreshPage()
                }
            }
            4 -> {
                val uiState = receiver.uiStateFlow.value
                // A close is ignored during loading so that an exchange or refresh already in
                // flight is not repeated.
                if (uiState.loading) {
                    return
                }
                val dialogState = uiState.dialogState
                if (dialogState is Reward) {
                    // Read and ClaimBase both clear the dialog and refresh with loading on.
                    // Exchange leaves the dialog state untouched and runs exchangeCoins instead.
                    when (receiver.claimMode) {
                        RewardMode.Read -> {
                            receiver.uiStateFlow.update { state ->
                                state.copy(dialogState = null, loading = true, errorMessage = null)
                            }
                            receiver.refreshPage()
                        }
                        RewardMode.Exchange -> receiver.viewModelScope.launch {
                            receiver.exchangeCoins()
                        }
                        // A base claim's popup is cleared like a read one on close.
                        RewardMode.ClaimBase -> {
                            receiver.uiStateFlow.update { state ->
                                state.copy(dialogState = null, loading = true, errorMessage = null)
                            }
                            receiver.refreshPage()
                        }
                    }
                } else {
                    // Any non-reward dialog simply closes, and only the rules and income dialogs
                    // log a close event first.
                    if (dialogState == RulesDialog) {
                        receiver.logWalkEvent("rules_close", "")
                    } else if (dialogState == IncomeDialog) {
                        receiver.logWalkEvent("income_close", "")
                    }
                    receiver.uiStateFlow.update { state ->
                        state.copy(dialogState = null)
                    }
                }
            }
            else -> {
                // Any caseIndex outside 0 to 4, negatives included, lands here. The mode split
                // matches the Reward case of the close button, but it applies whatever dialog is
                // showing.
                val uiState = receiver.uiStateFlow.value
                if (uiState.loading) {
                    return
                }
                val rewardMode = receiver.claimMode
                // The mode and record id are read only for the log line that follows.
                val recordId = receiver.getExchangeRecordId()
                receiver.logWalkEvent("reward_dialog_dismiss", "action=" + rewardMode + ",recordId=" + recordId)
                if (receiver.claimMode == RewardMode.Exchange) {
                    receiver.viewModelScope.launch {
                        receiver.exchangeCoins()
                    }
                } else {
                    receiver.uiStateFlow.update { state ->
                        state.copy(dialogState = null, loading = true, errorMessage = null)
                    }
                    receiver.refreshPage()
                }
            }
        }
    }
}
