package com.zq.zqbao.feature.fuli

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.ads.AdFlowController
import app.ads.AdType
import app.ads.GroMoreAdManager
import app.ads.RewardPreloadResult
import app.settings.AppPreferences
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.remote.model.AdPlacementData
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.data.remote.websocket.SocketHelper
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class FuliViewModel(
    private val fuliRepository: FuliRepository,
    private val adManager: GroMoreAdManager,
    private val socketHelper: SocketHelper,
    private val adGate: AppPreferences,
    private val adConfigStore: AdFlowController,
    private val userDao: UserDao
) : ViewModel() {
    private val taskListState = MutableStateFlow(FuliUiState())
    private val adLoadState = MutableSharedFlow<String>()
    val adLoadEvents: SharedFlow<String> = adLoadState.asSharedFlow()
    private val actionChannel = Channel<String>(capacity = Channel.BUFFERED)
    private val adShowState = MutableSharedFlow<String>()
    val adShowEvents: SharedFlow<String> = adShowState.asSharedFlow()
    private val adCloseState = MutableSharedFlow<String>()
    val uiState: StateFlow<FuliUiState> = taskListState.asStateFlow()
    private val isLoadingState = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = isLoadingState.asStateFlow()
    private val adState = MutableStateFlow(false)
    val adStateFlow: StateFlow<Boolean> = adState.asStateFlow()
    private val activeClaims = ConcurrentHashMap<String, PendingStreakRewardContext>()
    private val chestStates = ConcurrentHashMap<String, PendingRewardEffectContext>()
    private val pendingKeys = ConcurrentHashMap.newKeySet<String>()
    private val streakProgress = ConcurrentHashMap<String, LocalStreakProgress>()

    var activeJob: PreloadedTaskAd? = null
    var lastEventKey: String? = null
    var hasPendingReward = false
    var currentSceneId: String? = null

    private suspend fun runAdFlow(
        task: FuliTaskItem,
        activity: Activity,
        placement: String,
        flowCode: String,
        flowType: Int,
        sceneId: String?,
        streakTotal: Int,
        isAdCycle: Boolean,
        markStreak: Boolean,
        requireVideo: Boolean,
        requestAd: suspend () -> AdPlacementData?,
        preloadedAd: RewardPreloadResult?
    ) {
        isLoadingState.value = true
        adManager.setAdInfo(AdType.REWARDED, placement, flowCode)

        // 获取广告位配置
        val adData = preloadedAd?.let { it.placement }
            ?: requestAd()

        // Prefer a non-blank code id from the preload, then the first placement, then the scene's
        // placement id.
        val codeId = preloadedAd?.codeId?.takeUnless { it.isBlank() }
            ?: adData?.placements?.firstOrNull()?.placementId
            ?: adData?.scene?.placementId

        // Without a code id there is nothing to load, so the flow stops here with its own reason.
        if (codeId.isNullOrBlank()) {
            stopTask("fuli_task_empty_code_id")
            return
        }
        val adId = codeId

        // 检查广告是否已缓存
        val isPreloaded = preloadedAd?.loaded == true &&
                adManager.isAdReady(AdType.REWARDED, adId)

        // 检查当前会话是否有 pending 的预加载
        val canUsePending = !isPreloaded &&
                hasPendingAd() &&
                activeJob.let { pendingJob ->
                    pendingJob != null &&
                            pendingJob.sceneId == sceneId &&
                            pendingJob.codeId == adId
                } &&
                adManager.isAdReady(AdType.REWARDED, adId)

        // 加载广告（如果未缓存）
        val adReady = when {
            isPreloaded -> true
            canUsePending -> true
            else -> {
                // A negative configured timeout is clamped, so -5 becomes 0.
                val timeout = adGate.rewardLoadTimeout().coerceAtLeast(0)
                // The reward ad is loaded on the main dispatcher.
                withContext(Dispatchers.Main) {
                    adManager.loadRewardAd(adId, timeout, false)
                }
            }
        }

        if (!adReady) {
            stopTask("fuli_task_load_fail")
            return
        }

        // 清除 pending 标记
        if (canUsePending) {
            // The pending preload is used up once, so a later flow cannot reuse it.
            activeJob = null
        }

        // A missing session id becomes blank, which skips both reward contexts and the final
        // cleanup.
        val rewardSessionId = adManager.currentRewardSessionId().orEmpty()
        onUrlChanged(rewardSessionId)

        // 记录连签上下文
        if (isAdCycle && rewardSessionId.isNotBlank()) {
            // Keyed by session id. The label prefers multiplierText over badgeText. The step is
            // done+1 clamped to 1..total, e.g. 3 done of 7 gives 4, and a total of 0 gives step 1.
            activeClaims[rewardSessionId] = PendingStreakRewardContext(
                rewardSessionId,
                flowType,
                markStreak,
                task.multiplierText.trim()
                    .takeIf { it.isNotBlank() }
                    ?: task.badgeText.trim(),
                streakTotal,
                (task.streakDone + 1).coerceIn(1, streakTotal.coerceAtLeast(1))
            )
        }

        // 记录红包翻盖上下文
        val scene = when {
            requireVideo -> FuliScene.SignVideo
            else -> {
                // When flowType is not positive, fall back to jumpValue, then taskKey, as
                // integers. Otherwise 0, which maps to no scene.
                val intFlow = flowType.takeIf { it > 0 }
                val flow = intFlow
                    ?: task.jumpValue.toIntOrNull()
                    ?: task.taskKey.toIntOrNull()
                    ?: 0
                // 流程类型 7 对应红包，21 对应宝箱
                when (flow) {
                    7 -> FuliScene.Redbag
                    21 -> FuliScene.Chest
                    else -> null
                }
            }
        }
        // chestStates is keyed by the trimmed session id.
        val safeSessionId = rewardSessionId.trim()
        if (scene != null && !safeSessionId.isBlank()) {
            chestStates[safeSessionId] = PendingRewardEffectContext(
                safeSessionId,
                flowType,
                scene
            )
        }

        // 展示广告
        isLoadingState.value = false
        // Loading is cleared before the ad is shown.
        val claimed = awaitTaskClaim(activity, "")

        // 领取成功后更新进度
        if (claimed && isAdCycle) {
            // The key is lowercased and matched ignoring case, so blank keys update nothing.
            val taskKey = task.taskKey.trim().lowercase()
            if (taskKey.isNotEmpty()) {
                taskListState.update { currentUiState ->
                    currentUiState.copy(taskList = currentUiState.taskList.map { item ->
                        if (item.taskKey.equals(taskKey, ignoreCase = true)) {
                            // The total comes from the item's own total, then the flow's
                            // streakTotal, then the grid size, and is never below 1. Done is
                            // capped, so 7 of 7 stays 7.
                            val total = when { item.streakTotal > 0 -> item.streakTotal
                                streakTotal > 0 -> streakTotal
                                else -> gridSizeFor(resolveFlowCode(item.flowType, item.taskKey)) }.coerceAtLeast(1)
                            val done = (item.streakDone + 1).coerceAtMost(total)
                            streakProgress[taskKey] = LocalStreakProgress(done, total)
                            item.copy(streakDone = done, streakTotal = total)
                        } else item
                    })
                }
            }
        }

        // 清理会话上下文
        if (!rewardSessionId.isBlank()) {
            // Cleanup runs whether or not the claim succeeded.
            cancelTask(rewardSessionId, true)
        }

        // 刷新数据
        refreshAll()
    }

}
