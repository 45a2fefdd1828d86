/*
 * Waits out the reader's auto-page interval and then turns one page. It does so only outside
 * scroll and paged mode, with introState true and auto paging on. No coin, reward or payment
 * dialog may be open, either before or after the wait. The page change itself is left to
 * advanceReadingPage.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import kotlinx.coroutines.delay

private suspend fun AutoPageTurnEffect(
    scrollMode: Boolean, paged: Boolean, introState: Boolean,
    settings: ReaderSettings, vip: Boolean,
    coinDialogVisible: MutableState<Boolean>, rewardGiving: MutableState<Boolean>, payBusy: MutableState<Boolean>,
    afterPage: Boolean, paragraphs: Set<String>, current: Int, total: Int, chapters: List<NovelChapter>, activeViewModel: NovelViewModel,
    activeBook: NovelBook?, pageIndex: MutableIntState, scrollIndex: MutableState<TextLayoutResult?>, scrollOffset: MutableState<TextLayoutResult?>,
    measureGeneration: MutableIntState, measured: MutableState<MeasuredStory?>, kickdownTick: MutableIntState, kickdownTicks: MutableIntState,
    textSelectionActive: Boolean, onClose: () -> Unit, isVoiceReading: Boolean, wrapLinesCache: MutableIntState
) {
    if (scrollMode) return
    if (paged) return
    if (!introState) return
    if (settings.autoPage.not()) return
    if (coinDialogVisible.value || rewardGiving.value || payBusy.value) return
    // VIP readers wait three seconds longer. For example, an interval of 5 with vip true gives (5
    // + 3) * 1000 = 8000 ms.
    delay((settings.autoPageIntervalSeconds + if (vip) 3 else 0).toLong() * 1000L)
    // Checked again because a dialog may have opened during the wait.
    if (coinDialogVisible.value || rewardGiving.value || payBusy.value) return
    advanceReadingPage(introState, paged, scrollMode, afterPage, paragraphs, current, total, chapters, activeViewModel, activeBook, pageIndex, coinDialogVisible, scrollIndex, scrollOffset, measureGeneration, measured, kickdownTick, kickdownTicks, textSelectionActive, onClose, payBusy, isVoiceReading, wrapLinesCache)
}
