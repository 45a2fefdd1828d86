package com.zq.zqbao.feature.eat

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdFlowController
import app.ads.AdPlacementRepository
import app.ads.AdType
import app.ads.GroMoreAdManager
import app.ads.RewardedAdPromptManager
import app.compose.dispatch.EventReporter
import app.compose.dispatch.ToastUtils
import app.support.AppLog
import com.zq.zqbao.data.remote.model.EatActionResponse
import com.zq.zqbao.data.remote.model.EatPageResponse
import com.zq.zqbao.data.remote.model.EatRewardPopupData
import com.zq.zqbao.data.remote.model.EatSlotData
import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.SocketHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Locale

/**
 * 吃饭打卡：加载页面、开始用餐、领取、看激励视频补卡或翻倍。翻倍结果以 WebSocket ad_reward
 * （eat.type=multiplier_callback）为准，1 秒内未到则走 HTTP 兜底。
 */
class EatViewModel(
    val repository: EatRepository,
    val eventTracker: EventReporter,
    val adPlacementRepository: AdPlacementRepository,
    val adManager: GroMoreAdManager,
    val adFlowController: AdFlowController,
    val rewardedAdPromptManager: RewardedAdPromptManager,
    val socketHelper: SocketHelper,
    val appContext: Context
) : ViewModel() {

    val uiState = MutableStateFlow(EatUiState())
    val uiStateFlow: StateFlow<EatUiState> get() = uiState

    var lastPage: EatPageResponse? = null
    var recordId: Long = 0L
    var activeMealKey: String? = null
    var makeupMealKey: String? = null
    var pendingMealKey: String? = null
    /** The last rewarded-ad session id, used when the socket event carries none. */
    var fallbackText: String? = null

    var loadJob: Job? = null
    var refreshJob: Job? = null
    var retryJob: Job? = null
    var makeupJob: Job? = null
    var rewardJob: Job? = null

    private val socketListener = EatWebSocketListener(this)

    init {
        socketHelper.addMessageListener(socketListener)
        refreshPage()
    }

    override fun onCleared() {
        socketHelper.removeMessageListener(socketListener)
        super.onCleared()
    }

    fun trackEvent(action: String, extra: String) {
        AppLog.d("EatViewModel", if (extra.isBlank()) "action=$action" else "action=$action,$extra")
    }

    fun findSlotByMealKey(mealKey: String): EatSlotData? =
        lastPage?.slots?.firstOrNull { it.mealKey.equals(mealKey, ignoreCase = true) }

    /** Loads the page once; the loading flag covers the request. */
    fun refreshPage() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch { fetchPageOnce(null) }
    }

    fun cancelRefreshJob() {
        refreshJob?.cancel()
        refreshJob = null
    }

    /** Refreshes the page for a meal (socket event, make-up fallback). */
    fun launchRefreshJob(mealKey: String?, reason: String) {
        trackEvent("refresh", "mealKey=$mealKey,reason=$reason")
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch { runMakeupRefreshLoop(mealKey, reason) }
    }

    /**
     * After the double video: when the socket did not answer in time ("websocket_timeout_*"), the
     * bonus is claimed over HTTP; then the page is fetched again.
     */
    fun launchRetryRefresh(mealKey: String?, reason: String) {
        trackEvent("retry_refresh", "mealKey=$mealKey,reason=$reason")
        retryJob?.cancel()
        retryJob = viewModelScope.launch {
            if (reason.startsWith("websocket_timeout") && !mealKey.isNullOrBlank() && pendingMealKey == mealKey) {
                repository.performEatAction(mealKey, "multiplier").onSuccess { response ->
                    val data = response.data
                    if (pendingMealKey == mealKey && response.isSuccess() && data != null) {
                        pendingMealKey = null
                        if (data.recordId > 0) recordId = data.recordId
                        showRewardOverlay(data.totalCoin.toDouble(), fallbackText ?: "", "eat_http")
                    }
                }
            }
            fetchPageOnce(mealKey)
        }
    }

    /** The double video was rewarded: wait one second for the socket, else the HTTP fallback runs. */
    fun launchRewardRefresh(mealKey: String, reason: String) {
        pendingMealKey = mealKey
        viewModelScope.launch { EatWebSocketTimeoutCheck(this@EatViewModel, reason) }
    }

    /** The make-up video was rewarded: wait one second for the socket, else the page is fetched. */
    fun launchMakeupRefresh(mealKey: String, reason: String) {
        makeupMealKey = mealKey
        makeupJob?.cancel()
        makeupJob = viewModelScope.launch { EatPatchTimeoutCheck(this@EatViewModel, reason, mealKey) }
    }

    suspend fun runMakeupRefreshLoop(mealKey: String?, reason: String?) {
        // A make-up meal may still show as missed for a moment; three tries, one second apart.
        repeat(3) { attempt ->
            if (!fetchPageOnce(mealKey)) return
            val slot = mealKey?.let(::findSlotByMealKey)
            if (slot == null || !slot.makeupClickable) {
                if (mealKey == makeupMealKey) makeupMealKey = null
                return
            }
            if (attempt < 2) delay(1000L)
        }
    }

    /** GET app/eat/page and apply it; false when the request failed. */
    suspend fun fetchPageOnce(mealKey: String?): Boolean {
        uiState.update { it.copy(loading = true) }
        val result = repository.fetchEatPage()
        val page = result.getOrNull()?.takeIf { it.isSuccess() }?.data
        if (page != null) {
            applyPage(page)
        } else {
            AppLog.d("EatViewModel", "吃饭页面加载失败 mealKey=$mealKey: ${result.exceptionOrNull()?.message ?: result.getOrNull()?.msg}")
        }
        uiState.update { it.copy(loading = false) }
        return page != null
    }

    private fun applyPage(page: EatPageResponse) {
        lastPage = page
        val slots = page.slots.orEmpty()
        val meals = EatMealSlot.values().map { meal ->
            slots.firstOrNull { it.mealKey.equals(meal.name, ignoreCase = true) }?.let(::toSlotUi)
                ?: EatMealUiState(meal, MealType.Idle, "", "", false, null)
        }
        val claimable = slots.any { it.state == "REWARD" || it.state == "CLAIMABLE" || it.pendingClaim }
        val state = when {
            claimable -> EatPageState.Claimable
            slots.any { it.makeupClickable } -> EatPageState.Makeup
            else -> EatPageState.Start
        }
        val visual = when {
            page.allClaimed -> EatPrimaryVisualState.CLAIMED
            state != EatPageState.Start -> EatPrimaryVisualState.CLAIMABLE
            slots.any { it.clickable } -> EatPrimaryVisualState.PENDING
            else -> EatPrimaryVisualState.DISABLED
        }
        val text = if (page.allClaimed) page.allClaimedText else page.texts?.primaryButtonText
        activeMealKey = slots.firstOrNull { it.state == "REWARD" || it.state == "CLAIMABLE" || it.pendingClaim || it.clickable }?.mealKey
        makeupMealKey = makeupMealKey ?: slots.firstOrNull { it.makeupClickable }?.mealKey
        uiState.update {
            it.copy(
                page = it.page.copy(
                    state = state,
                    meals = meals,
                    primaryAction = EatPrimaryActionUiState(
                        text.orEmpty(),
                        page.texts?.primaryHintText.orEmpty(),
                        visual,
                        visual == EatPrimaryVisualState.CLAIMABLE
                    ),
                    rules = page.rules.orEmpty().sortedBy { rule -> rule.sort }.mapNotNull { rule -> rule.content },
                    ruleConfirmText = page.ruleConfirmText ?: it.page.ruleConfirmText
                )
            )
        }
    }

    /** Starts the slot's meal, or claims it when the slot is claimable. */
    fun beginClaimFlow(slot: EatSlotData) {
        val mealKey = slot.mealKey ?: return
        if (loadJob?.isActive == true && uiState.value.loading) return
        val action = if (slot.state == "CLAIMABLE") "claim" else "start"
        trackEvent("meal_action", "mealKey=$mealKey,action=$action")
        loadJob = viewModelScope.launch { performAction(mealKey, action) }
    }

    /** A slot already in reward (or with a pending claim) shows its reward popup again. */
    fun beginSlotRewardFlow(slot: EatSlotData) {
        val mealKey = slot.mealKey ?: return
        if (slot.recordId > 0) recordId = slot.recordId
        val popup = slot.rewardPopup
        if (popup != null) {
            showPopup(mealKey, "claim", popup, slot.coinAmount, slot.canMultiplier)
        } else {
            loadJob = viewModelScope.launch { performAction(mealKey, "claim") }
        }
    }

    /** The page has no slot for the meal yet: fetch it again (up to [attempts] times) and act then. */
    fun launchClaimRetry(mealKey: String, attempts: Int) {
        retryJob?.cancel()
        retryJob = viewModelScope.launch {
            repeat(attempts) {
                if (fetchPageOnce(mealKey)) {
                    findSlotByMealKey(mealKey)?.let { slot ->
                        if (slot.state == "REWARD" || slot.pendingClaim) beginSlotRewardFlow(slot) else beginClaimFlow(slot)
                        return@launch
                    }
                }
                delay(1000L)
            }
        }
    }

    private suspend fun performAction(mealKey: String, action: String): EatActionResponse? {
        uiState.update { it.copy(loading = true) }
        val result = repository.performEatAction(mealKey, action)
        uiState.update { it.copy(loading = false) }
        val response = result.getOrNull()
        val data = response?.data
        if (response == null || !response.isSuccess() || data == null) {
            val message = result.exceptionOrNull()?.message ?: response?.msg
            AppLog.d("EatViewModel", "吃饭操作失败 mealKey=$mealKey, action=$action: $message")
            if (!message.isNullOrBlank()) {
                eventTracker.showErrorMessage(message)
                ToastUtils.showText(appContext, message)
            }
            fetchPageOnce(mealKey)
            return null
        }
        if (data.recordId > 0) recordId = data.recordId
        data.page?.let(::applyPage) ?: fetchPageOnce(mealKey)
        val popup = data.rewardPopup
        if (popup != null && (data.claimed || data.pendingClaim || data.coinAmount > 0)) {
            showPopup(mealKey, action, popup, data.totalCoin.takeIf { it > 0 } ?: data.coinAmount, data.canMultiplier)
        }
        return data
    }

    private fun showPopup(mealKey: String, action: String, popup: EatRewardPopupData, coin: Int, canMultiplier: Boolean) {
        val video = canMultiplier && popup.videoEnabled
        uiState.update {
            it.copy(
                page = it.page.copy(
                    reward = EatRewardUiState(
                        amountText = popup.amountText ?: coin.toString(),
                        primaryText = (if (video) popup.videoButtonText else null) ?: it.page.ruleConfirmText,
                        dismissText = popup.giveUpText ?: EatRewardUiState("", "").dismissText
                    ),
                    rewardTotalCoin = coin,
                    rewardCanMultiplier = video,
                    lastMealKey = mealKey,
                    // Without a video the button only closes the popup, as after a double.
                    lastAction = if (video) action else "multiplier"
                )
            )
        }
    }

    /** The double is confirmed (socket or HTTP): the popup shows the total and only closes now. */
    fun showRewardOverlay(coinAmount: Double, adSessionId: String, source: String) {
        trackEvent("reward_overlay", "coin=$coinAmount,adSessionId=$adSessionId,source=$source")
        val coin = coinAmount.toInt()
        uiState.update {
            it.copy(
                page = it.page.copy(
                    reward = EatRewardUiState(coin.toString(), it.page.ruleConfirmText),
                    rewardTotalCoin = coin,
                    rewardCanMultiplier = false,
                    lastAction = "multiplier"
                )
            )
        }
    }

    /** Ends the reward-video and wait states; the page is claimable again once refreshed. */
    fun resetToClaimable() {
        rewardJob?.cancel()
        rewardJob = null
        uiState.update { it.copy(rewardVideoLoading = false) }
    }

    /**
     * The popup's give-up (or close after a double): without a double, the base reward is claimed
     * ("abandon"); the popup closes and the page is fetched again.
     */
    fun onGiveUpClicked() {
        val page = uiState.value.page
        val mealKey = page.lastMealKey
        trackEvent("give_up_click", "mealKey=$mealKey,lastAction=${page.lastAction}")
        uiState.update { it.copy(page = it.page.copy(reward = null)) }
        if (mealKey == null || page.lastAction == "multiplier") {
            refreshPage()
            return
        }
        loadJob?.cancel()
        loadJob = viewModelScope.launch { performAction(mealKey, "abandon") }
    }

    /** Waits up to [delayMillis] for the socket so the reward callback can reach this page. */
    suspend fun awaitSocketReady(delayMillis: Long = 1500L): Boolean =
        withTimeoutOrNull(delayMillis) { socketHelper.connectionState.first { it == ConnectionState.CONNECTED } } != null

    /** Sends the double's context (POST app/eat/bonus/context) so the server can match the ad callback. */
    suspend fun checkMultiplierContext(mealKey: String?): Boolean {
        if (mealKey.isNullOrBlank()) return false
        return repository.sendMultiplierContext(mealKey).isSuccess
    }

    /**
     * Loads and shows a rewarded video for [scene]; [onRewarded] runs when the reward was
     * verified. A failed load ends with the prompt manager's failure notice.
     */
    suspend fun playRewardedVideo(activity: Activity, scene: String, mealKey: String, onRewarded: () -> Unit) {
        uiState.update { it.copy(rewardVideoLoading = true) }
        val placement = adPlacementRepository.requestAd(AdType.REWARDED, scene, adPosition = scene)
        val codeId = placement?.placements?.firstOrNull()?.placementId ?: placement?.scene?.placementId
        if (codeId.isNullOrBlank()) {
            uiState.update { it.copy(rewardVideoLoading = false) }
            rewardedAdPromptManager.handleFailureReason("${scene}_empty_code_id")
            return
        }
        val ready = adFlowController.reuseRewardedOrLoad(codeId, placement?.flowType ?: 0, scene, mealKey, null)
        uiState.update { it.copy(rewardVideoLoading = false) }
        if (!ready) {
            rewardedAdPromptManager.handleFailureReason("${scene}_load_fail")
            return
        }
        adManager.currentRewardSessionId()?.takeIf { it.isNotBlank() }?.let { fallbackText = it }
        adManager.showRewardedAd(activity, onDismiss = { rewarded -> if (rewarded) onRewarded() })
    }

    /** A missed meal made up by a rewarded video. */
    fun startMakeupClaim(activity: Activity, mealKey: String) {
        if (makeupJob?.isActive == true || uiState.value.rewardVideoLoading) return
        trackEvent("makeup_click", "mealKey=$mealKey")
        makeupJob = viewModelScope.launch {
            playRewardedVideo(activity, "eat_makeup", mealKey) {
                viewModelScope.launch {
                    val result = repository.performEatAction(mealKey, "makeup")
                    val response = result.getOrNull()
                    if (response == null || !response.isSuccess()) {
                        val message = result.exceptionOrNull()?.message ?: response?.msg
                        AppLog.d("EatViewModel", "吃饭操作失败 mealKey=$mealKey, action=makeup: $message")
                        if (!message.isNullOrBlank()) {
                            eventTracker.showErrorMessage(message)
                            ToastUtils.showText(appContext, message)
                        }
                        fetchPageOnce(mealKey)
                        return@launch
                    }
                    RewardLoadAction(this@EatViewModel, mealKey, 1).invoke()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun toSlotUi(slot: EatSlotData): EatMealUiState {
            val meal = EatMealSlot.values().firstOrNull { it.name.equals(slot.mealKey, ignoreCase = true) }
                ?: EatMealSlot.Breakfast
            val state = slot.state?.uppercase(Locale.ROOT)
            val visual = when {
                slot.claimed -> MealType.Claimed
                slot.makeupClickable -> MealType.Makeup
                slot.clickable || slot.pendingClaim || state == "REWARD" || state == "CLAIMABLE" -> MealType.Ready
                state == "MISSED" || state == "EXPIRED" || state == "DISABLED" -> MealType.Disabled
                else -> MealType.Idle
            }
            return EatMealUiState(
                slot = meal,
                visualState = visual,
                amount = slot.coinAmount.toString(),
                footer = slot.stateText ?: slot.buttonText ?: "",
                enabled = visual == MealType.Ready || visual == MealType.Makeup,
                mealKey = slot.mealKey
            )
        }
    }
}
