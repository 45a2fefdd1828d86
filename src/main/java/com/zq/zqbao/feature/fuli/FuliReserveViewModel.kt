/*
 * Drives a reserve-then-claim page: it loads the page from FuliRepository, publishes it through a
 * UiState flow, and sends one-shot dialog text through a separate nullable flow. Button taps are
 * routed by the page's actionType. Claims and ad-gated reserves go through
 * AdFlowController.loadRewardedOrFallback, whose noAdAction callback shows the video via
 * awaitRewardAdResult and only then claims or submits. isSubmitting, isLoading and
 * actionInProgress together reject repeat taps while a request or ad flow runs. A socket listener
 * is registered at construction and removed in onCleared.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdFlowController
import app.ads.AdPlacementRepository
import app.ads.AdRequestType
import app.ads.AdSdkState
import app.ads.AdType
import app.ads.GroMoreAdManager
import app.ads.RewardedAdPromptManager
import app.compose.dispatch.EventReporter
import app.settings.AppPreferences
import com.zq.zqbao.data.remote.model.AdPlacementData
import com.zq.zqbao.data.remote.model.FuliReservePageResponse
import com.zq.zqbao.data.remote.websocket.SocketHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class FuliReserveViewModel(
    internal val repository: FuliRepository,
    private val advRequest: AdPlacementRepository,
    private val advHelper: GroMoreAdManager,
    private val fuliRewardAdChainManager: AdFlowController,
    private val rewardedAdPromptCenter: RewardedAdPromptManager,
    private val appPreferences: AppPreferences,
    private val socketHelper: SocketHelper,
    private val eventTracker: EventReporter,
    internal val appContext: Context
) : ViewModel() {

    /**
     * isLoading starts true, so onReserveClick ignores taps until the first refresh or submit
     * result sets it false.
     */
    data class UiState(
        val isLoading: Boolean = true,
        val isSubmitting: Boolean = false,
        val showRewardPopup: Boolean = false,
        val page: FuliReservePageResponse = FuliReservePageResponse(),
        val isRefreshing: Boolean = false,
        val refreshedTime: String = "",
        val popupMessage: String = "",
        val buttonHint: String = "确定",
        val popupTitle: String = ""
    )

    var lastMessage: String? = null

    /**
     * Set only around the claim and ad-gated reserve coroutines and reset in invokeOnCompletion,
     * so it clears on success, failure and cancellation alike.
     */
    var actionInProgress: Boolean = false

    /**
     * Internal rather than private, so other classes in the module that are handed this ViewModel,
     * such as FuliClaimRewardAction, can update the state.
     */
    internal val _uiState = MutableStateFlow(UiState())
    val uiStateFlow = _uiState.asStateFlow()

    /**
     * Null means no dialog, and clearDialogState returns it to null. Setting the same text twice
     * in a row does not emit again, because StateFlow skips equal values.
     */
    internal val _dialogState = MutableStateFlow<String?>(null)
    val dialogState = _dialogState.asStateFlow()

    /**
     * A concurrent set, so keys can be added and removed from callbacks on any thread.
     */
    internal val pendingKeys = ConcurrentHashMap.newKeySet<String>()

    // A reserve status push refreshes the page quietly (ReserveStatusListener).
    private val messageListener = ReserveStatusListener(this)

    init {
        // Paired with removeMessageListener in onCleared, so the listener's lifetime matches this
        // ViewModel's.
        socketHelper.addMessageListener(messageListener)
    }

    // ── Ad / Reward ───────────────────────────────────────────────────────────

    suspend fun fetchPlacementId(): String? {
        val ad = requestAdPlacement()
        // Prefers the first listed placement's id and falls back to the scene's placementId. The
        // result is null when the request returns null or neither id is set.
        return ad?.placements?.firstOrNull()?.placementId ?: ad?.scene?.placementId
    }

    private fun reportLoadFailure(reason: String) {
        logEvent(10050, "source=reserve,reason=$reason")
        rewardedAdPromptCenter.handleFailureReason(reason)
    }

    suspend fun submitReserve(adPassed: Boolean, adTicket: String? = null) {
        logEvent(
            10034,
            "source=submit_reserve,adPassed=$adPassed,hasAdTicket=${!adTicket.isNullOrBlank()}"
        )
        // isSubmitting goes true before the network call, so onReserveClick rejects taps until one
        // of the result branches clears it.
        _uiState.update { it.copy(isSubmitting = true) }
        repository.reserveSlot(adPassed, adTicket)
            .onSuccess { response ->
                logEvent(
                    10034,
                    "source=reserve_result,reserved=${response.reserved},message=${response.message.take(40)}"
                )
                // A response without a page keeps the page already shown instead of replacing it
                // with an empty one.
                val updatedPage = response.page ?: _uiState.value.page
                _uiState.update {
                    it.copy(
                        isLoading    = false,
                        isSubmitting = false,
                        page         = updatedPage,
                        isRefreshing = false
                    )
                }
                // A blank server message is replaced by a default picked from response.reserved,
                // so a result dialog always appears.
                val dialogText = response.message
                    .ifBlank { if (response.reserved) "预约成功，明日可领取" else "预约失败，请稍后重试" }
                _dialogState.value = dialogText
            }
            .onFailure { e ->
                _uiState.update { it.copy(isLoading = false, isSubmitting = false) }
                _dialogState.value = e.message ?: "预约失败，请稍后重试"
            }
    }

    suspend fun claimReward(activity: Activity): Boolean {
        return try {
            claimRewardFlow(activity)
        } catch (_: Exception) {
            false
        } finally {
            advHelper.adInfoByType.remove(AdType.REWARDED)
        }
    }

    private suspend fun claimRewardFlow(activity: Activity): Boolean {
        // Returns false without loading an ad when the SDK is not ready within waitForSdkInit's
        // five seconds.
        if (!waitForSdkInit("预约领取前激励视频")) return false

        // A new random scene id is built for every claim attempt.
        val claimSceneId = buildClaimSceneId()
        // Only onReward sets this, so the result is true only if that callback ran and the server
        // reported the reward claimed before loadRewardedOrFallback returned.
        var claimSuccess = false
        // Nothing is claimed unless the loaded ad was shown and watched to its reward; the claim
        // (FuliClaimRewardAction) shows the reward popup, or the server's message when unclaimed.
        val onReward: suspend (Boolean?) -> Unit = { rewarded ->
            if (rewarded == true && awaitRewardAdResult(activity)) {
                // The popup flag is cleared first, so the check below sees only what this claim's
                // action set.
                dismissRewardPopup()
                FuliClaimRewardAction(this)(viewModelScope)
                if (_uiState.value.showRewardPopup) {
                    claimSuccess = true
                    refreshPage()
                }
            }
        }

        // The placement request is passed as the callback for the controller to call. onReward is
        // passed as noAdAction, so a claim happens only if the controller invokes it with true.
        fuliRewardAdChainManager.loadRewardedOrFallback(
            activity,
            24,
            "reserve_claim_ad",
            claimSceneId,
            callback = { requestAdPlacement() },
            noAdAction = onReward
        )
        return claimSuccess
    }

    /**
     * Shows the rewarded video the ad chain loaded and waits for it: true once its reward is
     * verified, false when it fails or is closed early.
     */
    suspend fun awaitRewardAdResult(activity: Activity): Boolean = withContext(Dispatchers.Main) {
        // The isActive checks keep the continuation from being resumed twice when both callbacks
        // fire or one fires after cancellation. A null result counts as not rewarded.
        suspendCancellableCoroutine { cont ->
            advHelper.requestReward(
                activity,
                { result -> if (cont.isActive) cont.resume(result?.rewarded == true) },
                { if (cont.isActive) cont.resume(false) }
            )
        }
    }

    /**
     * The dashes are stripped, so the id is "reserve_claim_" followed by 32 hex digits.
     */
    private fun buildClaimSceneId(): String =
        "reserve_claim_${UUID.randomUUID().toString().replace("-", "")}"

    fun refreshPage() {
        viewModelScope.launch {
            // Both branches below reset isRefreshing. Unlike refreshAfterAction, this leaves
            // isSubmitting untouched.
            _uiState.update { it.copy(isRefreshing = true) }
            runCatching { repository.getYuyuePage() }
                .onSuccess { page ->
                    _uiState.update {
                        it.copy(
                            isLoading   = false,
                            isRefreshing = false,
                            page        = page
                        )
                    }
                }
                .onFailure {
                    _uiState.update { state -> state.copy(isLoading = false, isRefreshing = false) }
                }
        }
    }

    fun refreshAfterAction(showToast: Boolean) {
        viewModelScope.launch {
            runCatching { repository.getYuyuePage() }
                .onSuccess { page ->
                    _uiState.update {
                        it.copy(
                            isLoading   = false,
                            isSubmitting = false,
                            isRefreshing = false,
                            page        = page
                        )
                    }

                    // Only when showToast is set does the page's message, or empty text when it is
                    // null, replace whatever dialog text was set before the refresh.
                    if (showToast) {
                        _dialogState.value = page.message.orEmpty()
                    }
                }
                .onFailure {
                    _uiState.update { state ->
                        state.copy(isLoading = false, isSubmitting = false, isRefreshing = false)
                    }
                }
        }
    }

    fun clearDialogState() {
        _dialogState.value = null
    }

    fun dismissRewardPopup() {
        _uiState.update { it.copy(showRewardPopup = false) }
    }

    fun onReserveClick(activity: Activity?) {
        val currentState = _uiState.value
        // Taps are dropped during a submit, before the first load finishes, or while an ad flow
        // runs.
        if (currentState.isSubmitting || currentState.isLoading || actionInProgress) return

        val page = currentState.page
        logEvent(
            10034,
            "actionType=${page.actionType},stateCode=${page.stateCode},clickable=${page.clickable},adRequired=${page.adRequired}"
        )
        // A non-clickable page shows its message or a default, then refreshes with showToast. That
        // refresh can later replace the text with the new page's message.
        if (!page.clickable) {
            _dialogState.value = page.message.ifBlank { "当前状态不可操作" }
            refreshAfterAction(true)
            return
        }

        // actionType is trimmed and lowercased, so " Claim " matches "claim". Any other value,
        // including blank, falls to the else branch.
        when (page.actionType.trim().lowercase()) {
            "claim" -> {
                logEvent(10036, "source=claim_click,stateCode=${_uiState.value.page.stateCode},showClaimAd=${isClaimAdEnabled()}")
                // With the claim-ad switch off, or with no Activity to show an ad in, the tap only
                // refreshes the page and no claim is made.
                if (!isClaimAdEnabled()) {
                    refreshPage()
                    return
                }
                val act = activity ?: run {
                    refreshPage(); return
                }
                // Set before the launch, so a second tap cannot start another claim while this one
                // is still running.
                actionInProgress = true
                viewModelScope.launch {
                    claimReward(act)
                }.invokeOnCompletion { actionInProgress = false }
            }
            "reserve" -> {
                // Without an Activity no video can be shown, so the user gets the error text and
                // actionInProgress is never set.
                if (page.adRequired) {
                    val act = activity ?: run {
                        _dialogState.value = "当前无法拉起激励视频，请稍后重试"
                        return
                    }
                    actionInProgress = true
                    viewModelScope.launch {
                        // Returning here still completes the job, so invokeOnCompletion still
                        // resets actionInProgress.
                        if (!waitForSdkInit("预约前激励视频")) return@launch

                        val reserveSceneId = "fuli_reserve_${UUID.randomUUID().toString().replace("-", "")}"
                        // The reserve is sent only after the ad's reward, with the ad session as its
                        // ticket; submitReserve shows its own result or error through the dialog.
                        val onReward: suspend (Boolean?) -> Unit = { rewarded ->
                            if (rewarded == true && awaitRewardAdResult(act)) {
                                // The session id is read only after the video reports its reward,
                                // so the ticket comes from the ad that was just watched.
                                submitReserve(adPassed = true, adTicket = advHelper.currentRewardSessionId())
                            } else {
                                _dialogState.value = "当前无法拉起激励视频，请稍后重试"
                            }
                        }

                        // The same 12 is also passed by requestAdPlacement, which the controller
                        // calls through the callback.
                        fuliRewardAdChainManager.loadRewardedOrFallback(
                            act,
                            12,
                            "fuli_reserve_ad",
                            reserveSceneId,
                            callback = { requestAdPlacement() },
                            noAdAction = onReward
                        )
                    }.invokeOnCompletion { actionInProgress = false }
                } else {
                    // No ad is needed, so the reserve is submitted directly. isSubmitting, set
                    // inside submitReserve, is the only guard here because actionInProgress stays
                    // false.
                    viewModelScope.launch { submitReserve(false) }
                }
            }
            else -> {
                _dialogState.value = page.message.ifBlank { "当前状态不可操作" }
                refreshAfterAction(true)
            }
        }
    }

    // ── Ad Helpers ────────────────────────────────────────────────────────────

    internal suspend fun requestAdPlacement(): AdPlacementData? {
        // Always asks for a rewarded placement with the fixed "reserve_task" arguments, so the
        // claim and reserve flows send the same placement request.
        val neededType = AdRequestType.REWARDED
        return advRequest.requestAd(
            neededType,
            "reserve_task",
            false,
            12,
            "reserve_task",
            "reserve"
        )
    }

    // Polls the ad SDK state every 200 ms for at most 5 seconds
    suspend fun waitForSdkInit(label: String): Boolean {
        val deadline = System.currentTimeMillis() + 5_000L
        while (!AdSdkState.isReady() && System.currentTimeMillis() < deadline) {
            delay(200)
        }
        // The SDK state is checked again after the loop, so an SDK that becomes ready right at the
        // deadline still counts as ready.
        return AdSdkState.isReady()
    }

    fun isSwitchEnabled(): Boolean {
        // True only when the stored user token, after trimming, is exactly "1".
        return appPreferences.getUserToken().trim() == "1"
    }

    fun isClaimAdEnabled(): Boolean {
        // runBlocking makes the read synchronous and blocks the calling thread until it finishes.
        // A claim tap calls this twice.
        return runBlocking {
            appPreferences.getNumericString().trim() == "1"
        }
    }

    internal fun logEvent(code: Int, detail: String) {
        val base = com.bumptech.glide.c_2.h(code)
        // Detail that is blank after trimming is dropped, so "  " gives just the base text and "x"
        // gives "base: x".
        val detailText = detail.trim().ifBlank { null }
        val message = if (detailText.isNullOrBlank()) base else "$base: $detailText"
        eventTracker.showToast(code, message)
    }

    override fun onCleared() {
        // Unregistering before super.onCleared means socket pushes no longer reach this cleared
        // ViewModel.
        socketHelper.removeMessageListener(messageListener)
        super.onCleared()
    }
}
