/*
 * Collects the walker view model's flows and acts on each value according to kind: it logs
 * WebSocket state, routes step events into the view model, or finishes a WeChat bind. A step event
 * is applied only when its acquire type matches the configured one and the day is not yet claimed;
 * otherwise the view model marks the day claimed. A WeChat callback must match the walker scene
 * and a pending request, and the request flag is cleared before binding so later callbacks are
 * ignored. Page changes go through uiStateFlow.update and activePageResponse on the view model.
 */
package com.zq.zqbao.feature.walker

import app.support.AppLog

import android.content.Context
import app.wechat.WechatAuthResult
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.websocket.ConnectionState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * WalkerViewModel 中 observe* flow 的收集器。
 *
 * kind 区分处理的事件：0 为 WebSocket 连接状态，1 为步数事件，其他为微信授权回调。
 */
class WalkerStateCollector(
    private val viewModel: WalkerViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // When kind is 0 the value must be a ConnectionState; any other type makes this
                // cast throw ClassCastException.
                val state = value as ConnectionState
                val connected = viewModel.socketHelper.isConnected()
                val url = viewModel.socketHelper.currentWebSocketUrlForDebug()
                AppLog.message("走路赚钱页面WebSocket状态变化: state=$state, connected=$connected, url=$url")
            }
            1 -> {
                val event = value as WalkerStepUpdateEvent
                val configuredType = viewModel.currentStepAcquireType()
                val eventType = event.stepAcquireType
                val pageState = viewModel.uiStateFlow.value.pageState
                val backendClaimed = viewModel.activePageResponse?.let { WalkerViewModel.isBackendClaimed(it) }
                // 今天是否已按当前配置的步数类型开始
                val prefs = viewModel.appContext.getSharedPreferences("walker_daily_start", Context.MODE_PRIVATE)
                val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                // True only if the stored start date equals today's yyyy-MM-dd string and the
                // stored acquire type equals the configured type; a start recorded under another
                // type does not count.
                val hasStartedToday = prefs.getString("start_date", null) == today &&
                    prefs.getString("step_acquire_type", null) == configuredType
                AppLog.message(
                    "[walker.steps] vm_observe_event type=$eventType, configuredType=$configuredType, " +
                        "steps=${event.todaySteps}, source=${event.source}, date=${event.stepDate}, " +
                        "pageState=$pageState, backendClaimed=$backendClaimed, hasStartedToday=$hasStartedToday",
                )
                // Events from a source other than the configured acquire type are dropped before
                // any page check, so a switched source cannot push its counts.
                if (eventType != configuredType) {
                    AppLog.message(
                        "[walker.steps] vm_observe_ignore_type_mismatch eventType=$eventType, configuredType=$configuredType, steps=${event.todaySteps}",
                    )
                    return
                }
                // A null page counts as not claimed. So steps are applied when the page is not
                // exchanged and no loaded page is claimed. Otherwise the day is marked claimed and
                // cleared.
                if (viewModel.uiStateFlow.value.pageState != WalkerExchangedScene &&
                    viewModel.activePageResponse.let { it == null || !WalkerViewModel.isBackendClaimed(it) }
                ) {
                    AppLog.message(
                        "[walker.steps] vm_observe_apply_relative_event type=$eventType, source=${event.source}, steps=${event.todaySteps}, date=${event.stepDate}",
                    )
                    viewModel.applyRealtimeSteps(event.todaySteps, eventType)
                } else {
                    // Reached when the page is exchanged or the loaded page is claimed; the
                    // event's steps are dropped.
                    viewModel.markClaimedAndClear(configuredType, "observeStepUpdates_claimed")
                    AppLog.message("[walker.steps] vm_observe_ignore_claimed type=$eventType, steps=${event.todaySteps}")
                }
            }
            else -> {
                val authResult = value as WechatAuthResult
                if (!viewModel.wechatManager.matchesScene(authResult, "walker")) {
                    AppLog.message("observeWechatAuth() ignore auth callback for scene=${viewModel.wechatManager.sceneFromState(authResult.state)}, state=${authResult.state}")
                } else if (!viewModel.wechatRequested) {
                    AppLog.message("observeWechatAuth() ignore auth callback not requested by walker errCode=${authResult.errCode}")
                } else {
                    // Cleared before the bind starts, so a second callback for the same request
                    // reaches the branch above and is ignored.
                    viewModel.wechatRequested = false
                    val errCode = authResult.errCode
                    val code = authResult.code.orEmpty()
                    when {
                        // Success needs errCode 0 and a non-blank code. An errCode of 0 with a
                        // blank code falls through and shows the generic failure message.
                        errCode == 0 && code.isNotBlank() -> {
                            // Launched in viewModelScope, so emit returns at once and the bind is
                            // cancelled along with the view model.
                            viewModel.viewModelScope.launch {
                                try {
                                    val response = viewModel.repository.bindWechat(code, null).getOrThrow()
                                    AppLog.message(
                                        "observeWechatAuth() bind result success=${response.success}, message=${response.message}, wechatBound=${response.wechatBound}",
                                    )
                                    // Reloads the page after binding so activePageResponse
                                    // reflects the new WeChat state before the error is cleared
                                    // and the view refreshes.
                                    viewModel.activePageResponse = viewModel.repository.fetchWalkPage().getOrThrow()
                                    clearRewardDismiss(viewModel)
                                    viewModel.refreshWechatAfterBind()
                                } catch (e: Exception) {
                                    // Rethrows cancellation so a cancelled scope stops here
                                    // instead of showing a bind error.
                                    if (e is kotlin.coroutines.cancellation.CancellationException) throw e
                                    AppLog.message("observeWechatAuth() bind failed: ${e.message}")
                                    viewModel.uiStateFlow.update {
                                        it.copy(errorMessage = "获得玩家指引出错，请稍后再试。")
                                    }
                                    viewModel.refreshWechatAfterBind()
                                }
                            }
                        }
                        else -> {
                            // Maps -2 to the cancelled message, -4 to the denied message, and any
                            // other code to the generic failure.
                            val message = when (errCode) {
                                -2 -> "已取消微信授权"
                                -4 -> "微信授权被拒绝"
                                else -> "微信授权失败"
                            }
                            AppLog.message("observeWechatAuth() failed errCode=$errCode, request configured source if allowed")
                            viewModel.uiStateFlow.update { it.copy(errorMessage = message) }
                            // refreshWechatAfterBind runs on every path that consumes a requested
                            // callback, whether it succeeds or fails.
                            viewModel.refreshWechatAfterBind()
                        }
                    }
                }
            }
        }
    }
}

/** A bind that went through leaves no earlier auth error on the page. */
private fun clearRewardDismiss(viewModel: WalkerViewModel) {
    viewModel.uiStateFlow.update { it.copy(errorMessage = null) }
}
