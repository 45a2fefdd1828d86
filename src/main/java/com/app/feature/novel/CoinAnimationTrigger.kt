/*
 * Emits a ChapterCoinReward with the coin amount, the nullable ids and the current time on the
 * view model's events flow, and suspends until the emit returns.
 */
package com.app.feature.novel

internal class CoinAnimationTrigger(
    private val source: String,
    private val coin: Double,
    private val bookId: Long?,
    private val chapterId: Long?,
    private val viewModel: NovelViewModel
) {
    suspend fun run() {
        viewModel.events.emit(
            ChapterCoinReward(System.currentTimeMillis(), coin, bookId, chapterId)
        )
    }
}
