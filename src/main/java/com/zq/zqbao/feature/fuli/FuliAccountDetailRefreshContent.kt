/*
 * Renders the body of one account-detail tab inside the caller's Box by picking a single branch
 * from the tab state. The branches are a centred spinner, an error text, an empty-state text, or
 * the record list. The list appends a footer: a small spinner while more records load, or an
 * end-of-list text once hasMore is false. Each row's confirm action goes to the view model's
 * confirmWechatCash, and balanceState is read only to word the empty text.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts

@Composable
fun BoxScope.FuliAccountDetailRefreshContent(
    state: AccountDetailTabUiState,
    listState: LazyListState,
    balanceState: State<FuliAccountDetailUiState>,
    callbacks: WithdrawViewModel
) {
    val errorMessage = state.errorMessage
    when {
        // The full-screen spinner appears only on a refresh with no records yet, so refreshing
        // over an existing list keeps the list on screen.
        state.isRefreshing && state.records.isEmpty() -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier.size(28.dp),
                    color = Color(0xFFFD4F00)
                )
            }
        }
        // An error replaces the content only when there are no records; with records loaded, this
        // composable does not show the error.
        !errorMessage.isNullOrBlank() && state.records.isEmpty() -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    errorMessage,
                    color = Color(0xFF999999),
                    fontSize = 13.sp,
                    fontFamily = AppFonts.fontFamily
                )
            }
        }
        state.records.isEmpty() -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Tab 0 gets the coin wording and any other tab value gets the cash wording.
                Text(
                    if (balanceState.value.selectedTab == 0) "暂无金币明细" else "暂无现金明细",
                    color = Color(0xFF999999),
                    fontSize = 13.sp,
                    fontFamily = AppFonts.fontFamily
                )
            }
        }
        else -> {
            LazyColumn(Modifier.fillMaxSize(), state = listState) {
                // The key joins id and index so that repeated ids still give unique keys, for
                // example id 7 at index 2 gives "7_2".
                itemsIndexed(state.records, key = { index, item -> "${item.id}_$index" }) { index, record ->
                    AccountDetailRow(record, callbacks::confirmWechatCash)
                    // Dividers go between rows only, so no divider is drawn after the last record.
                    if (index < state.records.lastIndex) HorizontalDivider()
                }

                // Loading more takes precedence over the end text, and when hasMore is true and
                // nothing is loading, no footer is added.
                if (state.isLoadingMore) {
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 16.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(20.dp),
                                color = Color(0xFFFF9500),
                                strokeWidth = 2.dp
                            )
                        }
                    }
                } else if (!state.hasMore) {
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(32.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                "已加载全部",
                                color = Color(0xFFBF444666),
                                fontSize = 12.sp,
                                fontFamily = AppFonts.fontFamily
                            )
                        }
                    }
                }
            }
        }
    }
}
