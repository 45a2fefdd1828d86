/*
 * Builds the account-detail screen: a top bar, a card with two balances, an exchange-rate line,
 * two tabs, and a pull-to-refresh list of paged records. FuliAccountDetailScreen collects
 * WithdrawViewModel.uiState and picks coinTab or cashTab by selectedTab. It hands plain values and
 * callbacks to the stateless composables above it, and taps go back to the view model through
 * selectTab, refreshCurrentTab and confirmWechatCash. On entry it selects initialTab, asks the
 * view model to preload, and starts two more jobs keyed on the view model. Back presses go through
 * handleBack only when autoLoad is true. Paging runs from an effect that restarts whenever the
 * visible tab's loading flags or record count change.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.theme.AppFonts

/**
 * Stateless card that shows two already-formatted strings side by side, split by a thin vertical
 * bar. It does no number formatting, so the caller decides digits and units.
 */
@Composable
internal fun AccountBalanceCard(
    coinBalanceText: String,
    cashBalanceText: String,
) {
    // The card's height is fixed at 94dp. After the 16dp vertical padding of the inner Row, 62dp
    // remains for a 12sp label, a 12dp gap and a 28sp value.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(94.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(Color(0xFFFFF0D1)),
        contentAlignment = Alignment.TopStart,
    ) {
        // SpaceBetween pushes the two columns to the 42dp inset edges, and the bar sits in the
        // leftover space between them. Where the bar lands depends on how wide each value string
        // is.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 42.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each column centers its label over its value, so a short value such as "0" lines up
            // under the middle of its label.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = "金币余额(币)",
                    color = Color(0xFFFD4F00),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.fontFamily,
                    style = TextStyle(
                        fontFamily = AppFonts.fontFamily,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = coinBalanceText,
                    color = Color(0xFFFD4F00),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.SemiBold,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                )
            }
            // The divider is only 30dp tall, so inside the vertically centered Row it spans part
            // of the card's height, not all of it.
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .height(30.dp)
                    .background(Color(0xFFFF9C6F)),
            )
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = "现金余额(元)",
                    color = Color(0xFFFD4F00),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.fontFamily,
                    style = TextStyle(
                        fontFamily = AppFonts.fontFamily,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = cashBalanceText,
                    color = Color(0xFFFD4F00),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.SemiBold,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                )
            }
        }
    }
}

/**
 * Draws one record as a title and date on the left, an optional confirm button, and the signed
 * amount on the right. The whole record is passed back to the caller when the button is tapped.
 */
@Composable
internal fun AccountDetailRow(
    record: AccountDetailRecordUi,
    onConfirmClick: (AccountDetailRecordUi) -> Unit,
) {
    // Both checks must pass. A record with processStatus 3 but a null, empty or whitespace-only
    // wechatConfirmQuery shows no button, and so does any other status, whatever the query holds.
    val showWechatConfirmButton = record.processStatus == 3 &&
        !record.wechatConfirmQuery.isNullOrBlank()
    // The row keeps at least 58dp of height, so a long title that wraps makes the row taller
    // rather than clipping it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .sizeIn(minHeight = 58.dp)
            .composed {
                // This clickable has an empty onClick and no indication, so taps on the row do
                // nothing and show no ripple. Inside composed, remember gives each row its own
                // interaction source.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                )
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) hands this inner Row all the width that the amount text does not take.
        // Because of that, the amount keeps its natural width on the right and a long title is
        // what gets squeezed.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                Text(
                    text = record.title,
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = record.date,
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.fontFamily,
                    style = TextStyle(
                        fontFamily = AppFonts.fontFamily,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
                )
            }
            // The 15dp spacer and the button are added together, so the title column touches the
            // amount's 12dp padding when there is no button.
            if (showWechatConfirmButton) {
                Spacer(modifier = Modifier.width(15.dp))
                // The callback gets the same record object this row was drawn from. The screen
                // wires it to viewModel::confirmWechatCash.
                Button(
                    onClick = { onConfirmClick(record) },
                    modifier = Modifier.height(30.dp),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFFF7A45),
                        contentColor = Color.White,
                    ),
                    contentPadding = PaddingValues(horizontal = 14.dp, vertical = 0.dp),
                ) {
                    Text(
                        text = "提现已打款",
                        fontSize = 10.sp,
                    )
                }
            }
        }
        // The color depends only on isPositive; the sign or prefix inside the delta string is used
        // as given.
        Text(
            text = record.delta,
            modifier = Modifier.padding(start = 12.dp),
            color = if (record.isPositive) Color(0xFFE94A41) else Color(0xFF3F6DB4),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )
    }
}

/**
 * Two-tab header whose indexes are fixed at 0 and 1. A selectedTab of any other value leaves both
 * labels in normal weight and shows no underline.
 */
@Composable
fun AccountDetailTabs(
    selectedTab: Int,
    onSelect: (Int) -> Unit,
) {
    // The labels and the underline bar are two Rows with matching weight(1f) cells, so each bar is
    // centered under its own tab.
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            AccountTabItem(
                modifier = Modifier.weight(1f),
                text = "金币明细",
                selected = selectedTab == 0,
                onClick = { onSelect(0) },
            )
            AccountTabItem(
                modifier = Modifier.weight(1f),
                text = "现金明细",
                selected = selectedTab == 1,
                onClick = { onSelect(1) },
            )
        }
        // This Row has 16dp horizontal padding that the label Row lacks, so its two cells are each
        // 16dp narrower than the label cells above.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The empty Box stays even when it is not selected, which keeps the two cells at equal
            // width so the other tab's bar does not shift.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                if (selectedTab == 0) {
                    Box(
                        modifier = Modifier
                            .width(21.dp)
                            .height(3.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color(0xFF333333)),
                    )
                }
            }
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                if (selectedTab == 1) {
                    Box(
                        modifier = Modifier
                            .width(21.dp)
                            .height(3.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color(0xFF333333)),
                    )
                }
            }
        }
    }
}

/**
 * Top bar placed below the status bar inset, with a back button and a title that fills the rest of
 * the width.
 */
@Composable
private fun AccountDetailTopBar(onBack: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(46.dp)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onClick here is the wrapped onBack built in FuliAccountDetailScreen, not always the raw
        // parameter.
        FuliLotteryBackButton(
            color = Color(0xFF333333),
            onClick = onBack,
        )
        Text(
            text = "账户明细",
            modifier = Modifier.weight(1f),
            color = Color(0xFF131C35),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )
        // The fixed 48dp on the right gives the weighted title space on both sides, so the
        // centered text is not shifted only by what sits on the left.
        Spacer(modifier = Modifier.width(48.dp))
    }
}

/**
 * One tab label with a 48dp touch area and no ripple. Being selected changes only the font weight,
 * from Normal to SemiBold.
 */
@Composable
internal fun AccountTabItem(
    text: String,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first so its weight applies, and height and clickable are
    // chained after it.
    Box(
        modifier = modifier
            .height(48.dp)
            .sizeIn(minHeight = 48.dp)
            .composed {
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick,
                )
            },
        contentAlignment = Alignment.Center,
    ) {
        // fontFamily is set both directly and in style; the direct parameter is the one Text
        // applies over the style.
        Text(
            text = text,
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            fontFamily = AppFonts.fontFamily,
            style = TextStyle(
                fontFamily = AppFonts.fontFamily,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
        )
    }
}

/**
 * Screen entry point. autoLoad chooses whether back presses go through the view model, and it is
 * passed on to preloadAccountDetails.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FuliAccountDetailScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    initialTab: Int,
    autoLoad: Boolean = true,
    viewModel: WithdrawViewModel = hiltViewModel(),
) {
    // Every read of state below recomposes when uiState emits, including the effect keys used for
    // paging.
    val state by viewModel.uiState.collectAsState()
    // Any selectedTab other than 0 picks cashTab, so an out-of-range index shows cash data while
    // the tabs show nothing selected.
    val currentTabState = if (state.selectedTab == 0) state.coinTab else state.cashTab

    // Keyed on initialTab, so the tab is forced back to initialTab on first composition and again
    // whenever the caller passes a new value. A user's own tab choice is kept until then.
    LaunchedEffect(initialTab) {
        viewModel.selectTab(initialTab)
    }
    // This re-runs when either autoLoad or initialTab changes, not only once per screen.
    LaunchedEffect(autoLoad, initialTab) {
        viewModel.preloadAccountDetails(initialTab = initialTab, autoLoad = autoLoad)
    }
    // The page's toasts: WeChat's confirmation answers (effects) and refusals (messages).
    val context = LocalContext.current
    // Keyed on viewModel, so this job lives while the screen is composed and restarts only if a
    // different view model instance is passed in.
    LaunchedEffect(viewModel) { launchSyncTaskJob(viewModel, context) }
    // The action object is built and then invoked at once inside the effect's coroutine.
    LaunchedEffect(viewModel) { FuliDataPrefetchAction(viewModel, context)() }
    // This local shadows the parameter. Inside the lambda, onBack still means the parameter,
    // because a local is not in scope in its own initializer. The top bar below receives this
    // wrapped version.
    val onBack = {
        if (autoLoad) {
            viewModel.handleBack(onBack)
        } else {
            onBack()
        }
    }
    // Both tabs share one list state, and it is the same state the paging effect watches.
    val listState = rememberLazyListState()
    val pullToRefreshState = rememberPullToRefreshState()

    // currentTabState is captured by value when the effect starts. These keys restart it whenever
    // paging flags, the tab or the record count change, so the collector never works from an old
    // snapshot. For example, after a page adds 20 records, records.size changes and the collector
    // is relaunched with the new list.
    LaunchedEffect(
        listState,
        state.selectedTab,
        currentTabState.hasMore,
        currentTabState.isLoadingMore,
        currentTabState.isRefreshing,
        currentTabState.records.size,
    ) {
        // The next page is asked for once the last visible row is within two rows of the end.
        LazyListVisibilityCollector(listState, currentTabState, viewModel).run()
    }

    // The 304dp gradient Box is drawn first and the Column over it, so the gradient shows behind
    // the top bar, the card and the tabs.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFFF5F5F5)),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(304.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0xFFFFA07A),
                            Color(0xFFFFCDB1),
                            Color(0xFFFDF4EE),
                        ),
                    ),
                ),
        )
        // The Column stacks fixed-height header parts, and the list takes whatever height is left
        // through weight(1f) below.
        Column(modifier = Modifier.fillMaxSize()) {
            AccountDetailTopBar(onBack = onBack)
            Spacer(modifier = Modifier.height(14.dp))
            AccountBalanceCard(
                coinBalanceText = state.coinBalanceText,
                cashBalanceText = state.cashBalanceText,
            )
            Spacer(modifier = Modifier.height(10.dp))
            // dhRateText is inserted as is. A value of "100" yields a line containing "100:1".
            val rateText = "金币兑换比例为" + state.dhRateText + ":1，收益已同步到现金"
            Text(
                text = rateText,
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFFFD4F00),
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.fontFamily,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontFamily = AppFonts.fontFamily,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
            )
            Spacer(modifier = Modifier.height(22.dp))
            AccountDetailTabs(
                selectedTab = state.selectedTab,
                onSelect = viewModel::selectTab,
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Refresh state and the refresh action both follow the visible tab, so pulling on the
            // cash tab refreshes only cash.
            PullToRefreshBox(
                isRefreshing = currentTabState.isRefreshing,
                onRefresh = viewModel::refreshCurrentTab,
                state = pullToRefreshState,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
            ) {
                // The branch order matters. A tab with records always shows the list, even while
                // refreshing or holding an errorMessage. The spinner and error views appear only
                // when records is empty.
                when {
                    // verticalScroll gives PullToRefreshBox a nested-scroll source, so pulling
                    // down works on this non-list content too.
                    currentTabState.isRefreshing && currentTabState.records.isEmpty() -> {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState()),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator(color = Color(0xFFFF6A00))
                        }
                    }

                    // The error text is shown only on an empty tab. If records remain from an
                    // earlier load, the error is not displayed here.
                    currentTabState.errorMessage != null && currentTabState.records.isEmpty() -> {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                                .padding(20.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = currentTabState.errorMessage,
                                color = Color(0xFF6B7280),
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }

                    else -> {
                        // The list is also the fallback for an empty tab that is neither
                        // refreshing nor failed. In that case it shows the empty item, so the pull
                        // gesture still has a scrollable child.
                        LazyColumn(
                            state = listState,
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(bottom = 28.dp),
                        ) {
                            // When records is empty, no footer item is added, so neither the
                            // load-more spinner nor the no-more text appears.
                            if (currentTabState.records.isEmpty()) {
                                item(key = "empty") {
                                    Text(
                                        text = "暂无明细",
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(20.dp),
                                        color = Color(0xFF6B7280),
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Center,
                                    )
                                }
                            } else {
                                // Keys use the record id when present and fall back to the index.
                                // getOrNull guards against an index past the end if the list
                                // shrinks between measuring and composing an item.
                                items(
                                    count = currentTabState.records.size,
                                    key = { index ->
                                        currentTabState.records.getOrNull(index)?.id ?: index
                                    },
                                ) { index ->
                                    val record = currentTabState.records.getOrNull(index) ?: return@items
                                    // The confirm button in each row leads straight to
                                    // viewModel::confirmWechatCash with that row's record.
                                    AccountDetailRow(
                                        record = record,
                                        onConfirmClick = viewModel::confirmWechatCash,
                                    )
                                    // Dividers go only between rows; the last row gets a 4dp
                                    // spacer instead of a line under it.
                                    if (index < currentTabState.records.lastIndex) {
                                        HorizontalDivider(
                                            modifier = Modifier.padding(
                                                start = 16.dp,
                                                end = 16.dp,
                                            ),
                                            color = Color(0xFFF5E7ED),
                                        )
                                    } else {
                                        Spacer(modifier = Modifier.height(4.dp))
                                    }
                                }
                                // The spinner wins over the no-more text. When hasMore is true and
                                // nothing is loading, no footer is shown and the paging effect is
                                // left to request the next page.
                                if (currentTabState.isLoadingMore) {
                                    item(key = "loading_more") {
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(vertical = 16.dp),
                                            contentAlignment = Alignment.Center,
                                        ) {
                                            CircularProgressIndicator(
                                                modifier = Modifier.height(18.dp),
                                                color = Color(0xFFFF6A00),
                                                strokeWidth = 2.dp,
                                            )
                                        }
                                    }
                                } else if (!currentTabState.hasMore) {
                                    // This item appears only when hasMore is false and no page is
                                    // loading, and only if the tab already has records.
                                    item(key = "no_more") {
                                        Text(
                                            text = "没有更多明细了",
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(vertical = 14.dp),
                                            color = Color(0xFF99B2A9),
                                            fontSize = 12.sp,
                                            textAlign = TextAlign.Center,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
