/*
 * Acts as a four-argument composable content lambda: it receives a scope, one argument, the
 * Composer and the changed flags, and draws content inside that scope. Before drawing, it merges
 * whether the argument changed into the flags and skips the whole body when nothing changed and
 * the composer allows skipping. Otherwise it wraps the body in trace events, and wraps each branch
 * in a replace group. The ranking branch keeps its click callback in the composer's remembered
 * slot between recompositions.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zq.zqbao.feature.sleep.SleepActions
import com.zq.zqbao.feature.sleep.SleepDesignMetrics
import com.zq.zqbao.feature.sleep.SleepIncomeSheet
import com.zq.zqbao.feature.sleep.SleepRewardVideoPopup
import com.zq.zqbao.feature.sleep.SleepRulesDialog
import com.zq.zqbao.feature.sleep.SleepUiState

// kind 0 renders one item of the novel ranking list, any other kind renders the sleep page overlay
class ComposeSceneRenderer(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(
        scope: Any?,
        arg1: Any?,
        composer: Any?,
        changed: Any?
    ) {
        when (kind) {
            0 -> {
                val itemScope = scope as LazyItemScope
                val index = (arg1 as Number).toInt()
                val composable = composer as Composer
                var bitmask = (changed as Number).toInt()
                // If neither 16 nor 32 is already set, the index is compared here: 32 means
                // changed and 16 means unchanged.
                if ((bitmask and 0x30) == 0) {
                    bitmask = bitmask or if (composable.changed(index)) 32 else 16
                }
                // Skipping needs 128 and 16 set and 1 clear; for example, changed=128 with an
                // unchanged index gives 144, so the group ends with no redraw.
                if ((bitmask and 0x91) == 144 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(492979161, bitmask, -1, "com.fendano.ysmfxs.feature.novel.NovelRankingPage.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NovelScreens.kt:2445)")
                    }
                    val list = primary as List<NovelBook>
                    val book = list[index]
                    // A missing rank falls back to the 1-based position, so index 2 gives rank 3.
                    val rank = book.rank ?: index + 1
                    composable.startReplaceGroup(1067260276)
                    val onBookClick = secondary as Function1<NovelBook, Unit>
                    // The callback is rebuilt only when the click handler or the book instance
                    // differs, or when the slot is still empty. Otherwise the stored instance is
                    // reused.
                    val dirty = composable.changed(onBookClick) or composable.changedInstance(book)
                    var value = composable.rememberedValue()
                    if (dirty || value == Composer.Empty) {
                        value = ParamCallback(onBookClick, book, 5)
                        composable.updateRememberedValue(value)
                    }
                    val onClick = value as Function0<Unit>
                    composable.endReplaceGroup()
                    // The flags passed here are 0, so RankingBookItem does its own change checks.
                    NovelScreenComponents.RankingBookItem(rank, book, onClick, composable, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            else -> {
                val boxScope = scope as BoxScope
                val design = arg1 as SleepDesignMetrics
                val composable = composer as Composer
                var bitmask = (changed as Number).toInt()
                if ((bitmask and 0x30) == 0) {
                    // Same flag merge as the ranking branch, but it compares the design metrics
                    // instead of an index.
                    bitmask = bitmask or if (composable.changed(design)) 32 else 16
                }
                if ((bitmask and 0x91) == 144 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1486632374, bitmask, -1, "com.zq.zqbao.feature.sleep.SleepStatePage.<anonymous> (SleepStatePage.kt:13)")
                    }
                    val uiState = primary as SleepUiState
                    val sleepState = uiState.state
                    val actions = secondary as SleepActions
                    // Ordinals 0 to 5 open and close an empty group, so no overlay is drawn for
                    // those states.
                    when (sleepState.ordinal) {
                        0, 1, 2, 3, 4, 5 -> {
                            composable.startReplaceGroup(1548103098)
                            composable.endReplaceGroup()
                        }
                        6 -> {
                            composable.startReplaceGroup(1548104828)
                            val onDismiss = actions.onOverlayDismiss
                            // Design is the second argument here, so its bits already sit in 0x70
                            // and are passed through unshifted.
                            SleepIncomeSheet.Content(uiState.incomeRecords, design, onDismiss, composable, bitmask and 0x70)
                            composable.endReplaceGroup()
                        }
                        7 -> {
                            composable.startReplaceGroup(1548111625)
                            val onConfirm = actions.onOverlayDismiss
                            // Design is the first argument here, so its bits move down three
                            // places: a flag value of 0x30 becomes 6.
                            SleepRulesDialog.Content(design, uiState.rules, uiState.ruleConfirmText, onConfirm, composable, bitmask shr 3 and 0xe)
                            composable.endReplaceGroup()
                        }
                        8 -> {
                            composable.startReplaceGroup(1548120002)
                            val onVideoClick = actions.onRewardVideoClick
                            val onDismiss = actions.onRewardDismissClick
                            SleepRewardVideoPopup.Content(uiState.rewardPopup, design, onVideoClick, onDismiss, composable, bitmask and 0x70)
                            composable.endReplaceGroup()
                        }
                        else -> {
                            composable.startReplaceGroup(1548094964)
                            composable.endReplaceGroup()
                            // Any ordinal above 8 still closes its group before it throws.
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
