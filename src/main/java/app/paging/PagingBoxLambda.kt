/*
 * Chooses what a paging screen shows inside a box from the page-list state, testing cases in a
 * fixed order. It shows a centered spinner during a refresh with no items. It shows the error
 * lambda when loading failed and nothing is loaded, and the other supplied lambda when the state
 * is flagged empty while idle. Otherwise it shows a full-size lazy column. The lambdas and layout
 * options are fixed at construction. Only the state's fields are read on each composition, so the
 * view switches as they change.
 */
package app.paging

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class PagingBoxLambda(
    private val state: PageListState<*>,
    private val emptyContent: ComposableLambda,
    private val loadingContent: ComposableLambda,
    private val spacing: Dp,
    private val listState: LazyListState,
    private val contentPadding: PaddingValues,
    private val onAction: Function1<*, *>,
    private val header: ComposableLambda,
    private val message: String,
) {
    @Composable
    operator fun BoxScope.invoke() {
        val composer = currentComposer
        // The double negation reduces to "items empty and refreshing". For example, 0 items while
        // refreshing shows the spinner, while 3 items while refreshing skip it, so the existing
        // rows stay visible.
        if (!(!state.items.isEmpty() || !state.isRefreshing)) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
            }
        } else {
            val error0 = state.errorMessage
            // An error replaces the screen only when no items are loaded; with items present, the
            // list is shown and the error is not drawn here.
            if (error0 != null && state.items.isEmpty()) {
                // The error text goes in as the lambda's first argument, followed by the composer
                // and a zero flags value.
                emptyContent.invoke(error0, composer, 0)
            } else {
                // A refresh with no items was already handled above, so this branch covers a state
                // whose isEmpty flag is set while idle.
                if (state.isEmpty && !state.isRefreshing) {
                    loadingContent.invoke(composer, 0)
                } else {
                    // A positive spacing, say 8 dp, puts 8 dp between rows; zero or negative
                    // spacing packs the rows from the top.
                    val verticalArr: Arrangement.Vertical = if (spacing > 0.dp) androidx.compose.foundation.layout.Arrangement.spacedBy(spacing) else androidx.compose.foundation.layout.Arrangement.Top
                    // The column takes the caller's listState, so the scroll position lives
                    // outside this class and survives a switch between branches.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = contentPadding,
                        reverseLayout = false,
                        verticalArrangement = verticalArr,
                        // The list body (PageScreenLambda, kind 0 with state, onAction, header and
                        // message) exists nowhere in the code.
                        content = { throw UnsupportedOperationException("PageScreenLambda exists nowhere") },
                    )
                }
            }
        }
    }
}
