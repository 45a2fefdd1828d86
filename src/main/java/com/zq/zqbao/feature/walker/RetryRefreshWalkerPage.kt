/*
 * Polls the walker page up to five times, 600 ms apart, until the backend shows that the exchange
 * for recordId has settled. The first settled page shows the reward overlay, resets the claim mode
 * and requested date, cancels the reward video wait and applies the page. If every attempt failed,
 * it cancels the wait and shows an error. Otherwise the last successful page is rendered the same
 * way, under a different overlay source.
 */
package com.zq.zqbao.feature.walker

import app.support.AppLog

import com.zq.zqbao.data.remote.model.WalkerPageResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun retryRefreshWalkerPage(reason: String, recordId: Long, viewModel: WalkerViewModel) {
    var latestPage: WalkerPageResponse? = null
    // The first attempt runs at once, so the worst case adds four delays, 2.4 s, on top of the
    // five requests.
    repeat(5) { attempt ->
        if (attempt > 0) delay(600)
        viewModel.repository.fetchWalkPage()
            .onSuccess { page ->
                latestPage = page
                // A page is settled when it is marked exchanged, or when its record matches a
                // positive recordId and has a bonus coin or either coin record id. With recordId
                // 0, only the exchanged flags can settle it.
                val resolved =
                    page.exchanged ||
                        page.pageState == "exchanged" ||
                        (page.exchangeRecord?.let { record ->
                            recordId > 0 &&
                                record.id == recordId &&
                                (record.bonusCoin > 0 ||
                                    record.bonusCoinRecordId != null ||
                                    record.exchangeCoinRecordId != null)
                        } == true)
                AppLog.i(
                    TAG,
                    "走路双倍广告回调刷新结果 reason=$reason, attempt=${attempt + 1}, recordId=$recordId, " +
                        "pageState=${page.pageState}, exchanged=${page.exchanged}, settled=$resolved",
                )
                if (resolved) {
                    val sessionId = viewModel.fuliSessionId.orEmpty()
                    // The overlay amount comes from resolveRecordCoin on the page's record, or 0.0
                    // when the page has none.
                    val rewardCoin = page.exchangeRecord?.let(viewModel::resolveRecordCoin) ?: 0.0
                    viewModel.showRewardOverlay(
                        coinAmount = rewardCoin,
                        adSessionId = sessionId,
                        source = "walker_fallback",
                    )
                    viewModel.claimMode = RewardMode.ClaimBase
                    viewModel.lastRequestedDate = null
                    viewModel.cancelRewardVideoWait("backend_page_updated")
                    viewModel.activePageResponse = page
                    viewModel.applyPageData(page)
                    // This return exits retryRefreshWalkerPage itself, not only the lambda, so no
                    // further attempt or fallback runs.
                    return
                }
            }
            .onFailure { error ->
                AppLog.e(
                    TAG,
                    "走路双倍广告回调刷新失败 reason=$reason, attempt=${attempt + 1}: ${error.message}",
                )
            }
    }

    val latest = latestPage
    // Reached only when all five fetches failed.
    if (latest == null) {
        viewModel.cancelRewardVideoWait("backend_page_refresh_failed")
        viewModel.uiStateFlow.update {
            it.copy(
                rewardVideoLoading = false,
                errorMessage = "走路状态刷新失败，请稍后重试",
            )
        }
        return
    }

    // Every successful page stayed unsettled, so the newest one is rendered as the backend sent
    // it.
    AppLog.w(
        TAG,
        "走路双倍广告回调刷新未等到已兑换态，按后端最新页面渲染 reason=$reason, recordId=$recordId",
    )
    val sessionId = viewModel.fuliSessionId.orEmpty()
    val rewardCoin = latest.exchangeRecord?.let(viewModel::resolveRecordCoin) ?: 0.0
    viewModel.showRewardOverlay(
        coinAmount = rewardCoin,
        adSessionId = sessionId,
        source = "walker_fallback_latest",
    )
    viewModel.claimMode = RewardMode.ClaimBase
    viewModel.lastRequestedDate = null
    viewModel.cancelRewardVideoWait("backend_latest_page_applied")
    viewModel.activePageResponse = latest
    viewModel.applyPageData(latest)
}

private const val TAG = "WalkerViewModel"
