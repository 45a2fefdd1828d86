/*
 * Adds one lazy-list item that holds the ranking preview grid, built from the state's ranking
 * types and preview books. The more action first stores the chosen ranking type in
 * selectedRankingType and then passes it, with source, to onRankingMoreClick.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal fun LazyListScope.NovelHomeItemContent(
    uiState: NovelRemoteUiState,
    type: NovelNavState,
    rankingColumnCount: Int,
    onTypeSelected: (NovelNavState) -> Unit,
    selectedRankingType: MutableState<String?>,
    onRankingMoreClick: (Audience, String?) -> Unit,
    source: Audience,
    onBookClick: (NovelBook) -> Unit,
) {
    item {
        // Keyed on the three captured values, this keeps the same lambda across recompositions
        // until one of them changes.
        val onMoreClick: (String?) -> Unit = remember(selectedRankingType, onRankingMoreClick, source) {
            { rankingType ->
                selectedRankingType.value = rankingType
                onRankingMoreClick(source, rankingType)
            }
        }
        RankingPreviewGrid(
            uiState.rankingTypes,
            type,
            uiState.rankingPreviewBooks,
            rankingColumnCount,
            onTypeSelected,
            onMoreClick,
            onBookClick,
        )
    }
}
