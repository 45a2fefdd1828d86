/*
 * Drives one timed red-envelope rain round through the RainPhase values Intro, Countdown, Playing,
 * ExitConfirm and Result, and publishes the round as a RainUiState StateFlow plus a toast message
 * flow. Each tapped envelope adds coins. During play the round may show a single interstitial, and
 * around it the countdown is paused by freezing remainingMillis, cancelling countdownJob and
 * restarting it afterwards. The exit prompt pauses and resumes the countdown the same way.
 * settleRound ends the round and sends the collected total to the repository once, guarded by
 * roundSettled and isSettling. resetRound cancels the jobs and clears the mutable fields, so every
 * new round starts from 30 s.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ads.AdPlacementRepository
import app.ads.AdType
import app.ads.GroMoreAdManager
import app.ads.RewardedAdPromptManager
import app.compose.dispatch.EventReporter
import app.settings.AppPreferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RedBagRainViewModel(
    internal val repository: FuliRepository,
    val advHelper: GroMoreAdManager,
    internal val advRequest: AdPlacementRepository,
    prefs: AppPreferences,
    rewardedAdPromptCenter: RewardedAdPromptManager,
    private val eventTracker: EventReporter,
) : ViewModel() {
    private val _uiState = MutableStateFlow(RainUiState())
    val uiState: StateFlow<RainUiState> = _uiState.asStateFlow()
    /**
     * If RedPacketRainConnectAction leaves a non-null value here, start turns it into a toast,
     * clears it and does not start the round.
     */
    val popupTrigger = MutableStateFlow<String?>(null)
    private val _toastMessage = MutableStateFlow("")
    val toastMessage: StateFlow<String> = _toastMessage.asStateFlow()

    /**
     * Holds the one running ticker; every restart cancels the previous ticker first, so two
     * tickers never count down at once.
     */
    @JvmField internal var countdownJob: Job? = null
    @JvmField internal var adJob: Job? = null
    /**
     * Makes settleCoins launch at most once per round; only resetRound clears it.
     */
    private var roundSettled = false
    internal var lastShownAt: Long = 0
    /**
     * Remaining round time frozen when play pauses for an ad or the exit prompt, and read back
     * when play resumes.
     */
    private var remainingMillis: Long = 30_000L
    /**
     * Passed to isAdReady, and set to null after every interstitial attempt before loadRewardAd
     * runs again.
     */
    internal var adCodeId: String? = null
    /**
     * Interstitials shown during play this round; onRainHit and collectOneDrop both stop at 1.
     */
    internal var shownCount: Int = 0
    /**
     * Start of the 10 s gap between interstitials; the opening ad also sets it, but only when it
     * was actually shown.
     */
    internal var lastShownTime: Long = 0
    @JvmField internal var hasRedBag = false
    /**
     * Pending delayed onRainHit from collectOneDrop; its isActive check keeps a second one from
     * being scheduled.
     */
    @JvmField internal var timeoutJob: Job? = null
    // Set while the page is shown (the page-appear effect), cleared when it is disposed.
    @JvmField internal var rewardPending = false
    @JvmField internal var autoStart = false


    /**
     * The jobs are cancelled before the fields are cleared, so no ticker or pending hit writes
     * into the fresh state. isOpeningAdPending, isAdLoading and adCodeId are left as they are.
     */
    fun resetRound() {
        timeoutJob?.cancel(null)
        countdownJob?.cancel(null)
        adJob?.cancel(null)
        roundSettled = false
        lastShownAt = 0
        remainingMillis = 30_000L
        shownCount = 0
        lastShownTime = 0L
        hasRedBag = false
        _uiState.update {
            it.copy(
                phase = RainPhase.Intro,
                introCountdown = 3,
                remainingSeconds = 30,
                remainingMillis = 30_000L,
                roundId = 0L,
                collectedCoins = 0,
                settleResult = null,
                isResultShown = false,
                isSettling = false,
                isInterstitialShowing = false
            )
        }
    }

    suspend fun onRainOpening(activity: Activity?) {
        if (activity == null) return
        // The pending flag is cleared before the ad is shown, so a repeated call cannot show the
        // opening ad twice.
        if (!_uiState.value.isOpeningAdPending) return
        val codeId = adCodeId
        val adLoaded = advHelper.isAdReady(AdType.INTERSTITIAL, codeId)
        if (!adLoaded) {
            // loadRewardAd returns while isOpeningAdPending is set, so the flag has to be cleared
            // before calling it.
            _uiState.update { it.copy(isOpeningAdPending = false) }
            loadRewardAd()
            return
        }
        _uiState.update { it.copy(isOpeningAdPending = false, isInterstitialShowing = true) }
        val shown = withContext(Dispatchers.Main) {
            AwaitRewardAdShownJob(this@RedBagRainViewModel, activity).run()
        }
        trackEvent(
            10008,
            "source=redbag_rain_opening,codeId=$codeId,shown=$shown"
        )
        _uiState.update { it.copy(isInterstitialShowing = false) }
        adCodeId = null
        // shownCount is not raised here, so the opening ad does not use up the round's one in-play
        // interstitial.
        if (shown) {
            lastShownTime = System.currentTimeMillis()
        }
        loadRewardAd()
    }

    suspend fun onRainHit(activity: Activity) {
        val state = _uiState.value
        // At most one interstitial per round, and not within 10 s of the previous one
        if (state.phase != RainPhase.Playing || state.isInterstitialShowing || shownCount >= 1) return
        val now = System.currentTimeMillis()
        if (now - lastShownTime < 10_000) return

        val codeId = adCodeId
        val adLoaded = advHelper.isAdReady(AdType.INTERSTITIAL, codeId)
        if (!adLoaded) {
            _uiState.update { it.copy(isOpeningAdPending = false) }
            loadRewardAd()
            return
        }

        // A negative remaining time freezes as 0.
        val frozenRemaining = state.remainingMillis.coerceAtLeast(0L)
        remainingMillis = frozenRemaining
        countdownJob?.cancel(null)
        // The slot and the time are counted before showing, so even an ad that fails to show uses
        // up the round's interstitial.
        shownCount += 1
        lastShownTime = now
        _uiState.update { it.copy(isOpeningAdPending = false, isInterstitialShowing = true) }
        val shown = withContext(Dispatchers.Main) {
            AwaitRewardAdShownJob(this@RedBagRainViewModel, activity).run()
        }
        trackEvent(
            10008,
            "source=redbag_rain_hit,codeId=$codeId,shown=$shown,shownCount=$shownCount"
        )
        adCodeId = null
        loadRewardAd()
        _uiState.update { it.copy(isInterstitialShowing = false) }
        val newState = _uiState.value
        // After the ad, play resumes with exactly the frozen time, for example a tap at 12 400 ms
        // left restarts the ticker at 12 400. At 0 ms left the round settles. If the phase has
        // changed meanwhile, nothing is restarted.
        if (newState.phase == RainPhase.Playing && remainingMillis > 0) {
            startCountdown(remainingMillis)
        } else if (newState.phase == RainPhase.Playing) {
            settleRound()
        }
    }

    /**
     * Logs the event, then returns to Intro without settling, so the collected coins are dropped.
     */
    fun onCancelRound() {
        val phase = _uiState.value.phase
        val coins = _uiState.value.collectedCoins
        trackEvent(
            10039,
            "source=cancel_round,phase=$phase,collectedCoins=$coins"
        )
        resetRound()
    }

    fun onContinueRound() {
        if (_uiState.value.phase != RainPhase.ExitConfirm) return
        val collected = _uiState.value.collectedCoins
        val frozenRemaining = remainingMillis
        trackEvent(
            10037,
            "source=continue_round,collectedCoins=$collected,remainingMillis=$frozenRemaining"
        )
        _uiState.update {
            it.copy(
                phase = RainPhase.Playing,
                remainingSeconds = kotlin.math.ceil(frozenRemaining / 1000.0).toInt().coerceIn(0, 30),
                remainingMillis = frozenRemaining
            )
        }
        // Do not reset the 30s round timer; keep remaining countdown.
        startCountdown(remainingMillis)
    }

    /**
     * This always moves to Result and stops the jobs; the later guard only blocks a second server
     * settlement. The total is read before the state update, and a negative total counts as 0.
     */
    fun settleRound() {
        countdownJob?.cancel(null)
        adJob?.cancel(null)
        val totalCoins = _uiState.value.collectedCoins.coerceAtLeast(0)
        _uiState.update {
            it.copy(
                phase = RainPhase.Result,
                remainingSeconds = 0,
                remainingMillis = 0L
            )
        }
        if (roundSettled || _uiState.value.isSettling) return
        roundSettled = true
        val selectedId = _uiState.value.roundId
        _uiState.update { it.copy(isSettling = true) }
        viewModelScope.launch {
            settleCoins(totalCoins, selectedId)
        }
    }

    fun startCountdown(roundDuration: Long) {
        countdownJob?.cancel(null)
        lastShownAt = System.currentTimeMillis()
        // For example, 45 000 becomes 30 000 and -5 becomes 0.
        val clampedDuration = roundDuration.coerceIn(0L, 30_000L)
        countdownJob = viewModelScope.launch {
            this@RedBagRainViewModel.RedbagRainTicker(clampedDuration)
        }
    }

    fun loadRewardAd() {
        val state = _uiState.value
        // This skips while a load is running or the opening ad is still pending, so loads don't
        // overlap.
        if (state.isAdLoading || state.isOpeningAdPending) return
        viewModelScope.launch {
            this@RedBagRainViewModel.preloadRedbagInterstitial()
        }
    }

    /**
     * Valid only during Playing. It freezes the remaining time and stops both jobs. A pending
     * delayed hit from collectOneDrop then finds the phase is not Playing and returns.
     */
    fun requestExit() {
        val currentState = _uiState.value
        if (currentState.phase != RainPhase.Playing) return
        val coins = currentState.collectedCoins
        val frozenRemaining = run {
            val fromState = currentState.remainingMillis
            if (fromState < 0) 0L else fromState
        }
        trackEvent(
            10039,
            "source=request_exit,collectedCoins=$coins,remainingMillis=${currentState.remainingMillis}"
        )
        remainingMillis = frozenRemaining
        countdownJob?.cancel(null)
        adJob?.cancel(null)
        _uiState.update {
            it.copy(phase = RainPhase.ExitConfirm)
        }
    }

    val popupFlow: StateFlow<String?> = popupTrigger.asStateFlow()

    fun logPopup(popup: String, source: String) {
        val phase = _uiState.value.phase
        val coins = _uiState.value.collectedCoins
        trackEvent(
            10052,
            "popup=$popup,source=$source,phase=$phase,collectedCoins=$coins"
        )
    }

    fun trackEvent(point: Int, data: String) {
        // The message starts from the point's lookup, and ": data" is added only when the trimmed
        // data is not blank. For example, a data value of "  x " appends ": x".
        var message = com.bumptech.glide.c_2.h(point)
        val trimmed = data.trim().toString()
        if (!trimmed.isBlank()) {
            val suffix = ": $trimmed"
            message = message + suffix
        }
        eventTracker.showToast(point, message)
    }


    /**
     * Lets code outside this class change the state through the same atomic update.
     */
    internal fun updateState(transform: (RainUiState) -> RainUiState) {
        _uiState.update(transform)
    }

    /**
     * The server settles the round: the collected count goes up as the accumulated value and the
     * coins it credits come back as the result. A failed settlement still shows the result, with
     * the server's message.
     */
    private suspend fun settleCoins(totalCoins: Int, roundId: Long) {
        repository.settleRedrainReward(totalCoins.toDouble())
            .onSuccess { coins ->
                trackEvent(10052, "source=settle,roundId=$roundId,collectedCoins=$totalCoins,coins=$coins")
                _uiState.update { it.copy(settleResult = coins, isSettling = false, isResultShown = true) }
            }
            .onFailure { error ->
                _toastMessage.value = error.message ?: "红包雨结算失败"
                // settleResult keeps its earlier value, which is null after resetRound.
                _uiState.update { it.copy(isSettling = false, isResultShown = true) }
            }
    }

    /**
     * Starts a round from the intro: the server is told the rain is entered, the opening ad gets
     * its chance, then the 3-2-1 countdown runs (FuliStartCountdown).
     */
    fun start(activity: Activity?) {
        if (_uiState.value.phase != RainPhase.Intro) return
        viewModelScope.launch {
            RedPacketRainConnectAction(this@RedBagRainViewModel)()
            popupTrigger.value?.let { message ->
                _toastMessage.value = message
                popupTrigger.value = null
                // The phase stays Intro, so start can be called again.
                return@launch
            }
            // The clock time gives a non-zero roundId, which marks the round as entered for
            // closeAndLoadFlowContent.
            _uiState.update { it.copy(phase = RainPhase.Countdown, roundId = System.currentTimeMillis()) }
            if (activity != null) {
                FuliStartCountdown(activity)
            } else {
                _uiState.update { it.copy(isOpeningAdPending = false) }
                // With no Activity there is no opening ad. The loop is kept in countdownJob so
                // resetRound and settleRound can cancel it.
                countdownJob = viewModelScope.launch { FuliCountdownLoop(this@RedBagRainViewModel)(this) }
            }
        }
    }

    /**
     * A tapped envelope: counts at least one coin, and while playing may bring the round's one
     * interstitial after a short delay (at most one per round, 10 s apart).
     */
    fun collectOneDrop(context: Context, index: Int, tier: Int) {
        val state = _uiState.value
        if (state.phase != RainPhase.Playing) return
        // A tier of 0 or -2 counts 1 coin, and a tier of 5 counts 5.
        _uiState.update { it.copy(collectedCoins = it.collectedCoins + tier.coerceAtLeast(1)) }
        // Coins are counted even without an Activity; only the ad path needs one.
        val activity = findActivity(context) ?: return
        if (state.isInterstitialShowing || shownCount >= 1) return
        if (timeoutJob?.isActive == true || System.currentTimeMillis() - lastShownTime < 10_000) return
        if (advHelper.isAdReady(AdType.INTERSTITIAL, adCodeId)) {
            timeoutJob = viewModelScope.launch {
                // After the delay, onRainHit checks phase, count, gap and readiness again, since
                // any of them may change within 480 ms.
                delay(480)
                onRainHit(activity)
            }
        } else {
            loadRewardAd()
        }
    }

    /**
     * Back during Playing opens the exit prompt, and back at the prompt resumes play. Back is
     * ignored during Countdown. In Intro or Result it leaves the rain and then calls onExit.
     */
    fun onBackPressed(onExit: () -> Unit) {
        when (_uiState.value.phase) {
            RainPhase.Playing -> requestExit()
            RainPhase.ExitConfirm -> onContinueRound()
            RainPhase.Countdown -> Unit
            else -> {
                closeAndLoadFlowContent()
                onExit()
            }
        }
    }

    fun onContinueFromExitConfirm() = onContinueRound()

    /**
     * Leaving the rain: the server is told, and the round is cleared for the next visit.
     */
    fun closeAndLoadFlowContent() {
        // This is read before resetRound sets roundId back to 0.
        val entered = _uiState.value.roundId != 0L
        resetRound()
        if (entered) viewModelScope.launch { RedPacketRainLeaveAction(this@RedBagRainViewModel)() }
    }

    fun onPause() {
        // A round in play stops its clock behind the exit prompt while the screen is away.
        if (_uiState.value.phase == RainPhase.Playing && !_uiState.value.isInterstitialShowing) requestExit()
    }

    fun onResume() {
        // The ad is preloaded only before a round starts.
        if (_uiState.value.phase == RainPhase.Intro) loadRewardAd()
    }

    /**
     * This stops the ticker and any pending hit, but leaves the state and adJob untouched.
     */
    fun onScreenDisposed() {
        timeoutJob?.cancel(null)
        countdownJob?.cancel(null)
    }

    fun clearToast() {
        // A StateFlow does not re-emit an equal value, so resetting it lets the same message be
        // shown again later.
        _toastMessage.value = ""
    }

}
