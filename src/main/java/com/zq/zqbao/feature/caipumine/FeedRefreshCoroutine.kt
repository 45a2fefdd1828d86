/*
 * When enabled, refreshes the mine page: it reloads cached lists and data, bumps refreshVersion,
 * cancels the pending ad job and resets the ad state. Then, depending on two settings, it launches
 * a new feed-ad check tagged with that version. When disabled, it only cancels the pending
 * refresh.
 */
package com.zq.zqbao.feature.caipumine

import android.app.Activity

import androidx.lifecycle.viewModelScope

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import app.settings.FetchStringOrZero

class FeedRefreshCoroutine(
    val enabled: Boolean,
    val viewModel: MineViewModel,
    val activity: Activity,
    val maxHeight: Float,
) {
    suspend fun run() {
        if (enabled) {
            viewModel.eventTracker.showToast(1005, null)
            viewModel.loadCachedVipList()
            viewModel.loadCachedConfigList()
            viewModel.updateRateState()
            viewModel.refreshData(false)
            val version = viewModel.refreshVersion + 1
            viewModel.refreshVersion = version
            // A non-positive max height falls back to 343.
            val targetHeight = maxHeight.takeIf { it > 0f } ?: 343f
            viewModel.pendingJob?.cancel()
            viewModel.pendingJob = null
            viewModel.adHelper.reset()
            viewModel.feedAdState.value = MineFeedAdUiState(version, 0)
            if (viewModel.prefs.getWxShareStatus() != 1) {
                // Only "1" enables the feed ad slot on the mine page.
                val open = runBlocking(EmptyCoroutineContext) { FetchStringOrZero(viewModel.prefs)() }
                if (open != "1") "我的页信息流开关关闭，跳过广告位请求: mineFeedAdOpen=$open".logMine()
                else {
                    viewModel.feedAdState.value = MineFeedAdUiState(true, false, version)
                    viewModel.pendingJob = viewModel.viewModelScope.launch { CheckMineFeedAdCoroutine(viewModel, version, targetHeight, 250f, activity).run() }
                }
            }
        } else {
            viewModel.cancelPendingRefresh()
        }
    }
}
