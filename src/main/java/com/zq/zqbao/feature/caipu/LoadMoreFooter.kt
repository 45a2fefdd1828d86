/*
 * Draws the footer item of a lazy list from the category list UI state. While a next page is
 * loading it shows a small orange spinner with a loading label. When the state says no pages
 * remain it shows a centred end-of-list note. In every other case it emits nothing, so the footer
 * takes no space. The state holder is given once at construction, and each call reads its current
 * value.
 */
package com.zq.zqbao.feature.caipu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts

/**
 * Holds the State rather than a snapshot, so every invocation sees the latest list state.
 */
class LoadMoreFooter(
    private val uiState: State<CaipuCategoryListUiState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading value inside the composable subscribes it, so the footer recomposes when loading
        // or paging flags change.
        val state = uiState.value
        // The loading branch is checked first, so the spinner shows even if hasMore is already
        // false.
        when {
            state.isLoadingMore -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 2.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = Color(0xFFFF8E28),
                        strokeWidth = 2.dp
                    )
                    Text(
                        text = "正在加载更多...",
                        modifier = Modifier.padding(start = 8.dp),
                        color = Color(0xFF9CA0A4),
                        fontSize = 12.sp,
                        fontFamily = AppFonts.fontFamily
                    )
                }
            }

            // With hasMore true and no load running, neither branch matches and nothing is drawn.
            !state.hasMore -> {
                Text(
                    text = "没有更多了",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    color = Color(0xFFB0B4B8),
                    fontSize = 12.sp,
                    fontFamily = AppFonts.fontFamily,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
