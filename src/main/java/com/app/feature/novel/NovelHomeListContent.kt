/*
 * Supplies the body of the novel home screen as a BoxScope composable: a full-size LazyColumn,
 * inset below the status bar and bound to the caller's LazyListState. It holds no state or logic
 * of its own. All UI state, book items, ranking selection, and the click, refresh and load-more
 * callbacks pass unchanged to LazyColumnContent, which builds the list rows.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class NovelHomeListContent(
    private val listState: LazyListState,
    private val onRefresh: () -> Unit,
    private val uiState: NovelRemoteUiState,
    private val gender: Audience,
    private val rankingMenuState: MutableState<String?>,
    private val rankingContent: NovelSelectTabContent,
    private val rankingKind: RankingKind,
    private val onLoadMore: () -> Unit,
    private val rankingIndex: Int,
    private val onRankingClick: (Int) -> Unit,
    private val rankingState: RankingOverallHeaderState,
    private val onBookClick: (NovelBook) -> Unit,
    private val items: List<NovelBook>
) : @Composable BoxScope.() -> Unit {

    @Composable
    override fun BoxScope.invoke() {
        // Because listState is hoisted, any holder of the same state, such as ScrollToTopSuspend,
        // can scroll this list from outside. The 18.dp bottom padding lets the last row scroll
        // clear of the bottom edge.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            state = listState,
            contentPadding = PaddingValues(bottom = 18.dp),
            content = LazyColumnContent(
                uiState = uiState,
                items = items,
                onRefresh = onRefresh,
                gender = gender,
                rankingMenuState = rankingMenuState,
                rankingContent = rankingContent,
                rankingKind = rankingKind,
                onLoadMore = onLoadMore,
                rankingIndex = rankingIndex,
                onRankingClick = onRankingClick,
                rankingState = rankingState,
                onBookClick = onBookClick
            )
        )
    }
}
