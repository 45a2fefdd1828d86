package com.zq.zqbao.feature.walker

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Bound reference to one of [WalkerViewModel]'s click handlers, chosen by [caseIndex]:
 * 0 WeChat bind, 1 income records, 2 rules, 3 primary button, 4 dialog close, otherwise reward dialog dismiss.
 */
class WalkerActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val caseIndex: Int
) : kotlin.jvm.internal.m(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException if this reference is bound to anything but a
        // WalkerViewModel.
        val receiver = this.receiver as WalkerViewModel
        when (caseIndex) {
            0 -> {
                receiver.logWalkEvent("wechat_bind_click", "")
                // When WeChat is not ready, only an error is shown: no loading state, no bind
                // dialog and no login request.
                if (!receiver.wechatManager.isWechatReady()) {
                    receiver.uiStateFlow.update { state ->
                        state.copy(globalError = "\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1")
                    }
                    return
                }
                // The dialog flag is set before the login request is sent.
                receiver.shouldShowWechatBindDialog = true
                receiver.uiStateFlow.update { state ->
                    state.copy(isLoading = true, globalError = null)
                }
                receiver.wechatManager.ensureRegistered()
                receiver.wechatManager.sendLoginRequest("walker")
            }
            1 -> {
                receiver.logWalkEvent("income_click", "")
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
                // Taps are ignored while either loading flag is set, a walk start is in flight, or
                // the backend start flag is set, so repeated taps cannot launch overlapping
                // starts.
                if (uiState.isLoading || uiState.loading || receiver.startingWalk || receiver.hasBackendStart) {
                    return
                }
                val pageState = uiState.pageState
                receiver.logWalkEvent("primary_click", "pageState=" + pageState + ",hasStartedWalking=" + uiState.hasStartedWalking + ",coins=" + uiState.exchangeableCoins)
                when (pageState) {
                    FuliUiPageState -> {
                        val walkStatusKey = receiver.getWalkStatusKey(receiver.activePageResponse)
                        // Already walking, but the current step type cannot start (as judged by
                        // canStartForType): the request is remembered and the permission prompt
                        // shown instead of starting.
                        if (uiState.hasStartedWalking && !receiver.canStartForType(walkStatusKey)) {
                            receiver.trackingStartRequested = true
                            receiver.showPermissionRequest()
                            return
                        }
                        if (!uiState.hasStartedWalking) {
                            receiver.logWalkEvent("start_walking", "")
                            val walkerPageResponse = receiver.activePageResponse
                            // If today's page is already claimed, the claim is recorded and the
                            // page drops to idle with 0 coins instead of starting a walk.
                            if (walkerPageResponse != null && receiver.isClaimedState(walkerPageResponse)) {
                                receiver.markClaimedAndClear(receiver.getWalkStatusKey(walkerPageResponse), "startWalking_claimed")
                                receiver.uiStateFlow.update { state ->
                                    state.copy(pageState = PageStateIdle, exchangeableCoins = 0L, statusDetail = null, globalError = "\u4eca\u65e5\u5df2\u5151\u6362\uff0c\u660e\u65e5\u518d\u6765")
                                }
                                return
                            }
                            val effectiveWalkPage = walkerPageResponse
                            val stepType = receiver.getWalkStatusKey(effectiveWalkPage)
                            // A null page or null source becomes "", which matches no step type.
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
                            // A counting page whose step type cannot start goes to the permission
                            // prompt. Every other case, including a null page, starts the walk.
                            if (effectiveWalkPage != null && receiver.isCountingState(effectiveWalkPage) && !receiver.canStartForType(stepType)) {
                                receiver.trackingStartRequested = true
                                receiver.showPermissionRequest()
                            } else {
                                // isLoading is set before the launch so the guard above rejects
                                // further taps while the start runs.
                                receiver.uiStateFlow.update { state ->
                                    state.copy(isLoading = true, globalError = null)
                                }
                                receiver.viewModelScope.launch {
                                    receiver.startWalking(effectiveWalkPage, stepType, selectedSourceMatchesType)
                                }
                            }
                        }
                    }
                    ExchangeablePageState -> {
                        if (receiver.isFirstApply()) {
                            val exchangeableCoins = receiver.calcExchangeableCoins(receiver.activePageResponse)
                            receiver.logWalkEvent("double_popup_show", "coins=" + exchangeableCoins)
                            // The override is reset to 0 and the mode set to Exchange, so closing
                            // or dismissing the reward dialog later calls exchangeCoins rather
                            // than refreshing.
                            receiver.exchangeRecordIdOverride = 0L
                            receiver.lastPageType = RewardMode.Exchange
                            // The current time in milliseconds makes the key different on each
                            // tap.
                            val rewardVideoKey = "walker_bonus_exchange_" + System.currentTimeMillis()
                            receiver.lastRequestedDate = rewardVideoKey
                            receiver.uiStateFlow.update { state ->
                                val buttonText = state.rewardVideoButtonText?.takeIf { !it.isBlank() } ?: "\u770b\u89c6\u9891\u7ffb\u500d\u9886\u91d1\u5e01"
                                state.copy(rewardVideoButtonText = WalkerViewModel.MULTIPLIER_PATTERN.e(buttonText, "\u7ffb\u500d"), dialogState = Reward(exchangeableCoins), isLoading = false, globalError = null)
                            }
                        }
                    }
                    // In the idle state the primary button only reloads the page.
                    PageStateIdle -> receiver.refreshPage()
                }
            }
            4 -> {
                val uiState = receiver.uiStateFlow.value
                if (uiState.isLoading || uiState.loading) {
                    return
                }
                val dialogState = uiState.dialogState
                if (dialogState is Reward) {
                    // Closing a reward dialog is not a plain dismiss. Read mode clears the dialog
                    // and refreshes; Exchange mode runs exchangeCoins and leaves dialogState
                    // unchanged here.
                    when (receiver.lastPageType) {
                        RewardMode.Read -> {
                            receiver.uiStateFlow.update { state ->
                                state.copy(dialogState = null, isLoading = true, globalError = null)
                            }
                            receiver.refreshPage()
                        }
                        RewardMode.Exchange -> receiver.viewModelScope.launch {
                            receiver.exchangeCoins()
                        }
                    }
                } else {
                    // Only the rules and income dialogs log a close event; any other non-reward
                    // dialog is cleared silently.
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
                val uiState = receiver.uiStateFlow.value
                if (uiState.isLoading || uiState.loading) {
                    return
                }
                // Any caseIndex outside 0–4 ends here. Unlike the close handler, every mode other
                // than Exchange takes the refresh path.
                val rewardMode = receiver.lastPageType
                val recordId = receiver.getExchangeRecordId()
                receiver.logWalkEvent("reward_dialog_dismiss", "action=" + rewardMode + ",recordId=" + recordId)
                if (receiver.lastPageType == RewardMode.Exchange) {
                    receiver.viewModelScope.launch {
                        receiver.exchangeCoins()
                    }
                } else {
                    receiver.uiStateFlow.update { state ->
                        state.copy(dialogState = null, isLoading = true, globalError = null)
                    }
                    receiver.refreshPage()
                }
            }
        }
    }
}
