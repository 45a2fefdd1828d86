/*
 * Draws the footer of the paged records list. It shows a load-more button while recordsData
 * reports more pages. It shows an all-loaded note once there are none and recordsLoading is false,
 * and nothing else while recordsLoading is true. The flag state.loadingMoreRecords drives both the
 * button label and whether a tap is dropped.
 */
package com.zq.zqbao.feature.food

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

class FoodLibraryLoadMoreItem(
    private val state: FoodUiState,
    private val dimens: FoodMetrics,
    private val onLoadMore: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val recordsData = state.recordsData
        // A null recordsData with recordsLoading false also falls through to the all-loaded text.
        if (recordsData != null && recordsData.hasMore) {
            PathShapes.spacerHeight(dimens, 4f, Modifier, currentComposer, 0)
            // Ignore clicks while a page is already loading
            val onClick = remember(state, onLoadMore) {
                { if (!state.loadingMoreRecords) onLoadMore() }
            }
            OutlinedAccentButton(
                dimens,
                if (state.loadingMoreRecords) "加载中" else "加载更多",
                onClick
            )
        } else if (!state.recordsLoading) {
            Text(
                "已加载全部",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimens.toDp(14f)),
                color = Color(0xFFB8B8B8),
                fontSize = dimens.toSp(13f),
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center
            )
        }
        // This sits outside both branches, so the list end keeps 24 units of space even when
        // nothing else renders.
        Spacer(Modifier.height(dimens.toDp(24f)))
    }
}
