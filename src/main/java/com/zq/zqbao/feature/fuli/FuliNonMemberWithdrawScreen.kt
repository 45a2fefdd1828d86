/*
 * Draws the non-member withdrawal page in Jetpack Compose: a top bar, an income card, a rotating
 * ticker, two sections of amount options, tips and a bottom withdraw button. All data comes from
 * WithdrawViewModel2's uiStateFlow. Its payment methods are split by type into two option lists
 * through toAmountOptions, and the highlighted card in each list is derived from the state's
 * selected method type and option id. Option taps, the bottom button and the navigation callbacks
 * lead back to the view model or to the caller, and most taps go through throttledClickable. The
 * isEnabled flag gates navigation and the bottom button, and it starts or cancels the reward video
 * preload.
 */
package com.zq.zqbao.feature.fuli

import android.os.SystemClock
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zq.zqbao.R
import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.AppFonts

/**
 * Entry composable for the page. Every Unit-keyed LaunchedEffect below runs once each time the
 * screen enters composition, so refresh, prefetch and event observation are not repeated on
 * recomposition.
 */
@Composable
fun FuliNonMemberWithdrawScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onDetail: () -> Unit,
    onCoinIncomeClick: () -> Unit,
    onCashIncomeClick: () -> Unit,
    isEnabled: Boolean = true,
    viewModel: WithdrawViewModel2 = hiltViewModel()
) {
    val context = LocalContext.current
    val state by viewModel.uiStateFlow.collectAsState()
    val authResultState by viewModel.authResultFlow.collectAsState()

    LaunchedEffect(Unit) {
        viewModel.refresh(congratsCount = 2)
    }
    // Keyed on isEnabled, so each change restarts the effect: true prewarms the reward video and
    // false cancels its preload.
    LaunchedEffect(isEnabled) {
        if (isEnabled) {
            viewModel.prewarmWithdrawRewardVideo()
        }else{
            viewModel.cancelWithdrawRewardVideoPreload()
        }
    }

    // 仅在可用时响应跳转类点击
    val handleBack = {
        if (isEnabled) {
            viewModel.cancelWithdrawRewardVideoPreload()
            onBack()
        }
    }
    val handleDetail = {
        if (isEnabled) {
            viewModel.cancelWithdrawRewardVideoPreload()
            onDetail()
        }
    }
    val handleCoinIncomeClick = {
        if (isEnabled) {
            viewModel.cancelWithdrawRewardVideoPreload()
            onCoinIncomeClick()
        }
    }
    val handleCashIncomeClick = {
        if (isEnabled) {
            viewModel.cancelWithdrawRewardVideoPreload()
            onCashIncomeClick()
        }
    }

    LaunchedEffect(Unit) {
        viewModel.repository.prefetchFuliPage()
    }
    LaunchedEffect(Unit) {
        viewModel.observeWithdrawEvents(context)
    }
    // Re-runs only when authResultState changes; a null or blank code is ignored, and a real one
    // is submitted before consumeAuthResult is called.
    LaunchedEffect(authResultState) {
        val authCode = authResultState
        if (!authCode.isNullOrBlank()) {
            viewModel.submitAliAuthCode(context, authCode)
            viewModel.consumeAuthResult()
        }
    }

    // Type 1 options feed the WeChat section below and type 2 options feed the Alipay section. If
    // a type is missing, its list is empty and that section shows its placeholder; keying remember
    // on paymentMethods skips re-sorting on unrelated recompositions.
    val coinOptions = remember(state.paymentMethods) {
        state.paymentMethods.firstOrNull { it.type == 1 }?.options.orEmpty().toAmountOptions()
    }
    val cashOptions = remember(state.paymentMethods) {
        state.paymentMethods.firstOrNull { it.type == 2 }?.options.orEmpty().toAmountOptions()
    }
    // Gives -1 when another method type is selected or when the selected id is not in this list.
    // Since no card index equals -1, no card in this section is highlighted; for example, type 2
    // selected leaves every coin card unselected.
    val selectedCoinIndex = remember(
        coinOptions,
        state.selectedMethodType,
        state.selectedOptionId
    ) {
        if (state.selectedMethodType != 1) {
            -1
        } else {
            coinOptions.indexOfFirst { it.id == state.selectedOptionId }
        }
    }
    val selectedCashIndex = remember(
        cashOptions,
        state.selectedMethodType,
        state.selectedOptionId
    ) {
        if (state.selectedMethodType != 2) {
            -1
        } else {
            cashOptions.indexOfFirst { it.id == state.selectedOptionId }
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFFF1F1F4))
    ) {
        NonMemberTopBar(onBack = handleBack, onDetail = handleDetail)
        // The middle column takes all space left under the top bar through weight(1f) and scrolls
        // on its own, so the top bar stays fixed.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.height(9.dp))
            NonMemberIncomeCard(
                coinIncome = state.coinText,
                cashIncome = state.cashText,
                onCoinIncomeClick = handleCoinIncomeClick,
                onCashIncomeClick = handleCashIncomeClick
            )
            Spacer(modifier = Modifier.height(11.dp))
            NonMemberBroadcastTicker()
            Spacer(modifier = Modifier.height(16.dp))
            NonMemberWithdrawSection(
                title = "微信提现",
                iconRes = R.drawable.ic_withdraw_wechat,
                selectedIndex = selectedCoinIndex,
                options = coinOptions,
                onSelect = ListItemClickHandler(coinOptions, viewModel, 0) as (Int) -> Unit
            )
            Spacer(modifier = Modifier.height(20.dp))
            NonMemberWithdrawSection(
                title = "支付宝提现",
                iconRes = R.drawable.ic_withdraw_alipay,
                selectedIndex = selectedCashIndex,
                options = cashOptions,
                onSelect = ListItemClickHandler(cashOptions, viewModel, 1) as (Int) -> Unit
            )
            Spacer(modifier = Modifier.height(12.dp))
            NonMemberTipsSection()
            Spacer(modifier = Modifier.height(24.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(44.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = if (state.paymentMethods.isEmpty()) {
                                listOf(Color(0xFFBEBFC6), Color(0xFFBEBFC6))
                            } else {
                                listOf(Color(0xFFFF5415), Color(0xFFFF8B2E))
                            }
                        )
                    )
                    .throttledClickable {
                        // Reads the selection from state at the moment the delayed click runs, not
                        // when the finger went down, so a selection change during the throttle
                        // delay is what gets submitted.
                        if (!isEnabled) return@throttledClickable// 检查是否允许点击
                        viewModel.handleBottomButtonClick(
                            context = context,
                            methodType = state.selectedMethodType,
                            optionId = state.selectedOptionId
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = when {
                        state.isLoading -> "提现中..."
                        state.paymentMethods.isEmpty() -> "看视频提现"
                        else -> "立即提现"
                    },
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            // This zero-height spacer adds only navigation bar padding, so the button is not
            // covered by the system navigation bar when scrolled to the end.
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }
    // Placed outside the column so the dialog overlays the whole page; it is shown only while
    // isWithdrawAdLoading is true.
    showLoadingDialog(
        isShow = state.isWithdrawAdLoading,
        title = state.withdrawAdLoadingMessage
    )

}

/**
 * Top bar with the back button, a centred title and an account detail link. The title takes all
 * width left between the back button and the fixed 86dp detail box, so it stays centred within
 * that span. The detail box is the full bar height to give a larger tap target.
 */
@Composable
internal fun NonMemberTopBar(onBack: () -> Unit, onDetail: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .statusBarsPadding()
            .height(48.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FuliLotteryBackButton(onClick = onBack, color = Color(0xFF333333))
        Text(
            text = "提现",
            color = Color(0xFF2F3137),
            fontSize = 19.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            modifier = Modifier.weight(1f),
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
        Box(
            modifier = Modifier
                .width(86.dp)
                .height(48.dp)
                .throttledClickable(onDetail),
            contentAlignment = Alignment.CenterEnd
        ) {
            Text(
                text = "账户明细",
                color = Color(0xFF7D7D82),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.End
            )
        }
    }
}

/**
 * Income summary card. The background image fills the rounded box, and two income blocks sit at
 * its left and right. A second transparent row with the same padding is drawn last, so it lies on
 * top and splits the card into two equal tap halves. This lets each half be tapped anywhere, not
 * only on the text.
 */
@Composable
internal fun NonMemberIncomeCard(
    coinIncome: String,
    cashIncome: String,
    onCoinIncomeClick: () -> Unit,
    onCashIncomeClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(104.dp)
            .clip(RoundedCornerShape(14.dp))
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_non_member_income_mask),
            contentDescription = "收益顶部背景",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 24.dp, top = 18.dp, end = 22.dp, bottom = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                IncomeBlock(title = "金币收益", value = coinIncome, unit = "金币")
            }
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.CenterEnd
            ) {
                IncomeBlock(title = "现金收益", value = cashIncome, unit = "元")
            }
        }
        // 覆盖在两块收益上的点击区域
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 24.dp, top = 18.dp, end = 22.dp, bottom = 14.dp)
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .throttledClickable(onCoinIncomeClick)
            )
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .throttledClickable(onCashIncomeClick)
            )
        }
    }
}

/**
 * One income block, with a title above the large value, followed by a small unit and a chevron.
 * The unit row sits 4dp up from the bottom so it lines up near the baseline of the larger value
 * text.
 */
@Composable
internal fun IncomeBlock(title: String, value: String, unit: String) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(
            text = title,
            color = Color(0xFF83511D),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        Row(
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = value,
                color = Color(0xFF232428),
                fontSize = 28.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 30.sp,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
            Spacer(modifier = Modifier.width(4.dp))
            Row(
                modifier = Modifier.padding(bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = unit,
                    color = Color(0xFF674224),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
                Text(
                    text = "›",
                    color = Color(0xFF674224),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

/**
 * Rotating line of sample withdrawal notices. The items are fixed and remembered once, and index
 * advances every two seconds, wrapping with modulo: with three items it goes 0, 1, 2, 0. The loop
 * ends when the composable leaves composition and delay is cancelled. With one item or none, no
 * loop is started.
 */
@Composable
private fun NonMemberBroadcastTicker() {
    val broadcastItems = remember {
        listOf(
            NonMemberBroadcastItem(
                avatarText = "菜",
                userMaskedName = "菜**",
                amountText = "15.00元"
            ),
            NonMemberBroadcastItem(
                avatarText = "果",
                userMaskedName = "果**",
                amountText = "10.00元"
            ),
            NonMemberBroadcastItem(
                avatarText = "花",
                userMaskedName = "花**",
                amountText = "20.00元"
            )
        )
    }
    var index by remember { mutableIntStateOf(0) }
    LaunchedEffect(broadcastItems.size) {
        if (broadcastItems.size <= 1) return@LaunchedEffect
        while (true) {
            delay(2_000)
            index = (index + 1) % broadcastItems.size
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp)
            .height(26.dp)
            .clip(RoundedCornerShape(999.dp))
            .background(Color(0xFFC9C9CD))
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // AnimatedContent cross-fades whenever the item at the current index changes, so each step
        // fades the old notice out and the new one in.
        AnimatedContent(
            targetState = broadcastItems[index],
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "non_member_broadcast_ticker"
        ) { item ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(text = item.userMaskedName, color = Color(0xFF1A7A38), fontSize = 11.sp)
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = "成功提现", color = Color(0xFF1A7A38), fontSize = 9.sp)
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = item.amountText,
                    color = Color(0xFF1F9239),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

/**
 * Header row with icon and title, then either a full-width placeholder when there are no options
 * or one card per option. Each card gets weight(1f), so the cards share the row equally, for
 * example three cards each take a third minus the 12dp gaps. A card is selected only when its
 * index equals selectedIndex, so -1 selects none.
 */
@Composable
internal fun NonMemberWithdrawSection(
    title: String,
    iconRes: Int,
    selectedIndex: Int,
    options: List<NonMemberAmountOption>,
    onSelect: (Int) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = title,
            modifier = Modifier.size(28.dp)
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = title,
            color = Color(0xFF34363D),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
    }
    Spacer(modifier = Modifier.height(12.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        if (options.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(79.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFFE2E2E7)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "当前无可提现档位",
                    color = Color(0xFF8E8F97),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        } else {
            options.forEachIndexed { index, option ->
                NonMemberAmountCard(
                    option = option,
                    isSelected = index == selectedIndex,
                    modifier = Modifier
                        .weight(1f)
                        .throttledClickable { onSelect(index) }
                )
            }
        }
    }
}

/**
 * Amount card whose background and text colours switch to the selected style. A small tag pinned
 * top-start, with only its bottom-end corner rounded, shows how many times a day this amount can
 * be withdrawn.
 */
@Composable
internal fun NonMemberAmountCard(
    option: NonMemberAmountOption,
    isSelected: Boolean,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .height(79.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(if (isSelected) Color(0xFFFF6C20) else Color(0xFFD9D9DE)),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(bottomEnd = 10.dp))
                .background(Color(0xFFFFF5E8))
                .height(19.dp)
                .width(50.dp),
            contentAlignment = Alignment.Center
        ) {
            // A count of 1 or less reads "每日一次", and any other count is shown as a number, for
            // example 3 gives "每日3次". Counts below 1 cannot reach here because toAmountOptions
            // raises them to 1.
            val dayTagText = if (option.dayMaxCount <= 1) {
                "每日一次"
            } else {
                "每日${option.dayMaxCount}次"
            }
            Text(
                text = dayTagText,
                color = Color(0xFFFF6D21),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
        }
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = 7.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = option.amountText,
                color = if (isSelected) Color.White else Color(0xFF14161B),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = "直接提现",
                color = if (isSelected) Color.White else Color(0xFFA2A3A9),
                fontSize = 9.sp,
                fontWeight = FontWeight.Medium,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
        }
    }
}

/**
 * Static tips heading and numbered notes, drawn in list order with the app font and matching side
 * padding so they line up with the heading.
 */
@Composable
private fun NonMemberTipsSection() {
    Text(
        text = "温馨提示",
        modifier = Modifier.padding(horizontal = 16.dp),
        color = Color(0xFF6C6D72),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )
    val tips = listOf(
        "1.每日23:00至次日11:00为系统维护时间，提现可能延迟到账。",
        "2.提现通常会在3～5天内到账，10元以上档位所需审核时间相对较长，敬请理解。如遇双休日、节假日，到账时间可能延长。",
        "3.高峰期、系统升级期，用户可能存在短时间无法兑换的情况。平台将尽最大努力及时恢复兑换功能，但无需因此承担任何责任。",
        "4.余额记录和提现记录，可在右上角账户明细中查看。"
    )
    tips.forEach { text ->
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
            color = Color(0xFF98999F),
            fontSize = 11.sp,
            fontFamily = AppFonts.fontFamily,
            lineHeight = 18.sp
        )
    }
}

/**
 * Click modifier that drops repeats and delays the action. A click less than 400ms after the last
 * accepted click is ignored; an accepted click runs onClick 400ms later on a composition-scoped
 * coroutine. For example, taps at 1000, 1300 and 1450ms give runs at 1400 and 1850ms, and the
 * 1300ms tap is dropped. If the element leaves composition during the delay, the scope is
 * cancelled and the action never runs. composed gives each use its own timer and scope.
 */
private fun Modifier.throttledClickable(onClick: () -> Unit): Modifier = composed {
    val scope = rememberCoroutineScope()
    var lastClickTime by remember { mutableLongStateOf(0L) }
    clickable(
        onClick = {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime < 400L) return@clickable
            lastClickTime = now
            scope.launch {
                delay(400)
                onClick()
            }
        }
    )
}

/**
 * Converts server amount items into display options sorted by ascending amount, so card positions
 * follow amount order and not server order.
 */
private fun List<CashWithdrawAmountItem>.toAmountOptions(): List<NonMemberAmountOption> {
    return sortedBy { it.amount }.map { item ->
        val amountNumber = item.amount
        // 去掉末尾多余的 0 和小数点，如 10.00 -> 10
        val amountPart = String.format(Locale.US, "%.2f", amountNumber)
            .trimEnd('0')
            .trimEnd('.')
        val amountText = "${amountPart}元"
        // Zero or negative daily counts are raised to 1, so the card tag never shows a count below
        // one.
        val dayMaxCount = item.dayMaxCount.coerceAtLeast(1)
        NonMemberAmountOption(
            id = item.id,
            amountText = amountText,
            dayMaxCount = dayMaxCount
        )
    }
}
