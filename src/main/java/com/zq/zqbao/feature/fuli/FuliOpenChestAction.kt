/*
 * Applies a freshly loaded task list to FuliViewModel, waiting 450 ms first and dropping the list
 * if lastPageSignature no longer matches expectedKey. When an ad is pending, ad mode is not 1 and
 * no reward claim is running, it picks the first enabled, non-rain task that looks like an ad,
 * red-packet or chest entry. It then derives a scene and flow code for that task, sets
 * isRewardClaiming and starts a rewarded-video prefetch in viewModelScope. The tasks are applied
 * afterwards without waiting for the prefetch.
 */
package com.zq.zqbao.feature.fuli

import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.FuliTaskItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

internal class FuliOpenChestAction(
    private val expectedKey: String?,
    private val viewModel: FuliViewModel,
    private val items: List<FuliTaskItem>,
) {

    suspend operator fun invoke() {
        // The pause comes before the signature check, so a request replaced during the pause is
        // discarded.
        delay(450L)
        // Ignore the result if a newer request has replaced this one.
        if (expectedKey != viewModel.lastPageSignature) return
        // With no pending ad, the job and interstitial flow are cleared and the items are
        // applied directly.
        if (!viewModel.hasPendingAd()) {
            viewModel.activeJob = null
            viewModel.preloadedInterstitial = null
            viewModel.applyTasks(items)
            return
        }
        // In ad mode 1 the method returns before applyTasks, so this list is never applied on this
        // path.
        if (viewModel.adGate.getAdMode() == 1) return
        if (viewModel.hasPendingAd() && !viewModel.isRewardClaiming) {
            // Keys and jump values are trimmed and lowercased before comparing, while titles are
            // only trimmed. Because && binds tighter than ||, the rain-title exclusion applies
            // only to the red-packet title test, and isRainTask then filters every match.
            val prefetchItem = items.firstOrNull { item ->
                isTaskButtonEnabled(item) &&
                    (item.jumpType.trim().lowercase(Locale.ROOT) == "ad" || item.taskKey.trim()
                        .lowercase(Locale.ROOT) == "open_redbag" || item.jumpValue.trim()
                        .lowercase(Locale.ROOT) == "open_redbag" || item.title.trim()
                        .contains("开红包") && !item.title.trim().contains("红包雨") || item.taskKey.trim()
                        .lowercase(Locale.ROOT) == "chest" || item.taskKey.trim()
                        .lowercase(Locale.ROOT) == "open_chest" || item.jumpValue.trim()
                        .lowercase(Locale.ROOT) == "open_chest" || item.title.trim()
                        .contains("宝箱") || item.rightDecor.trim()
                        .lowercase(Locale.ROOT).contains("chest") || item.rightIconKey.trim()
                        .lowercase(Locale.ROOT).contains("chest")) && !isRainTask(
                    item
                )
            }
            if (prefetchItem != null) {
                // Red-packet tests run before chest tests, so a task with taskKey "open_redbag"
                // and a chest title gets "open_redbag". resolveRewardScene is reached only for
                // tasks matched solely by jumpType "ad".
                val scene = if (prefetchItem.taskKey.trim().lowercase(Locale.ROOT) == "open_redbag"
                    || prefetchItem.jumpValue.trim().lowercase(Locale.ROOT) == "open_redbag"
                    || prefetchItem.title.trim().contains("开红包") && !prefetchItem.title.trim()
                        .contains("红包雨")
                ) {
                    "open_redbag"
                } else if (prefetchItem.taskKey.trim()
                        .lowercase(Locale.ROOT) == "chest" || prefetchItem.taskKey.trim()
                        .lowercase(Locale.ROOT) == "open_chest" || prefetchItem.jumpValue.trim()
                        .lowercase(Locale.ROOT) == "open_chest" || prefetchItem.title.trim()
                        .contains("宝箱") || prefetchItem.rightDecor.trim()
                        .lowercase(Locale.ROOT).contains("chest") || prefetchItem.rightIconKey.trim()
                        .lowercase(Locale.ROOT).contains("chest")
                ) {
                    "open_chest"
                } else {
                    FuliViewModel.resolveRewardScene(prefetchItem)
                }
                // A blank scene skips the prefetch, but the tasks are still applied below.
                if (scene.isNotBlank()) {
                    val flowCode = FuliViewModel.resolveFlowCode(
                        flowType = prefetchItem.flowType,
                        taskKey = prefetchItem.taskKey
                    )
                    // This is set before the launch, so a later call sees the flag at the check
                    // above and skips starting a second prefetch.
                    viewModel.isRewardClaiming = true
                    // The prefetch is launched rather than awaited, so applyTasks runs at once.
                    viewModel.viewModelScope.launch {
                        FuliPrefetchRewardVideo(
                            viewModel,
                            scene,
                            flowCode,
                            prefetchItem
                        ).prefetch()
                    }
                }
            }
        }
        viewModel.applyTasks(items)
    }
}
