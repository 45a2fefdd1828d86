package com.zq.zqbao.feature.fuli

import android.app.Activity
import app.ads.AdType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * 免费抽奖：看视频获得抽奖卡，实时加载并播放激励视频。
 */
private class SpinWatchAdLoader(
    private val viewModel: FuliViewModel,
    private val activity: Activity,
) {

    suspend fun run() {
        val isLoadingFlow = viewModel.isLoadingState
        val isSpinningFlow = viewModel.isLoadingState2
        val adManager = viewModel.adManager

        isLoadingFlow.value = true
        val requestId = UUID.randomUUID().toString()
        // "spin_watch_ad_" (14 chars) plus 32 hex digits is 46 chars, so take(64) keeps the whole
        // key.
        val adRequestKey = ("spin_watch_ad_${requestId.replace("-", "")}").take(64)
        // 奖励发放失败时的提示信息，结束后非空则提示用户
        var adError = ""
        try {
            viewModel.adGate.setCaipuDrawAdInterval(107)
            adManager.setAdInfo(
                adType = AdType.REWARDED,
                requestId = adRequestKey,
                rewardEntryKey = "spin_watch_ad",
            )
            // 取消提前设置的占位记录，恢复余量
            val releaseReservedTask: suspend () -> Unit = {
                viewModel.fuliRepository.releaseReservedAdTask(107)
            }
            viewModel.adConfigStore.loadRewardedOrFallback(
                activity = activity,
                sceneId = 107,
                rewardEntryKey = "spin_watch_ad",
                rewardPairId = adRequestKey,
                preloadAd = null,
                onFailed = releaseReservedTask,
                onReward = {
                    val resp = viewModel.fuliRepository.reportSpinWatchAd(adRequestKey)
                    if (resp?.isSuccess == true) {
                        val cardsEarned = getPositiveIntOrDefault(resp.cardsEarned, 1)
                        // Clears any earlier error, so a successful reward shows no toast.
                        adError = ""

                        // 使用返回结果直接更新本地抽奖卡数据
                        val currentSpinCardMap = viewModel.localState.spinCardMap
                        // If no local card map exists, nothing is updated locally; only the report
                        // was made.
                        if (currentSpinCardMap != null) {
                            // The new total is the stored total plus the cards just earned. For
                            // example, 3 stored and 1 earned gives 4.
                            val newTotal = getIntOrZeroProguardSafe(currentSpinCardMap.totalCards) + cardsEarned
                            val newList = ensureListForIteration(currentSpinCardMap.list).filterNonNull()

                            val existingToday = newList.firstOrNull { it.isToday == 1 }
                            // Today's card gets cardsEarned set to the new running total, not to
                            // the daily increment. Its date and cardsConsumed are kept.
                            val newList2: List<SpinCard> = if (existingToday != null) {
                                ensureListForIteration(newList).map { card: SpinCard ->
                                    if (card.isToday == 1) {
                                        SpinCard(
                                            cardDate = existingToday.cardDate,
                                            isToday = 1,
                                            cardsEarned = newTotal.toString(),
                                            cardsConsumed = existingToday.cardsConsumed
                                        )
                                    } else card
                                }
                            } else {
                                // With no card for today, a new one is put at the front, dated
                                // from the server time in Shanghai time, with 0 consumed.
                                val cardDate = toShanghaiDateString(resp.serverTime, "yyyy-MM-dd")
                                listOf(
                                    SpinCard(
                                        cardDate = cardDate,
                                        isToday = 1,
                                        cardsEarned = newTotal.toString(),
                                        cardsConsumed = 0.toString()
                                    )
                                ) + ensureListForIteration(newList)
                            }

                            viewModel.localState.spinCardMap = updSpinCardMapTotalCards(
                                currentSpinCardMap,
                                totalCards = newTotal,
                                list = newList2
                            )
                        }
                    } else {
                        // On a failed or null response, this keeps the message (or a default text)
                        // for the toast and releases the reserved task.
                        adError = resp?.message ?: "广告奖励发放失败"
                        releaseReservedTask()
                    }
                },
            )
        } finally {
            isLoadingFlow.value = false
            // The REWARDED ad info is always removed, so the next request cannot pick up this
            // request key.
            adManager.adInfoMap.remove(AdType.REWARDED)

            if (adError.isNotBlank()) {
                // The toast is launched in viewModelScope, so it is not tied to this call's
                // coroutine.
                viewModel.viewModelScope.launch {
                    toast(adError)
                }
            }

            isSpinningFlow.value = false
        }
    }
}
