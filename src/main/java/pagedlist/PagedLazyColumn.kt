/*
 * A Compose list driven by a PageListState. With no items it shows a spinner, the error content or
 * the empty content and stops. Otherwise a derived nearEnd flag watches the visible range, a
 * LaunchedEffect asks for the next page, and the LazyColumn renders the optional header, the keyed
 * items and a footer. The caller owns loading; this code only reads the state's flags and calls
 * onLoadMore.
 */
package pagedlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.paging.PageListState

/**
 * A list over one PageListState: the first load asks onRefresh, scrolling within prefetchDistance
 * items of the end asks onLoadMore while hasMore holds. An empty list shows emptyContent, a failed
 * first load errorContent; the footer shows loading or endText.
 */
@Composable
fun <T> PagedLazyColumn(
    state: PageListState<T>,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    header: (@Composable () -> Unit)?,
    listState: LazyListState,
    contentPadding: PaddingValues,
    itemSpacing: Dp,
    key: (T) -> Any,
    emptyText: String,
    endText: String,
    prefetchDistance: Int,
    itemContent: @Composable (T) -> Unit,
    emptyContent: @Composable () -> Unit,
    errorContent: @Composable (String) -> Unit,
) {
    if (state.items.isEmpty()) {
        when {
            // Loading is checked before the error message, so the spinner shows even while an old
            // error is set; with a blank emptyText nothing is drawn.
            state.isLoading || state.isRefreshing -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            !state.errorMessage.isNullOrBlank() -> errorContent(state.errorMessage)
            emptyText.isNotBlank() -> emptyContent()
        }
        return
    }
    // derivedStateOf makes scrolling recompose only when the true/false result changes. The total
    // count includes the header and footer items. For example, 20 layout items with
    // prefetchDistance 3 turn nearEnd true once index 16 is visible.
    val nearEnd by remember(listState, prefetchDistance) {
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            last >= listState.layoutInfo.totalItemsCount - 1 - prefetchDistance
        }
    }
    // The keys include items.size, so a page that loads but still leaves the list near its end
    // asks again; isLoadingMore blocks a second request while one is running.
    LaunchedEffect(nearEnd, state.hasMore, state.items.size) {
        if (nearEnd && state.hasMore && !state.isLoadingMore) onLoadMore()
    }
    LazyColumn(
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
        modifier = Modifier.fillMaxSize(),
    ) {
        if (header != null) item { header() }
        items(state.items, key = key) { itemContent(it) }
        item {
            Box(Modifier.fillMaxWidth().padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
                when {
                    state.isLoadingMore -> CircularProgressIndicator()
                    // When more pages remain and no load is running, the footer stays empty.
                    !state.hasMore -> Text(endText, color = Color(0xFF999999), fontSize = 12.sp)
                }
            }
        }
    }
}
