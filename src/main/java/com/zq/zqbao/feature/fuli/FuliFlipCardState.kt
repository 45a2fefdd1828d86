package com.zq.zqbao.feature.fuli

/**
 * One day's flip-card round: the six cards, whether the round is done, its coin reward and when
 * the next round opens. Saved to prefs as JSON by FuliViewModel.
 */
data class FuliFlipCardState(
    @JvmField val day: String = "",
    @JvmField val cards: List<FuliFlipCardOpenCard> = emptyList(),
    @JvmField val completed: Boolean = false,
    @JvmField val coinAmount: Double = 0.0,
    @JvmField val nextRoundRemainingSeconds: Long = 0L,
    @JvmField val noNextRoundToday: Boolean = false,
    @JvmField val updatedAt: Long = 0L
)
