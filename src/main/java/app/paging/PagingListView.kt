/*
 * Renders a paged list with pull-to-refresh, a loading view before the first result, an empty
 * view, and a footer that shows loading or a hint. PagingListView turns LazyListState layout info
 * into a single derived boolean, and an effect keyed on it and on the loading flags calls
 * onLoadMore. Pulls go to onRefresh. The caller owns every fetch: this code only reads
 * PageListState flags and fires callbacks. The footer is added as one extra lazy item after the
 * data rows.
 */
package app.paging

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Loading takes priority over the hint. Once the end is reached, the row stays but is blank, still
 * taking its 14 dp vertical padding.
 */
@Composable
internal fun ListFooter(isLoading: Boolean, isEnd: Boolean, count: Int, text: String) {
    // With zero items nothing is drawn, not even the padded blank row.
    if (count == 0) return
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 14.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        when {
            // Checked first, so a load in flight shows the spinner even when isEnd is also true.
            isLoading -> {
                CircularProgressIndicator(modifier = Modifier.size(16.dp),
                    color = MaterialTheme.colorScheme.primary, strokeWidth = 2.dp)
                Spacer(Modifier.width(8.dp))
                Text("加载中...",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                    style = MaterialTheme.typography.bodySmall)
            }

            // The caller's message shows while more pages may exist. After the last page, the else
            // branch leaves the row empty.
            !isEnd -> Text(text,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                style = MaterialTheme.typography.bodySmall)

            else -> {}
        }
    }
}

/**
 * The opt-in is needed for the pull-to-refresh APIs. contentPadding and spacing, converted to dp,
 * apply only to the list, not to the loading or empty content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PagingListView(
    state: PageListState<out Any>, onRefresh: () -> Unit, onLoadMore: () -> Unit,
    modifier: Modifier = Modifier, listState: LazyListState,
    contentPadding: PaddingValues,
    spacing: Float, onAction: (Any) -> Unit, title: String,
    message: String, threshold: Int = 3,
    loadingContent: @Composable () -> Unit,
    emptyContent: @Composable () -> Unit, itemContent: @Composable (Any) -> Unit
) {
    val ptr = rememberPullToRefreshState()
    // True once the last visible item comes within `threshold` items of the end of the list
    val shouldLoadMore = remember {
        // Reading layout and scroll flags inside derivedStateOf means readers are notified only
        // when the boolean flips, not on every scroll frame.
        derivedStateOf {
            val info = listState.layoutInfo
            // With nothing visible, the index falls back to 0.
            val visibleLastIndex = info.visibleItemsInfo.lastOrNull()?.index ?: 0
            val isScrolling = listState.isScrollInProgress
            val canScrollForward = listState.canScrollForward
            val totalCount = info.totalItemsCount
            // Example: 20 items plus the footer give totalCount 21. With threshold 3, index 17
            // triggers while scrolling or while more lies below, but at rest at the bottom index
            // 20 is required. An empty layout gives a negative end, so the check is true.
            val effectiveVisibleEnd = if (!isScrolling && !canScrollForward)
                totalCount - 1 else totalCount - 1 - threshold
            visibleLastIndex >= effectiveVisibleEnd
        }
    }

    // Keyed on the boolean and on the loading and end flags, so this relaunches when any of them
    // changes. A load that finishes while the boolean stays true relaunches it. Loading and end
    // are rechecked here before loading.
    LaunchedEffect(shouldLoadMore.value, state.isLoading, state.isEnd) {
        // If the caller sets isLoading while fetching, the relaunch when it clears loads again
        // only if the list is still near its end.
        if (shouldLoadMore.value && !state.isLoading && !state.isEnd) onLoadMore()
    }
    // The caller's modifier goes on this box, and its indicator follows isRefreshing, not
    // isLoading.
    PullToRefreshBox(state.isRefreshing, onRefresh, modifier, ptr) {
        when (state.firstObservation) {
            // Before any observation, no list exists, so listState reports no items.
            PageObservation.NotLoaded -> {
                Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(Modifier.height(80.dp)); loadingContent()
                }
            }

            is PageObservation.Loaded -> {
                // The empty view replaces the whole list, so no footer appears either.
                if (state.isEmpty) emptyContent() else LazyColumn(Modifier.fillMaxSize(), listState,
                    contentPadding, verticalArrangement = Arrangement.spacedBy(spacing.dp),
                    userScrollEnabled = true,
                    reverseLayout = false, horizontalAlignment = Alignment.Start) {
                    // Keys from it.key must be unique, because LazyColumn rejects duplicates.
                    // it.type is the content type used for reuse.
                    items(state.items, { it.key },
                        { it.type }) { item -> Box(Modifier.clickable { onAction(item) }) { itemContent(item) } }
                    // Because the footer is one extra item, totalItemsCount is items.size plus
                    // one. Its spinner is suppressed during the initial load.
                    item { ListFooter(state.isLoading && !state.isInitialLoading,
                        state.isEnd && state.items.isNotEmpty(), state.items.size, message) }
                }
            }

            is PageObservation.Failed -> {
                // A failure still renders any items already held, just as the Loaded branch does,
                // so earlier pages stay visible.
                if (state.isEmpty) emptyContent() else LazyColumn(Modifier.fillMaxSize(), listState,
                    contentPadding, verticalArrangement = Arrangement.spacedBy(spacing.dp),
                    userScrollEnabled = true,
                    reverseLayout = false, horizontalAlignment = Alignment.Start) {
                    items(state.items, { it.key },
                        { it.type }) { item -> Box(Modifier.clickable { onAction(item) }) { itemContent(item) } }
                    item { ListFooter(state.isLoading && !state.isInitialLoading,
                        state.isEnd && state.items.isNotEmpty(), state.items.size, message) }
                }
            }
        }
    }
}
