/*
 * Renders the footer of the account detail list from one UI state snapshot. It shows a spinner
 * with a loading caption while more items load, a centered end-of-list caption once nothing
 * remains, and nothing otherwise. Content is an extension on LazyItemScope, so it can only be
 * called from inside a lazy list item.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts

/**
 * 账户明细列表底部加载状态项。
 *
 * 正在加载时显示加载指示与“正在加载更多...”，没有更多数据时显示“没有更多数据”，
 * 依赖 [AccountDetailTabUiState.hasMore] 与 [AccountDetailTabUiState.isLoadingMore] 决定显示内容。
 *
 * @property footerState 当前账户明细列表的加载状态，仅读取是否正在加载与是否还有更多。
 */
internal class FuliAccountFooterItem(private val footerState: AccountDetailTabUiState) {

    /**
     * 根据 footerState 渲染底部加载指示或“没有更多”文案。
     */
    @Composable
    fun LazyItemScope.Content() {
        // The branches are checked in order, so loading wins. With isLoadingMore true and hasMore
        // false the spinner shows, not the end caption. With hasMore true and no load running, the
        // item emits nothing.
        when {
            footerState.isLoadingMore -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The spinner and caption are centered together as one row, and the caption's
                    // 8dp start padding is the only gap between them.
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = Color(0xFFFD4F00),
                        strokeWidth = 2.dp,
                    )
                    Text(
                        "正在加载更多...",
                        modifier = Modifier.padding(start = 8.dp),
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        fontFamily = AppFonts.fontFamily,
                    )
                }
            }
            !footerState.hasMore -> {
                // Uses the same full width and 10dp vertical padding as the loading row, so both
                // states share the same spacing.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        "— 没有更多数据 —",
                        color = Color(0xFFB0B0B0),
                        fontSize = 12.sp,
                        fontFamily = AppFonts.fontFamily,
                    )
                }
            }
        }
    }
}
