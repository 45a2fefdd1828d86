package com.zq.zqbao.feature.fuli

/**
 * One red-envelope rain round as the screen draws it. roundId is the round's start time and seeds
 * the drops; settleResult holds the coins the server settled for the round.
 */
data class RainUiState(
    val phase: RainPhase = RainPhase.Intro,
    val introCountdown: Int = 3,
    val remainingSeconds: Int = 30,
    val remainingMillis: Long = 30_000L,
    val roundId: Long = 0L,
    val collectedCoins: Int = 0,
    val settleResult: Double? = null,
    val isResultShown: Boolean = false,
    val isSettling: Boolean = false,
    val isInterstitialShowing: Boolean = false,
    val isOpeningAdPending: Boolean = true,
    val isAdLoading: Boolean = false
)
