/*
 * Builds a recipe search screen in Jetpack Compose that switches between a search-history view and
 * a result view. The typed keyword and an "active" flag live in saveable state, while the history
 * list lives in plain remembered state. Editing the text in the top bar sets active to false.
 * Submitting, or tapping a history chip, sets active to true and calls viewModel.search. The
 * results panel is drawn from viewModel.uiState only while the screen is active and the keyword is
 * not blank. A LaunchedEffect then moves the active keyword to the front of the history. Every
 * tappable element goes through PressableBox, which gives press feedback by fading the content
 * instead of showing a ripple.
 */
@file:JvmName("CaipuSearchScreenKt")

package com.zq.zqbao.feature.caipu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.saveable.rememberSaveable
import com.zq.zqbao.data.remote.model.CaipuRecipeCard
import app.theme.AppFonts

// 默认的历史搜索关键词
val sampleKeywords = listOf("早餐", "鸡蛋", "瘦肉粥", "蛋糕")

/**
 * Screen entry point, which owns all of the screen's state and hands lambdas down to the private
 * sections. It reads loading, error and list from the view model's uiState and never writes them
 * itself.
 */
@Composable
/**
 * 菜谱搜索页
 * 功能：
 * 1. 展示历史搜索关键词
 * 2. 输入框 / 搜索按钮发起搜索
 * 3. 搜索结果展示
 *
 * @param modifier 根布局 Modifier
 * @param onBack 返回上一页
 * @param onRecipeClick 点击某条搜索结果时回调
 * @param viewModel ViewModel（拿到搜索结果，提供搜索进行）
 */

fun CaipuSearchScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onRecipeClick: (CaipuRecipeCard) -> Unit,
    viewModel: CaipuViewModel = hiltViewModel(),
) {
    // region 状态管理

    var keyword by rememberSaveable { mutableStateOf("") }
    // Marks that a search has been submitted for the current text. Because changeSearchKeyword
    // sets it back to false, any edit after a search returns the screen to the history view until
    // the user submits again.
    var active by rememberSaveable { mutableStateOf(false) }
    // The history list uses remember rather than rememberSaveable. It therefore goes back to
    // sampleKeywords whenever this composition state is recreated, while keyword and active are
    // restored.
    var history by remember { mutableStateOf(sampleKeywords) }
    // Observed as Compose state, so each new uiState emission recomposes the result list with its
    // isLoading, errorMessage and list values.
    val uiState by viewModel.uiState.collectAsState()

    // endregion

    // region 数据逻辑拆分

    val submitSearch: () -> Unit = {
        val trimmedKeyword = keyword.trim()
        if (trimmedKeyword.isNotBlank()) {
            // The view model receives the trimmed text, but keyword itself stays untrimmed. For
            // example, " 鸡蛋 " searches "鸡蛋", while the LaunchedEffect below records " 鸡蛋 " in the
            // history.
            active = true
            viewModel.search(trimmedKeyword)
        }
    }

    // 拆分逻辑结束

    // 页面逻辑
    val changeSearchKeyword: (String) -> Unit = { newKeyword ->
        keyword = newKeyword
        active = false
    }
    // Empties the history. The empty-history message then shows until a new search adds an entry.
    val clearHistory = { history = emptyList() }
    val clearSearch: () -> Unit = {
        keyword = ""
        active = false
    }
    // Both conditions are needed because active can be true while the text is blank only
    // transiently. clearSearch and changeSearchKeyword both reset active anyway.
    val showResult = active && keyword.isNotBlank()

    // endregion

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFFF8F2ED))
            .statusBarsPadding(),
    ) {
        // The top bar owns no state of its own. It reports edits, submit, back and clear through
        // the lambdas defined above.
        SearchTopBar(
            query = keyword,
            onQueryChange = changeSearchKeyword,
            onSearch = submitSearch,
            onBack = onBack,
            onClear = clearSearch,
        )
        // In this branch the result list shows exactly one of: a loading spinner, an error, an
        // empty message or the list. The choice is made inside SearchResultList.
        if (showResult) {
            // 搜索结果：加载中 / 出错 / 无结果 / 列表
            SearchResultList(
                loading = uiState.isLoading,
                error = uiState.errorMessage,
                list = uiState.list,
                onItemClick = { item ->
                    onRecipeClick(item)
                },
            )
        }
        else {
            // A chip tap sets the keyword and active flag directly and searches the chip text as
            // it stands. It skips submitSearch, so there is no trim and no blank check, because
            // the chip text comes from the history.
            SearchHistorySection(
                items = history,
                onKeywordClick = { item ->
                    keyword = item
                    active = true
                    viewModel.search(item)
                },
                onClearAll = clearHistory,
            )
        }

    }

    // 搜索生效后把关键词记入历史
    LaunchedEffect(active, keyword) {
        // The effect reruns whenever active or keyword changes, and only records the keyword while
        // a search is active. Existing copies are filtered out first, so an entry never appears
        // twice. For example, searching 鸡蛋 turns [早餐, 鸡蛋, 瘦肉粥, 蛋糕] into [鸡蛋, 早餐, 瘦肉粥, 蛋糕]. Nothing
        // limits how long the list can grow.
        if (active && keyword.isNotBlank()) {
            history = listOf(keyword) + history.filter { it != keyword }
        }
    }
}

/**
 * Shared wrapper for tappable content, used by the back button, the clear buttons, the history
 * chips and the result rows.
 */
@Composable
/**
 * 可点击的基础盒子
 * 用 clickable + alpha 做按压反馈
 * @param onClick 点击事件
 * @param modifier 外部修饰
 * @param alignment 内容对齐方式
 * @param content 内部内容
 */
private fun PressableBox(
    onClick: () -> Unit,
    modifier: Modifier,
    alignment: Alignment,
    content: @Composable () -> Unit,
) {
    // The interaction source is remembered so that the same source feeds both clickable and the
    // pressed-state collector across recompositions. With separate sources, pressed would never
    // become true.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // With indication set to null, no ripple is drawn. The only touch feedback is the alpha
    // dropping to 0.72 while a press is held.
    Box(
        modifier = modifier
            .alpha(if (pressed) 0.72f else 1f)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = alignment,
    ) {
        // 外部内容
        content()
    }
}

@Composable
/**
 * 历史搜索区
 * @param items 历史关键词列表
 * @param onKeywordClick 点击某个历史词回调
 * @param onClearAll 清空全部历史回调
 */
private fun SearchHistorySection(
    items: List<String>,
    onKeywordClick: (String) -> Unit,
    onClearAll: () -> Unit,
) {
    // Fills the space below the top bar and pads for the navigation bar, so the last row of chips
    // is not covered by system UI.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 标题条
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight of 1f pushes the clear-all button to the right end of the title row.
            Text(
                text = "历史搜索",
                modifier = Modifier.weight(1f),
                color = Color(0xFF37363A),
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 26.sp,
            )
            // The clear-all button keeps a 64 by 48 dp minimum tap area, with its content aligned
            // to the right edge.
            PressableBox(
                onClick = onClearAll,
                modifier = Modifier
                    .sizeIn(minWidth = 64.dp, minHeight = 48.dp),
                alignment = Alignment.CenterEnd

            ) {
                Text(
                    text = "",
                    fontSize = 26.sp,
                )
            }
        }
        // 无历史提示
        if (items.isEmpty()) {
            // Shown after clearHistory empties the list, or when the history starts out empty.
            Text(
                text = "暂无搜索记录",
                modifier = Modifier.padding(top = 16.dp),
                color = Color(0xFF9CA0A4),
                fontSize = 14.sp,
                fontFamily = AppFonts.fontFamily,
                lineHeight = 20.sp,
            )
        } else {
            // Lays the history out three chips per row. For example, four keywords give rows [3
            // items] and [1 item]. The first row gets 8 dp of top padding and later rows get 4 dp.
            items.chunked(3).forEachIndexed { rowIndex, rowItems ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = if (rowIndex == 0) 8.dp else 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each chip captures its own item, so a tap reports the exact history text
                    // back to the screen.
                    rowItems.forEach { item ->
                        SearchKeywordChip(
                            item = item,
                            onClick = { onKeywordClick(item) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Internal rather than private, so it can be used outside this file within the module.
 */
@Composable
/**
 * 搜索历史标签
 * @param item 文案
 * @param onClick 点击标签回调
 * @param modifier 外部修饰
 */
internal fun SearchKeywordChip(
    item: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 48 dp minimum height keeps each chip a comfortable tap target even though its text is
    // only 14 sp.
    PressableBox(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = 48.dp),
        alignment = Alignment.CenterStart

    ) {
        Text(
            text = item,
            fontSize = 14.sp,
        )
    }
}

@Composable
/**
 * 搜索结果列表
 */
internal fun SearchResultList(
    loading: Boolean,
    error: String?,
    list: List<CaipuRecipeCard>,
    onItemClick: (CaipuRecipeCard) -> Unit,
) {
    // The checks run in order: loading, then a non-blank error, then an empty list, then the list
    // itself. A state that is loading and also carries an error therefore still shows only the
    // spinner.
    if (loading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = Color(0xFFFF8E28))
        }
    } else if (!error.isNullOrBlank()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            contentAlignment = Alignment.Center
        ) {
            // After the isNullOrBlank check fails, error is known to be non-null here, so it can
            // be passed to Text as a String.
            Text(text = error, color = Color(0xFF9CA0A4), fontSize = 14.sp, fontFamily = AppFonts.fontFamily)
        }
    } else if (list.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            contentAlignment = Alignment.Center
        ) {
            // Reached only when loading has finished and there is no error, so this message means
            // the search returned nothing.
            Text(text = "暂无相关结果", color = Color(0xFF9CA0A4), fontSize = 16.sp, fontFamily = AppFonts.fontFamily)
        }
    } else {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            contentPadding = PaddingValues(
                start = 14.dp,
                top = 16.dp,
                end = 14.dp,
                bottom = 22.dp
            ),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // Each row captures its own item, so a tap reports that card back through onItemClick.
            items(list) { item ->
                SearchResultRow(
                    item = item,
                    onClick = { onItemClick(item) },
                )
            }
        }
    }
}

@Composable
/**
 * 搜索结果单项
 */
internal fun SearchResultRow(item: CaipuRecipeCard ,onClick: () -> Unit) {
    // The row has a 120 dp minimum height and fills the width, and the whole row is the tap
    // target.
    PressableBox(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 120.dp),
        alignment = Alignment.TopStart
    ) {
        // The row displays whatever text CaipuRecipeCard's toString returns.
        Text(text = item.toString(), fontSize = 16.sp)
    }
}

@Composable
/**
 * 顶部搜索栏
 * @param query 当前关键字
 * @param onQueryChange 输入变化
 * @param onSearch 执行搜索（键盘或点击）
 * @param onBack 返回
 * @param onClear 清空关键字
 */
private fun SearchTopBar(
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    onBack: () -> Unit,
    onClear: () -> Unit,
) {
    // The bar has a fixed height of 54 dp, and its 3 dp vertical padding leaves room for the 48 dp
    // children.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .padding(horizontal = 12.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The circular clip limits the drawn area of the back button to a circle within its 48 dp
        // minimum size.
        PressableBox(
            onClick = onBack,
            modifier = Modifier
                .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                .clip(CircleShape),
            alignment = Alignment.Center
        ) {
            Text(
                text = "",
                fontSize = 20.sp,
            )
        }

        Spacer(modifier = Modifier.width(6.dp))

        // The pill-shaped field takes all the width left after the back button and the spacer. A
        // 24 dp corner radius on a 48 dp height makes the ends fully round.
        Row(
            modifier = Modifier
                .weight(1f)
                .height(48.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(Color.White)
                .padding(start = 12.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Outlined.Search,
                contentDescription = "搜索",
                modifier = Modifier.size(21.dp),
                tint = Color(0xFF96989A),
            )
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The hint is drawn in the same Box beneath the text field. It shows only while
                // the query is blank, so whitespace-only input still shows the hint.
                if (query.isBlank()) {
                    Text(
                        text = "搜索食材/食谱",
                        color = Color(0xFF9CA0A4),
                        fontSize = 16.sp,
                        fontFamily = AppFonts.fontFamily,
                        lineHeight = 19.sp,
                    )
                }
                // Using singleLine together with ImeAction.Search means the keyboard's search key
                // calls onSearch, which the screen wires to submitSearch.
                BasicTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = Color(0xFF37363A),
                        fontSize = 16.sp,
                        fontFamily = AppFonts.fontFamily,
                        lineHeight = 19.sp,
                    ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { onSearch() }),
                    singleLine = true,
                )
            }
            // The clear button appears only for non-blank text. Tapping it empties the query and
            // sets active to false, which returns the screen to the history view.
            if (query.isNotBlank()) {
                PressableBox(
                    onClick = onClear,
                    modifier = Modifier
                        .sizeIn(minWidth = 48.dp, minHeight = 48.dp),
                    alignment = Alignment.Center
                ) {
                    Text(
                        text = "",
                        fontSize = 14.sp,
                    )
                }
            }
        }
    }
}
