/*
 * Renders the category recipe screen from the CaipuCategoryListUiState held in a Compose State.
 * The when block picks one view on each recomposition: a centered spinner, a centered error
 * message, a centered empty notice, or the scrolling list of recipe rows. The spinner and the
 * error message only appear while the list is empty, so a failed page load or a refresh keeps the
 * loaded rows on screen. Row taps pass the tapped card to onItemClick, and the caller owns
 * listState, which keeps the scroll position.
 */
package com.zq.zqbao.feature.caipu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts
import com.zq.zqbao.data.remote.model.CaipuRecipeCard

class CaipuCategoryListBoxContent(
    val listState: LazyListState,
    val uiState: State<CaipuCategoryListUiState>,
    val onItemClick: (CaipuRecipeCard) -> Unit,
) {
    @Composable
    fun BoxScope.Content() {
        val modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()

        // Branches are tried in order, so loading wins over error and error wins over the empty
        // notice; for example, isLoading true with an empty list and an error message still shows
        // the spinner.
        when {
            uiState.value.isLoading && uiState.value.list.isEmpty() -> {
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = Color(0xFFFF8E28))
                }
            }

            // isNullOrBlank treats a message made only of whitespace as no error, so that case
            // falls through to the empty notice.
            !uiState.value.errorMessage.isNullOrBlank() && uiState.value.list.isEmpty() -> {
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = uiState.value.errorMessage ?: "加载失败",
                        color = Color(0xFF9CA0A4),
                        fontSize = 14.sp,
                        fontFamily = AppFonts.fontFamily,
                    )
                }
            }

            uiState.value.list.isEmpty() -> {
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "该分类下暂无菜谱",
                        color = Color(0xFF9CA0A4),
                        fontSize = 15.sp,
                        fontFamily = AppFonts.fontFamily,
                    )
                }
            }

            else -> {
                LazyColumn(
                    state = listState,
                    modifier = modifier,
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        end = 16.dp,
                        top = 10.dp,
                        bottom = 24.dp,
                    ),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                ) {
                    // Keying rows by item.id keeps each row's identity when pages are appended,
                    // and LazyColumn requires these keys to be unique; the load-more merge removes
                    // duplicates with distinctBy.
                    items(
                        items = uiState.value.list,
                        key = { item -> item.id },
                    ) { item ->
                        CategoryListRow(
                            card = item,
                            onClick = { onItemClick(item) },
                        )
                    }
                }
            }
        }
    }
}
