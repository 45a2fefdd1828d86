/*
 * Shows a paged recipe list for one category or for the user's favorites, with a top bar,
 * pull-to-refresh and loading on scroll. CaipuCategoryListScreen reads CaipuListViewModel's
 * uiStateFlow, asks for the list through requestList whenever the category or favorites mode
 * changes, and calls loadNextPage when the list nears its end. Rendering of the list is handed to
 * CaipuCategoryListBoxContent inside a PullToRefreshBox whose spinner follows
 * uiState.isRefreshing. CategoryListTopBar and CategoryListRow are stateless pieces driven only by
 * their parameters, apart from the row's own press state.
 */
package com.zq.zqbao.feature.caipu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.feature.fuli.noRippleClickable
import com.zq.zqbao.R
import com.zq.zqbao.data.remote.model.CaipuRecipeCard
import app.support.clipRounded
import app.theme.AppFonts
import coil3.compose.AsyncImage
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CaipuCategoryListScreen(
    modifier: Modifier = Modifier,
    categoryId: Long?,
    title: String,
    isFavorites: Boolean,
    onBack: () -> Unit,
    onSearch: () -> Unit,
    onItemClick: (CaipuRecipeCard) -> Unit,
    viewModel: CaipuListViewModel,
) {
    // The State object is kept apart from the delegated value so it can be handed to
    // CaipuCategoryListBoxContent as a State, while this function reads fields through the
    // delegate below.
    val uiStateHolder = viewModel.uiStateFlow.collectAsState()
    val uiState by uiStateHolder
    val listState = rememberLazyListState()
    val pullToRefreshState = rememberPullToRefreshState()

    // Runs on first composition and again whenever categoryId or isFavorites changes, so switching
    // between a category and favorites requests a new list.
    LaunchedEffect(categoryId, isFavorites) {
        requestList(viewModel, categoryId, isFavorites)
    }

    // Restarting on hasMore, isLoadingMore and list size resets distinctUntilChanged. When a page
    // arrives that still leaves the end in view, the first value is emitted again as true and the
    // next page loads. Without these keys a repeated true would be dropped.
    LaunchedEffect(listState, uiState.hasMore, uiState.isLoadingMore, uiState.list.size) {
        snapshotFlow { listState.layoutInfo }
            .map { layoutInfo ->
                val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                // Triggers when the last visible index is within three items of the end. With 20
                // items, index 17 gives 17 >= 17, which is true. With nothing visible the index is
                // -1, so an empty list always yields true, and the isNotEmpty check below is what
                // blocks that case.
                lastVisibleItem >= layoutInfo.totalItemsCount - 3
            }
            .distinctUntilChanged()
            .collect { shouldLoadMore ->
                if (shouldLoadMore && uiState.hasMore && !uiState.isLoadingMore && uiState.list.isNotEmpty()) {
                    viewModel.loadNextPage()
                }
            }
    }

    // 未传标题时使用分类名；非收藏列表不沿用“我的收藏”
    val resolvedTitle = when {
        // A non-blank title always wins. Otherwise the trimmed category name is used, except that
        // a blank name falls back by mode. If title is blank, isFavorites is false and the name is
        // " 我的收藏 ", the result is "菜谱列表".
        !title.isBlank() -> title
        !isFavorites && uiState.category.name.trim() == "我的收藏" -> "菜谱列表"
        uiState.category.name.trim().isBlank() -> if (isFavorites) "我的收藏" else "菜谱列表"
        else -> uiState.category.name.trim()
    }

    // The gradient fills the whole screen, so the top bar and the list are drawn over the same
    // background.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFFFBEADE),
                        Color(0xFFF8F2ED),
                        Color(0xFFF6F6F6)
                    )
                )
            )
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            CategoryListTopBar(
                title = resolvedTitle,
                onBack = onBack,
                onSearch = onSearch
            )
            // The refresh indicator shows only while the view model reports isRefreshing, so
            // refresh() must set and later clear that flag.
            PullToRefreshBox(
                isRefreshing = uiState.isRefreshing,
                onRefresh = { viewModel.refresh() },
                modifier = Modifier.fillMaxSize(),
                state = pullToRefreshState
            ) {
                // Content is a member of CaipuCategoryListBoxContent, so it is called inside that
                // object's scope.
                with(CaipuCategoryListBoxContent(
                    listState = listState,
                    uiState = uiStateHolder,
                    onItemClick = onItemClick
                )) { Content() }
            }
        }
    }
}

@Composable
fun CategoryListTopBar(
    title: String,
    onBack: () -> Unit,
    onSearch: () -> Unit
) {
    // The 54dp height includes the 6dp top padding and is applied after the status bar inset, so
    // the bar sits below the system bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(54.dp)
            .padding(start = 16.dp, top = 6.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 48dp tap area is larger than the 28dp arrow it holds.
        Box(
            modifier = Modifier
                .size(48.dp)
                .noRippleClickable(onBack),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.icon_left_arrow_back),
                contentDescription = "返回",
                modifier = Modifier.size(28.dp),
                contentScale = ContentScale.Fit
            )
        }

        // The title takes all width left between the two 48dp boxes. Because both boxes are the
        // same size, centred text stays centred on the screen, and long titles are cut to one line
        // with an ellipsis.
        Text(
            text = title,
            fontSize = 22.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF37363A),
            maxLines = 1,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f)
        )

        Box(
            modifier = Modifier
                .size(48.dp)
                .noRippleClickable(onSearch),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Outlined.Search,
                contentDescription = "搜索",
                modifier = Modifier.size(24.dp),
                tint = Color(0xFF96989A)
            )
        }
    }
}

/**
 * Press feedback comes from this row's own interaction source. Indication is null and the pressed
 * state instead tints the rounded background.
 */
@Composable
fun CategoryListRow(
    card: CaipuRecipeCard,
    onClick: () -> Unit
) {
    // remember keeps the same source across recompositions, so the pressed state collected from it
    // is not lost.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState().value
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clipRounded(12f)
            .background(if (pressed) Color(0x11000000) else Color.Transparent)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 120.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // placeholder 同时用于加载中和错误两个状态
            if (!card.imageUrl.isBlank()) {
                // A network load is attempted only for a non-blank URL. pic_default shows while
                // loading and after a failure.
                AsyncImage(
                    model = card.imageUrl,
                    contentDescription = card.name,
                    modifier = Modifier
                        .size(width = 102.dp, height = 120.dp)
                        .clipRounded(12f),
                    placeholder = painterResource(R.drawable.pic_default),
                    error = painterResource(R.drawable.pic_default),
                    contentScale = ContentScale.Crop
                )
            } else {
                // A blank URL skips the loader and draws the same default picture at the same size
                // and clip, so every row keeps one layout.
                Image(
                    painter = painterResource(R.drawable.pic_default),
                    contentDescription = card.name,
                    modifier = Modifier
                        .size(width = 102.dp, height = 120.dp)
                        .clipRounded(12f),
                    contentScale = ContentScale.Crop
                )
            }

            // The minimum of 116dp plus 2dp top and 2dp bottom padding equals the 120dp image, so
            // the text column is never shorter than the picture.
            Column(
                modifier = Modifier
                    .padding(start = 12.dp, top = 2.dp, bottom = 2.dp)
                    .heightIn(min = 116.dp)
                    .fillMaxWidth()
            ) {
                Text(
                    text = card.name,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color(0xFF353535),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 20.sp
                )
                // A blank ingredient summary is shown as "暂无", so the label is never left empty.
                Text(
                    text = "食材：${if (card.ingredientSummary.isBlank()) "暂无" else card.ingredientSummary}",
                    fontSize = 15.sp,
                    fontFamily = AppFonts.fontFamily,
                    color = Color(0xFF828282),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 20.sp,
                    modifier = Modifier.padding(top = 7.dp)
                )
                // The step summary is preferred, then the description, then "暂无". A blank
                // stepSummary with description "清蒸" shows "做法：清蒸".
                Text(
                    text = "做法：${if (card.stepSummary.isBlank()) (if (card.description.isBlank()) "暂无" else card.description) else card.stepSummary}",
                    fontSize = 15.sp,
                    fontFamily = AppFonts.fontFamily,
                    color = Color(0xFF828282),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 21.sp,
                    modifier = Modifier.padding(top = 4.dp)
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(top = 6.dp)
                ) {
                    // The icon and the count below both switch colour on isCollected, giving a
                    // filled yellow star for collected recipes and an outlined grey one otherwise.
                    Icon(
                        imageVector = if (card.isCollected) Icons.Filled.Star else Icons.Outlined.Star,
                        contentDescription = "收藏",
                        tint = if (card.isCollected) Color(0xFFF5C324) else Color(0xFFC2C2C2),
                        modifier = Modifier.size(20.dp)
                    )
                    // The count is shown as a raw number from stats.collectCount, with no
                    // formatting or abbreviation.
                    Text(
                        text = "${card.stats.collectCount}",
                        fontSize = 14.sp,
                        fontFamily = AppFonts.fontFamily,
                        color = if (card.isCollected) Color(0xFFB8860B) else Color(0xFF8A8A8A),
                        lineHeight = 17.sp,
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }
            }
        }
    }
}
