/*
 * Builds a screen with a back bar, a card showing the current vitality value, and a list of
 * vitality records whose card shrinks to fit its rows. VitalityScreen collects state from the view
 * model, asks it to refresh once, and passes the area below the value card to
 * VitalityScreenContent inside a BoxWithConstraints. VitalityDetailCard estimates the list height
 * from the row count and the current footer, caps it at the space available, and calls
 * onReachedEnd when the last item comes into view while not loading and not finished. Tapping the
 * number or the ⓘ opens an info dialog whose visibility is local screen state.
 */
package com.zq.zqbao.feature.vitality

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zq.zqbao.R
import app.ui.text.AppText
import app.ui.components.VitalityInfoDialog
import kotlinx.coroutines.flow.filter
import app.theme.AppFonts
import app.theme.appStyle
import app.theme.ThemeLocals

/**
 * 元气值明细流水列表（一行记录）。
 * @param record 流水记录。
 * @param scale 统一缩放比例。
 */
@Composable
fun RecordItem(record: VitalityRecord, scale: Float) {
    // Positive amounts get an explicit plus sign, and the others use the number's own text: 5
    // becomes "+5", 0 stays "0", and -3 becomes "-3" because toString already includes the minus.
    val amountText = if (record.amount > 0) "+${record.amount}" else record.amount.toString()
    val amountColor = if (record.amount >= 0) appStyle.amountOrange else appStyle.amountOrange

    // The row's 14 vertical padding on each side, plus the two text lines, is what
    // VitalityDetailCard approximates with its fixed 58 per-row height estimate.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = (16 * scale).dp, vertical = (14 * scale).dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 左侧：标题 + 日期
        Column(modifier = Modifier.weight(1f)) {
            AppText(
                text = record.title,
                style = TextStyle(
                    fontSize = appStyle.fontSize.large,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.fontFamily,
                ),
                color = appStyle.textPrimary
            )
            // All sizes are multiplied by scale, so at scale 1.5 this 2dp gap becomes 3dp and the
            // spacing grows in step with the text.
            Spacer(modifier = Modifier.height((2 * scale).dp))
            AppText(
                text = record.date,
                style = TextStyle(
                    fontSize = appStyle.fontSize.small,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.fontFamily,
                ),
                color = appStyle.textSecondary
            )
        }

        // 右侧：数量
        AppText(
            text = amountText,
            style = TextStyle(
                fontSize = appStyle.fontSize.medium,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.fontFamily,
            ),
            color = amountColor
        )
    }
}

/**
 * 顶部导航栏（返回 + 居中标题"我的元气"）。
 *
 * @param scale 统一缩放比例。
 * @param horizontalPadding 水平边距。
 * @param onBack 返回回调。
 */
@Composable
fun TopBar(
    scale: Float,
    horizontalPadding: Dp,
    onBack: () -> Unit,
) {
    // Both children are placed inside one full-width Box rather than a Row. This keeps the title
    // centred on the whole bar regardless of the back icon's width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = horizontalPadding, end = horizontalPadding, top = (10 * scale).dp)
            .height((44 * scale).dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The interaction source is remembered, so it survives recomposition. Passing it with
        // indication = null gives the icon no ripple when pressed.
        val backSource = remember { MutableInteractionSource() }
        // Wrapping onBack in a remembered lambda keyed on onBack keeps the same click handler
        // instance across recompositions until the caller passes a different onBack.
        val onBackClick = remember(onBack) { { onBack() } }
        Image(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "返回",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size((24 * scale).dp)
                .clickable(interactionSource = backSource, indication = null, onClick = onBackClick),
            contentScale = ContentScale.Fit,
        )
        AppText(
            text = "我的元气",
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(
                fontSize = appStyle.fontSize.extraLarge,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.fontFamily,
            ),
            color = appStyle.textDark
        )
    }
}

/**
 * 元气明细卡片：明细流水列表，高度随内容收缩，最多占满可用空间。
 * @param items 明细记录。
 * @param loading 是否正在加载。
 * @param finished 是否已无更多数据。
 * @param onReachedEnd 列表滚动到底部时的回调。
 * @param scale 统一缩放比例。
 * @param horizontalPadding 水平边距。
 * @param maxCardHeight 卡片可用的最大高度。
 */
@Composable
fun VitalityDetailCard(
    items: List<VitalityRecord>,
    loading: Boolean,
    finished: Boolean,
    onReachedEnd: () -> Unit,
    scale: Float,
    horizontalPadding: Dp,
    maxCardHeight: Dp,
) {
    // These dimensions feed both the layout and the height estimate below, so changing a size in
    // the layout without changing its value here makes the card over- or under-size.
    val cardShape = RoundedCornerShape((12 * scale).dp)
    // Unlike the other sizes this margin is not multiplied by scale, and it is subtracted unscaled
    // from the available height as well.
    val cardBottomMargin = 20.dp
    val headerHeight = (46 * scale).dp
    val contentPadding = (16 * scale).dp
    val headerIconSize = (20 * scale).dp
    val headerSpacerSize = (6 * scale).dp
    val bottomSpacerSize = (8 * scale).dp
    val emptyHeight = (40 * scale).dp
    // Matches the 0.5dp divider thickness drawn between rows, so the estimate counts one separator
    // per gap.
    val separatorHeight = 0.5.dp
    // Only an estimate of one RecordItem row at the given scale, used for sizing the card and
    // never applied to the rows themselves.
    val itemHeight = (58 * scale).dp
    // One separator is subtracted because no divider follows the last row, and 28 is added while
    // either footer row is shown. For example, at scale 1 with 3 items, not loading and not
    // finished, the estimate is 58.5 × 3 − 0.5 + 28 = 203dp. With no items the fixed empty height
    // of 40 is used instead.
    val estimatedListHeight = if (items.isEmpty()) {
        emptyHeight
    } else {
        (itemHeight + separatorHeight) * items.size - separatorHeight + if (loading && items.isNotEmpty()) {
            (28 * scale).dp
        } else if (!finished && !loading && items.isNotEmpty()) {
            (28 * scale).dp
        } else {
            0.dp
        }
    }
    // 列表可用高度：扣除底部外边距、标题栏与底部留白
    val actualCardHeight = maxOf(maxCardHeight - cardBottomMargin - headerHeight - bottomSpacerSize, 0.dp)
    // Takes the smaller of estimate and limit, so short lists hug their content (203dp in the
    // example above) and long lists stop at 326dp and scroll inside the LazyColumn.
    val resolvedCardHeight = if (estimatedListHeight < actualCardHeight) estimatedListHeight else actualCardHeight

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = horizontalPadding, end = horizontalPadding, bottom = cardBottomMargin)
            .clip(cardShape)
            .background(appStyle.bgWarm),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header's top padding plus bottom padding plus icon size (16 + 10 + 20 at scale
            // 1) equals the 46 headerHeight subtracted above.
            Row(
                modifier = Modifier
                    .padding(start = contentPadding, end = contentPadding, top = contentPadding, bottom = (10 * scale).dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_vitality_detail),
                    contentDescription = null,
                    modifier = Modifier.size(headerIconSize),
                    contentScale = ContentScale.Fit,
                )
                Spacer(modifier = Modifier.width(headerSpacerSize))
                AppText(
                    text = "元气明细",
                    style = TextStyle(
                        fontSize = appStyle.fontSize.medium,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.fontFamily,
                    ),
                    color = appStyle.textPrimary
                )
            }

            // The fixed height comes from the estimate, so the spinner and empty text are centred
            // within 40 × scale dp, and the list gets exactly the resolved height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(resolvedCardHeight),
                contentAlignment = Alignment.TopStart,
            ) {
                // The first two branches need an empty list and differ only in whether loading is
                // true. Any non-empty list, loading or not, goes to the list branch.
                when {
                    loading && items.isEmpty() -> {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size((28 * scale).dp),
                            color = appStyle.accentOrange,
                            strokeWidth = 2.dp,
                        )
                    }
                    !loading && items.isEmpty() -> {
                        AppText(
                            text = "暂无明细记录",
                            modifier = Modifier.align(Alignment.Center),
                            style = TextStyle(
                                fontSize = appStyle.fontSize.large,
                                fontWeight = FontWeight.Normal,
                                fontFamily = AppFonts.fontFamily,
                            ),
                            color = appStyle.textHint
                        )
                    }
                    else -> {
                        // The list state is created only in this branch, so it is discarded and
                        // scrolling restarts at the top whenever the items become empty again.
                        val listState = rememberLazyListState()
                        // derivedStateOf re-reads layoutInfo on every layout but only notifies
                        // readers when the Boolean changes. totalItemsCount includes the footer
                        // row, so with 10 records and a footer the list counts as at the end once
                        // index 10 is visible. The totalItemsCount > 0 check keeps an empty
                        // layout, where lastVisible falls back to 0, from counting as the end.
                        val isAtEnd by remember {
                            derivedStateOf {
                                val layoutInfo = listState.layoutInfo
                                val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                                layoutInfo.totalItemsCount > 0 && lastVisible >= layoutInfo.totalItemsCount - 1
                            }
                        }
                        // Keyed on listState only, so recomposition does not restart the
                        // collector. snapshotFlow emits only when isAtEnd changes, so onReachedEnd
                        // fires once each time the list newly reaches its end, not on every scroll
                        // frame. The filter reads finished and loading as last composed.
                        val isFinished by rememberUpdatedState(finished)
                        // Holding loading in updated state lets the long-running collector see the
                        // current value without restarting the effect each time loading flips.
                        val isLoading by rememberUpdatedState(loading)
                        LaunchedEffect(listState) {
                            snapshotFlow { isAtEnd }
                                .filter { atEnd -> atEnd && !isFinished && !isLoading }
                                .collect { onReachedEnd() }
                        }

                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = listState,
                        ) {
                            // Rows are addressed by position with no key passed, so each slot's
                            // identity is its index. A divider is drawn after every row except the
                            // last, matching the single separator subtracted in the estimate.
                            items(items.size) { index ->
                                val record = items[index]
                                RecordItem(record, scale)
                                if (index < items.size - 1) {
                                    HorizontalDivider(
                                        modifier = Modifier.padding(horizontal = (16 * scale).dp),
                                        thickness = 0.5.dp,
                                        color = appStyle.borderLighter,
                                    )
                                }
                            }

                            // This spinner footer and the text footer below have mutually
                            // exclusive conditions. At most one extra row exists: a spinner while
                            // loading, text while more may come, and none when finished.
                            if (loading && items.isNotEmpty()) {
                                item {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(vertical = (14 * scale).dp),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        CircularProgressIndicator(
                                            modifier = Modifier.size((18 * scale).dp),
                                            color = appStyle.accentOrange,
                                            strokeWidth = 1.5.dp,
                                        )
                                    }
                                }
                            }

                            // This footer shows while idle with more data expected. Its presence
                            // makes totalItemsCount one larger, so reaching the end means
                            // scrolling this row into view.
                            if (!finished && !loading && items.isNotEmpty()) {
                                item {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(vertical = (14 * scale).dp),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        AppText(
                                            text = "加载中..",
                                            style = TextStyle(
                                                fontSize = appStyle.fontSize.medium,
                                                fontWeight = FontWeight.Medium,
                                                fontFamily = AppFonts.fontFamily,
                                            ),
                                            color = appStyle.textHint
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This spacer's height is subtracted from maxCardHeight above, so the card's total
            // height stays within the limit.
            Spacer(modifier = Modifier.height(bottomSpacerSize))
        }
    }
}

/**
 * Collects the view-model state, requests a refresh, and lays out the bar, the value card and the
 * detail area top to bottom over a cropped background image. It also owns the visibility of the
 * info dialog.
 */
@Composable
/**
 * 元气值页面入口。
 * @param onBack 返回菜单页面回调。
 * @param vm 元气明细视图模型。
 */
fun VitalityScreen(
    onBack: () -> Unit,
    vm: VitalityViewModel = hiltViewModel(),
) {
    // collectAsState subscribes to each flow and recomposes this function when a new value
    // arrives.
    val selected by vm.user.collectAsState()
    val items by vm.items.collectAsState()
    val loading by vm.loading.collectAsState()
    val finished by vm.hasMore.collectAsState()
    // The app's font-size scale factor is reused as the single multiplier for all scaled
    // dimensions on this screen.
    val scale = ThemeLocals.localAppConfig.current.fontSizeScale.factor
    // Keyed on Unit, so refresh runs once when the screen enters composition and not on later
    // recompositions.
    LaunchedEffect(Unit) {
        vm.refresh()
    }
    // A null user shows 0 instead of leaving the value card empty.
    val vitalityValue = selected?.vitality ?: 0

    // This padding is fixed, while the gaps between sections scale, so the side margins stay at
    // 16dp at every font scale.
    val horizontalPadding = 16.dp
    val elementGap = (12 * scale).dp
    // The back tap is routed through the view model with onBack passed along. The lambda is
    // rebuilt only when vm or onBack change.
    val onBackAction = remember(vm, onBack) { { vm.switchBackgroundTask(onBack) } }
    // The dialog flag lives in remembered local state, so it resets to hidden when the screen
    // leaves composition.
    var showVitalityDialog by remember { mutableStateOf(false) }
    // The view model's dismissDialog is called before the local flag is set to true. Both info
    // taps on the value card share this one action.
    val vitalityInfoAction = remember(vm) {
        {
            vm.dismissDialog()
            showVitalityDialog = true
        }
    }
    // This action only clears the local flag and never calls the view model.
    val infoDialogDismissAction = remember { { showVitalityDialog = false } }

    // 背景图
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.bg_page_warm),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // 主体内容
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 顶部导航
            TopBar(scale, horizontalPadding, onBackAction)

            // elementGap is 12 × scale, so at scale 1 the value card sits 12dp below the top bar
            // and the detail area 12dp below the card.
            Spacer(modifier = Modifier.height(elementGap))

            // 元气值卡片
            VitalityValueCard(vitalityValue, scale, horizontalPadding, vitalityInfoAction)

            Spacer(modifier = Modifier.height(elementGap))

            // weight(1f) makes this box take the height left below the top bar and value card. The
            // content is invoked inside its scope, where that height is available as constraints.
            BoxWithConstraints(
                modifier = Modifier.weight(1f),
            ) {
                // The detail card with its load-more (VitalityScreenContent: DelegateAction kind 7).
                val content = VitalityScreenContent(vm, scale, horizontalPadding.value, vm.items.collectAsState(), vm.loading.collectAsState(), vm.hasMore.collectAsState())
                // invoke is called with content as the receiver, inside the BoxWithConstraints
                // scope.
                with(content) { invoke() }
            }
        }

        // 元气值说明弹窗
        VitalityInfoDialog(enabled = showVitalityDialog, onDismiss = infoDialogDismissAction)
    }
}

/**
 * 元气值卡片：显示元气值数字 + 信息图标 + ⓘ。
 * @param vitalityValue 当前元气值。
 * @param scale 统一缩放比例。
 * @param horizontalPadding 水平边距。
 * @param onVitalityInfo 点击信息回调。
 */
@Composable
fun VitalityValueCard(
    vitalityValue: Int,
    scale: Float,
    horizontalPadding: Dp,
    onVitalityInfo: () -> Unit,
) {
    // The card is clipped before the background is drawn, so the warm fill takes the 12 × scale
    // rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding)
            .clip(RoundedCornerShape((12 * scale).dp))
            .background(appStyle.bgWarm),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = (16 * scale).dp, vertical = (18 * scale).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 第一行：信息图标 + "元气值" + ⓘ
            Row(verticalAlignment = Alignment.CenterVertically) {
                // This icon has no click handler, so only the ⓘ glyph and the number below open
                // the info.
                Image(
                    painter = painterResource(R.drawable.ic_vitality_info),
                    contentDescription = null,
                    modifier = Modifier.size((20 * scale).dp),
                    contentScale = ContentScale.Fit,
                )
                Spacer(modifier = Modifier.width((6 * scale).dp))
                AppText(
                    text = "元气值",
                    style = TextStyle(
                        fontSize = appStyle.fontSize.medium,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.fontFamily,
                    ),
                    color = appStyle.textPrimary
                )
                Spacer(modifier = Modifier.width((4 * scale).dp))
                // Each clickable keeps its own remembered interaction source with no indication,
                // so neither the ⓘ nor the number shows a ripple.
                val infoSource = remember { MutableInteractionSource() }
                // Re-wrapped in a lambda remembered on onVitalityInfo, so the same handler
                // instance is kept until the callback changes.
                val onInfoClick = remember(onVitalityInfo) { { onVitalityInfo() } }
                AppText(
                    text = "ⓘ",
                    modifier = Modifier.clickable(interactionSource = infoSource, indication = null, onClick = onInfoClick),
                    style = TextStyle(
                        fontSize = appStyle.fontSize.small,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.fontFamily,
                    ),
                    color = appStyle.textHint
                )
            }

            Spacer(modifier = Modifier.height((8 * scale).dp))

            // 大号数字
            val numSource = remember { MutableInteractionSource() }
            // The large number opens the same info action as the ⓘ, giving the card a bigger tap
            // target.
            val onNumClick = remember(onVitalityInfo) { { onVitalityInfo() } }
            // The Int is shown as plain toString text with no grouping, so 12345 appears as
            // "12345".
            AppText(
                text = vitalityValue.toString(),
                modifier = Modifier.clickable(interactionSource = numSource, indication = null, onClick = onNumClick),
                style = TextStyle(
                    fontSize = appStyle.fontSize.title,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.fontFamily,
                ),
                color = appStyle.accentDeepOrange
            )
        }
    }
}
