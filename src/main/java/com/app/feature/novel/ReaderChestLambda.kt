/*
 * Bundles the captured values for three different callbacks into one class that takes a single
 * argument, and picks the behaviour by the integer kind. Kind 0 handles a tab click, kind 1
 * prepares a view container for the reader feed ad, and any other kind handles a chest
 * reward-video click. The first constructor always builds kind 0. The second takes an explicit
 * kind and requires primary, secondary and tertiary to be MutableState. The untyped fields are
 * cast back in invoke, so each field must hold the type its kind's branch expects, or invoke
 * throws ClassCastException.
 */
package com.app.feature.novel

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fendano.ysmfxs.feature.auth.AuthFieldSetter
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.feature.fuli.FuliViewModel
import common.CallBack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReaderChestLambda : Function1<Any?, Unit> {
    /**
     * Chooses the branch in invoke: 0 and 1 are explicit, and every other value falls through to
     * the chest branch.
     */
    val kind: Int
    val subject: Any?
    val action: Function<*>
    val secondary: Any?
    val primary: Any?
    val tertiary: Any?
    val extra: Any?

    constructor(
        currentTab: NovelItem,
        onTabReselected: (NovelItem) -> Unit,
        scope: CoroutineScope,
        onTabSelected: (NovelItem) -> Unit,
        firstListState: LazyListState,
        secondListState: LazyListState,
    ) {
        // The order here sets which field each branch reads: tertiary is the first tab's list and
        // extra is the second's.
        kind = 0
        subject = currentTab
        action = onTabReselected
        secondary = scope
        primary = onTabSelected
        tertiary = firstListState
        extra = secondListState
    }

    /**
     * The caller supplies the kind. Field meanings differ per kind, as the casts in invoke show.
     */
    constructor(
        subject: Any?,
        action: Function<*>,
        primary: MutableState<*>,
        secondary: MutableState<*>,
        tertiary: MutableState<*>,
        extra: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.subject = subject
        this.action = action
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.extra = extra
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val tab = value as NovelItem
                // Tapping the tab that is already current counts as a reselect. Tapping any other
                // tab goes to the selection callback instead.
                if (tab == subject as NovelItem) {
                    val onTabReselected = action as (NovelItem) -> Unit
                    val scope = secondary as CoroutineScope
                    // Only ordinals 0 and 1 have a list to reset, so reselecting any other tab
                    // does nothing, not even the reselect callback.
                    when (tab.ordinal) {
                        0 -> {
                            onTabReselected(tab)
                            val listState = tertiary as LazyListState
                            scope.launch { listState.scrollToItem(0) }
                        }
                        1 -> {
                            onTabReselected(tab)
                            val listState = extra as LazyListState
                            scope.launch { listState.scrollToItem(0) }
                        }
                    }
                } else {
                    (primary as (NovelItem) -> Unit).invoke(tab)
                }
            }
            1 -> {
                val root = value as FrameLayout
                // Looks up an earlier container by tag so repeated calls reuse one child instead
                // of stacking new FrameLayouts. LayoutParams(-1, -1) makes a new one fill the
                // root.
                var container = root.findViewWithTag<View>("novel_reader_feed_media") as? FrameLayout
                if (container == null) {
                    container = FrameLayout(root.context)
                    container.tag = "novel_reader_feed_media"
                    root.addView(container, FrameLayout.LayoutParams(-1, -1))
                }

                (primary as MutableState<FrameLayout?>).value = container
                if ((subject as NovelReaderFeedAdUiState).visible) {
                    val adState = secondary as MutableState<Any?>
                    // An ad is requested only when the ad UI is visible, no ad is held yet, and no
                    // load is in progress. This stops duplicate loads on recomposition.
                    if (adState.value == null) {
                        val loadingState = tertiary as State<Boolean>
                        if (!loadingState.value) {
                            (action as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>).invoke(
                                root,
                                container,
                                listOf(container),
                                null,
                                AuthFieldSetter(adState, 5),
                                CallBack(9, loadingState, extra as State<*>),
                            )
                        }
                    }
                }
            }
            else -> {
                val index = value as Int
                val chestItem = (primary as MutableState<FuliTaskItem?>).value
                // Negative indices become 0. For example, -2 stores 0 in chestIndex, gives the
                // source suffix "baoxiangType=0", and passes 0 to launchRewardAd.
                val clampedIndex = if (index < 0) 0 else index
                val chestIndex = secondary as MutableIntState
                chestIndex.intValue = clampedIndex
                val source = "chest_sheet_watch_video:baoxiangType=" + chestIndex.intValue
                val traceId = (tertiary as MutableState<String?>).value
                val viewModel = subject as FuliViewModel
                // The click is reported and the action runs even when no chest item is selected. A
                // null trace id is sent as an empty string.
                viewModel.reportRewardClick("chest", chestItem, source, traceId.orEmpty())
                (action as () -> Unit).invoke()
                if (chestItem != null) {
                    // A context that is not an Activity is passed on as null.
                    val context = extra as Context?
                    viewModel.launchRewardAd(chestItem, context as? Activity, if (index < 0) 0 else index)
                }
            }
        }
    }
}
