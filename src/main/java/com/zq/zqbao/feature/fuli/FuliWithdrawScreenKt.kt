/*
 * Renders the member withdraw page in Compose from the `uiState` and `authResultFlow` of
 * `WithdrawViewModel2`, and sends user choices back to that view model. `FuliMemberWithdrawScreen`
 * routes each callback through the view model's visibility check and hands it to
 * `FuliWithdrawPage`. That page derives tier cards, available channels, the selected channel and
 * its amount options with `remember` blocks keyed on pieces of state, so each is rebuilt only when
 * its inputs change. A submit tap may hand back a payload, which is held in local state and opens
 * the confirm dialog. Closing or confirming that dialog clears the payload before calling the view
 * model. Formatting helpers, an `Activity` lookup and a ripple-free click modifier close the file.
 */
@file:JvmName("FuliWithdrawScreenKt")

package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.zq.zqbao.R
import com.zq.zqbao.data.remote.model.VipInfo
import app.theme.AppFonts
import app.ui.components.LoadingDialogContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * Entry point. The view model comes from Hilt unless a caller passes one, and every navigation
 * callback goes through `runIfVisible` with the `enabled` value captured at this composition.
 */
@Composable
fun FuliMemberWithdrawScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onRecord: () -> Unit,
    onWithdraw: () -> Unit,
    onRule: () -> Unit,
    enabled: Boolean = true,
    viewModel: WithdrawViewModel2 = hiltViewModel(),
) {
    // Keyed on `enabled`, so this runs on first composition and again each time `enabled` changes,
    // keeping the view model's visibility flag current.
    LaunchedEffect(enabled) { viewModel.setRelatedTabVisible(enabled) }
    FuliWithdrawPage(
        modifier,
        { viewModel.runIfVisible(enabled, onBack) },
        { viewModel.runIfVisible(enabled, onRecord) },
        { viewModel.runIfVisible(enabled, onWithdraw) },
        { viewModel.runIfVisible(enabled, onRule) },
        enabled,
        viewModel,
    )
}

/**
 * Lays out a scrolling column under an overlaid top bar and a bottom submit button. The confirm
 * dialog and the ad-loading overlay are composed after the `Box`, so they sit above everything
 * else.
 */
@Composable
fun FuliWithdrawPage(
    modifier: Modifier,
    onBack: () -> Unit,
    onRecord: () -> Unit,
    onWithdraw: () -> Unit,
    onRule: () -> Unit,
    enabled: Boolean,
    viewModel: WithdrawViewModel2,
) {
    val context = LocalContext.current
    // Both flows are collected as state, so each emission recomposes the page and re-evaluates the
    // keyed `remember` blocks below.
    val uiState by viewModel.uiState.collectAsState()
    val authResult by viewModel.authResultFlow.collectAsState()

    // VIP 等级卡片：有接口数据时按等级排序取前 4 档，否则使用默认档位
    val vipRatios = remember(uiState.vipList, uiState.currentVipLevel) {
        val currentLevel = uiState.currentVipLevel
        // With fewer than four tiers from the server, all of them are shown; with more, only the
        // four lowest levels are kept.
        val vipList = if (uiState.vipList.isNotEmpty()) {
            uiState.vipList.sortedBy { it.level }.take(4)
        } else {
            listOf(
                VipInfo(1, "", 0.4, 0, 1),
                VipInfo(2, "", 0.5, 10, 2),
                VipInfo(3, "", 1.0, 30, 3),
                VipInfo(4, "", 2.0, 50, 4),
            )
        }
        // Index of the user's own tier in the shown list. When it is missing, a level of zero or
        // less maps to 0 and a positive level maps to -1. With the default list: level 3 gives 2,
        // level 0 gives 0, and level 5 gives -1.
        val currentIndex = vipList.indexOfFirst { it.level == currentLevel }.takeIf { it >= 0 }
            ?: if (currentLevel <= 0) 0 else -1
        // 当前等级不在列表中时，以不高于当前等级的最后一档作为已解锁边界
        val unlockedIndex = when {
            currentIndex >= 0 -> currentIndex
            // Example with default levels 1 to 4 and current level 5: no exact match, the last
            // level ≤ 5 is at index 3, so all four cards count as unlocked and none is marked
            // current.
            currentLevel > 0 -> vipList.indexOfLast { it.level <= currentLevel }.takeIf { it >= 0 } ?: 0
            else -> 0
        }
        // The background cycles by position. Since at most four tiers are kept, each card gets a
        // different background.
        vipList.mapIndexed { index, vip ->
            val backgroundRes = when (index % 4) {
                0 -> 2131230887
                1 -> 2131230885
                2 -> 2131230886
                else -> 2131230884
            }
            // Current wins over Unlocked, and every card up to `unlockedIndex` is Unlocked. For
            // current level 3 on the default list, cards 0 and 1 are Unlocked, card 2 is Current
            // and card 3 is Locked.
            val state = when {
                index == currentIndex -> MemberTierState.Current
                index <= unlockedIndex -> MemberTierState.Unlocked
                else -> MemberTierState.Locked
            }
            // `vip.rate` is a fraction that is scaled by 100 before formatting, so 0.4 is passed
            // in as 40.0. A requirement is only built when `upgrade` is positive; otherwise it is
            // null and the locked card falls back to empty text.
            MemberRatioItem(
                backgroundRes,
                state,
                formatTrimmedPercent(vip.rate * 100) + "%",
                if (vip.upgrade > 0) "" + vip.upgrade + "" else null,
            )
        }
    }

    // 支付方式：按微信、支付宝的顺序收集接口返回的方式
    val paymentMethods = remember(uiState.paymentMethods) {
        // The channel list is ordered WeChat then Alipay whatever order the server sends. A type
        // that appears more than once still adds only one entry.
        val loaded = mutableListOf<FuliItem>()
        if (uiState.paymentMethods.any { it.type == FuliItem.Wechat.type() }) loaded += FuliItem.Wechat
        if (uiState.paymentMethods.any { it.type == FuliItem.Alipay.type() }) loaded += FuliItem.Alipay
        loaded
    }
    // A `selectedMethodType` of 2 prefers Alipay and any other value prefers WeChat. If the
    // preferred channel is unavailable, the first available one is used. With no channels at all,
    // the preference stands, so the tab background still has a method to draw.
    val selectedMethod = remember(uiState.selectedMethodType, paymentMethods) {
        val preferred = if (uiState.selectedMethodType == 2) FuliItem.Alipay else FuliItem.Wechat
        if (paymentMethods.isNotEmpty() && preferred !in paymentMethods) paymentMethods.first() else preferred
    }
    // These flags decide which tab is drawn in `WithdrawChannelTabs`; an absent channel leaves its
    // half of the row empty.
    val showWechat = remember(paymentMethods) { paymentMethods.contains(FuliItem.Wechat) }
    val showAlipay = remember(paymentMethods) { paymentMethods.contains(FuliItem.Alipay) }

    // This is null when the server sent no entry for the chosen channel, which makes the amount
    // list below empty.
    val selectedPayment = remember(uiState.paymentMethods, selectedMethod) {
        uiState.paymentMethods.firstOrNull { it.type == selectedMethod.type() }
    }
    // Server options become display models. A `dayMaxCount` of zero or less is shown as 1.
    val amountOptions = remember(selectedPayment) {
        selectedPayment?.options
            .orEmpty()
            .map { item ->
                WithdrawAmountOption(
                    id = item.id,
                    amount = formatTrimmedPercent(item.amount) + "",
                    dayMaxCount = item.dayMaxCount.coerceAtLeast(1),
                )
            }
    }
    // An unknown or missing `selectedOptionId` falls back to the first card. With no options,
    // index 0 matches no card, so nothing is highlighted.
    val selectedOptionIndex = remember(amountOptions, uiState.selectedOptionId) {
        amountOptions.indexOfFirst { it.id == uiState.selectedOptionId }
            .takeIf { it >= 0 } ?: 0
    }
    // A blank tip becomes null, which lets `WithdrawMethodSection` show its own per-channel
    // default text instead.
    val tipMessage = uiState.tip.takeIf { !it.isBlank() }
    // When non-null, this holds the confirm dialog open. It is local UI state, so the view model
    // never needs to know the dialog exists.
    var confirmPayload by remember { mutableStateOf<MemberWithdrawConfirmPayload?>(null) }

    // Keyed on `Unit`, so the refresh block runs once when the page enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit, RefreshLambda(viewModel, null) as suspend CoroutineScope.() -> Unit)

    // Collects one-shot toast messages for as long as the page stays composed, using the context
    // captured at first composition.
    LaunchedEffect(Unit) {
        viewModel.toastEvents.collect { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    // Re-runs for each new auth result value and passes it to the view model together with the
    // current context.
    LaunchedEffect(authResult) { viewModel.handleAuthResult(authResult, context) }

    LaunchedEffect(Unit) { viewModel.syncIndexState() }

    // Restarts whenever the channel list, the resolved channel or the stored method type changes.
    // `rememberUpdatedState` lets the running block read the latest `uiState` without restarting
    // on every state change.
    LaunchedEffect(
        paymentMethods, selectedMethod, uiState.selectedMethodType,
        SyncIndexLambda(paymentMethods, selectedMethod, viewModel, rememberUpdatedState(uiState), null) as suspend CoroutineScope.() -> Unit
    )

    // The `Box` stacks the scrolling content, the top bar and the bottom button. Later children
    // draw on top.
    Box(modifier = modifier.fillMaxSize().background(Color(0xFFF3EED6))) {
        // The 128 dp bottom padding lets the last content scroll clear of the overlaid submit
        // button.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(bottom = 128.dp)) {
            WithdrawHeaderSummary(coinText = uiState.coinText, cashText = uiState.cashText)
            VipSummaryStrip(uiState.currentVipLevel, uiState.currentVipName, uiState.currentRatePercent)
            // An error line appears only when the message is non-blank; null and whitespace-only
            // messages show nothing.
            uiState.errorMessage?.takeIf { !it.isBlank() }?.let { error ->
                Text(
                    text = error,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    color = Color(0xFFE6502E),
                    fontSize = 12.sp,
                    fontFamily = AppFonts.fontFamily,
                )
            }
            // `onRule` is the gated callback built in `FuliMemberWithdrawScreen`, fired by the
            // hotspot in the tier section's top-right corner.
            CommissionRatioSection(vipRatios, onRule)
            // `selectedIndex` is the position in `amountOptions` computed above, so option taps
            // and highlighting use the same list.
            WithdrawMethodSection(
                method = selectedMethod,
                selectedIndex = selectedOptionIndex,
                options = amountOptions,
                hasWechat = showWechat,
                hasAlipay = showAlipay,
                message = tipMessage,
                onSelect = { viewModel.selectMethod(it) }, // 选择支付方式时更新 ViewModel
                onOption = ListItemClickHandler(amountOptions, viewModel, 2) as (Int) -> Unit, // 选择档位时更新 ViewModel
            )
        }
        // Drawn after the column, so the bar stays fixed while the header artwork scrolls
        // underneath it.
        WithdrawTopBar(Modifier.align(Alignment.TopCenter), onBack, onRecord) // 顶栏
        // Pill-shaped submit button pinned above the navigation bar with 16 dp of space below.
        Box(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().navigationBarsPadding()
                .padding(start = 28.dp, end = 28.dp, bottom = 16.dp)
                .height(52.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(Color(0xFFFF7B27))
                .debounceClick {
                    // Hands the view model the current `uiState` snapshot and the gated
                    // `onWithdraw`. If the view model calls back with a payload, storing it opens
                    // the confirm dialog.
                    viewModel.requestWithdraw(context, enabled, uiState, onWithdraw) { payload ->
                        confirmPayload = payload
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = if (uiState.isSubmitting) "" else if (uiState.paymentMethods.isEmpty()) "" else "",
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }

    // Both actions clear the payload before calling the view model, so the dialog closes even if
    // that call starts longer work.
    confirmPayload?.let { payload ->
        MemberWithdrawConfirmDialog(
            payload = payload,
            onDismiss = {
                confirmPayload = null
                viewModel.onConfirmDismissed(enabled)
            },
            onConfirm = {
                confirmPayload = null
                viewModel.confirmWithdraw(context, enabled, payload)
            },
        )
    }

    // Shown over the page while the view model reports that the pre-withdraw ad is loading.
    if (uiState.isWithdrawAdLoading) {
        LoadingDialogContent(text = uiState.withdrawAdLoadingMessage)
    }
}

/**
 * The header image sets the section's height through its aspect ratio. The tier row and a
 * clickable hotspot are laid over it.
 */
@Composable
fun CommissionRatioSection(
    list: List<MemberRatioItem>,
    onClick: () -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clip(RoundedCornerShape(20.dp))) {
        val base = R.mipmap.img_fuli_withdraw_level_bg
        Image(
            painter = painterResource(id = base),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth().aspectRatio(1.8743169f),
            contentScale = ContentScale.Crop,
        )

        // Starts 66 dp down so the cards sit below the artwork's title area, and scrolls sideways
        // inside the background.
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(top = 66.dp),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(list) { item -> MemberRatioCard(item) }
        }

        // This invisible 79×27 dp box in the top-right corner is the tap target for `onClick`. It
        // draws nothing, so the artwork beneath it is what the user sees.
        Box(
            modifier = Modifier.align(Alignment.TopEnd)
                .padding(top = 15.dp, end = 16.dp)
                .width(79.dp).height(27.dp)
                .debounceClick(onClick),
        )
    }
}

/**
 * A header that keeps the background image's proportions, with two value columns and a scrolling
 * broadcast strip placed over it.
 */
@Composable
fun WithdrawHeaderSummary(coinText: String, cashText: String) {
    Box(modifier = Modifier.fillMaxWidth().aspectRatio(1.4150944f)) {
        Image(
            painter = painterResource(id = R.mipmap.img_fuli_withdraw_header_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            // Pushes the values 84 dp down, below the top bar and the artwork's upper part.
            Spacer(modifier = Modifier.height(84.dp))
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                IncomeColumn(title = "", value = coinText, hint = "")
                IncomeColumn(title = "", value = cashText, hint = "")
            }
            Spacer(modifier = Modifier.height(12.dp))
            // A translucent pill holding the ticker, placed 12 dp under the values.
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(Color(0x66F1D9C4))
                    .height(30.dp)
                    .padding(horizontal = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                WithdrawBroadcastTicker(modifier = Modifier.fillMaxWidth())
            }
        }
    }
}

/**
 * Stacks a title over the value, with a small hint bottom-aligned beside the value.
 */
@Composable
fun IncomeColumn(title: String, value: String, hint: String) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(text = title, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.Start) {
            Text(text = value, color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.SemiBold, lineHeight = 28.sp)
            Spacer(modifier = Modifier.width(4.dp))
            Row(modifier = Modifier.padding(bottom = 3.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(text = hint, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Medium)
                Text(text = "", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Medium)
            }
        }
    }
}

/**
 * A one-line summary of the user's level, name and rate.
 */
@Composable
fun VipSummaryStrip(level: Int, name: String, rate: Double) {
    val displayName = if (name.isBlank()) "" else name
    // Levels below 1 are shown as 1, so a user with no level reads as the first tier.
    val displayLevel = if (level < 1) 1 else level
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(999.dp))
            .background(Color(0x1F000000))
            .padding(horizontal = 14.dp, vertical = 8.dp),
    ) {
        // `rate` is formatted as given, with no ×100 scaling, unlike the tier cards, which scale
        // `vip.rate`.
        Text(
            text = "" + displayLevel + " " + displayName + "" + formatTrimmedPercent(rate) + "%",
            color = Color(0xFF684015),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * A fixed 90×103 dp card. Current and Unlocked share one layout, and Locked draws a separate,
 * dimmed layout.
 */
@Composable
fun MemberRatioCard(item: MemberRatioItem) {
    Box(
        modifier = Modifier.width(90.dp).height(103.dp).clip(RoundedCornerShape(14.dp)),
    ) {
        Image(
            painter = painterResource(id = item.backgroundRes),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        if (item.state != MemberTierState.Locked) {
            // Only the current tier gets the badge in the top-left corner.
            if (item.state == MemberTierState.Current) {
                Image(
                    painter = painterResource(id = R.mipmap.img_withdraw_vip_selected),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.TopStart).padding(start = 0.dp, top = 0.dp).size(width = 33.dp, height = 17.dp),
                )
            }
            Image(
                painter = painterResource(id = R.mipmap.img_withdraw_vip_normal),
                contentDescription = "",
                modifier = Modifier.align(Alignment.TopCenter).padding(top = 16.dp).size(30.dp),
            )
            Text(text = item.ratioText, color = Color(0xFF3D6B72), fontSize = 13.sp, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.TopCenter).padding(top = 46.dp))
        } else {
            // Locked cards darken the top 78 dp and then draw a faded icon, the ratio, a lock
            // circle and the requirement text inside that area.
            Box(modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth().height(78.dp).background(Color(0x8F4A432F)))
            Box(modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth().height(78.dp)) {
                Image(painter = painterResource(id = R.mipmap.img_withdraw_vip_normal), contentDescription = "", modifier = Modifier.align(Alignment.TopCenter).padding(top = 20.dp).size(28.dp).graphicsLayer(alpha = 0.78f))
                Text(text = item.ratioText, color = Color(0xFF7A4A0E), fontSize = 14.sp, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.TopCenter).padding(top = 47.dp))
                Box(modifier = Modifier.align(Alignment.TopCenter).padding(top = 24.dp).size(24.dp).clip(CircleShape).background(Color(0x72624B34)), contentAlignment = Alignment.Center) { Image(painter = painterResource(id = R.mipmap.img_withdraw_vip_locked), contentDescription = "", modifier = Modifier.size(18.dp)) }
                Text(text = item.requirement ?: "", color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.Medium, modifier = Modifier.align(Alignment.TopCenter).padding(top = 48.dp))
            }
        }
    }
}

/**
 * The card's background is stretched over the whole section, and the column content decides its
 * height.
 */
@Composable
fun WithdrawMethodSection(
    method: FuliItem,
    selectedIndex: Int,
    options: List<WithdrawAmountOption>,
    hasWechat: Boolean,
    hasAlipay: Boolean,
    message: String?,
    onSelect: (FuliItem) -> Unit,
    onOption: (Int) -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(20.dp)),
    ) {
        // The selected channel is shown only through this background choice; the tabs themselves
        // have no selected style.
        val bgRes =
            if (method == FuliItem.Wechat) R.mipmap.img_withdraw_methood_wechat_bg else R.mipmap.img_withdraw_methood_alipay_bg
        Image(
            painter = painterResource(id = bgRes),
            contentDescription = "提现方式顶部背景",
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds,
        )
        Column(
            modifier = Modifier.fillMaxWidth().padding(bottom = 14.dp),
        ) {
            WithdrawChannelTabs(
                method = method,
                hasWechat = hasWechat,
                hasAlipay = hasAlipay,
                modifier = Modifier.fillMaxWidth().height(62.dp),
                onSelect = onSelect,
            )
            // The WeChat version warning only appears for WeChat and only when the server gave no
            // tip.
            Text(
                text = message ?: if (method == FuliItem.Wechat) "微信版本低于8.045的可能无法到账，请选择支付宝提现。" else "",
                color = Color(0xFFFF6C2B),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // With no options, the placeholder replaces the cards, which happens when the
                // chosen channel has no server entry or an empty option list.
                if (options.isEmpty()) {
                    Text(
                        text = "暂无可提现金额档位",
                        modifier = Modifier.padding(vertical = 10.dp),
                        color = Color(0xFF94959A),
                        fontSize = 12.sp,
                        fontFamily = AppFonts.fontFamily,
                    )
                } else {
                    // Every option shares one row with equal weight, so more options make narrower
                    // cards. Taps report the option's index in `options`.
                    options.forEachIndexed { index, option ->
                        val selected = index == selectedIndex
                        WithdrawAmountCard(
                            option = option,
                            selected = selected,
                            modifier = Modifier.weight(1f).debounceClick { onOption(index) },
                        )
                    }
                }
            }
            Text(
                text = "",
                color = Color(0xFF6D6D70),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            )
            // Fixed notice lines shown under the amounts, one `Text` each.
            listOf(
                "1.每日23:00至次日11:00为系统维护时间，提现可能延迟到账。",
                "2.提现通常会在3～5天内到账，10元以上档位所需审核时间相对较长，敬请理解。",
                "3.高峰期、系统升级期，用户可能存在短时间无法兑换的情况。",
                "4.余额记录和提现记录，可在右上角账户明细中查看。",
            ).forEach {
                Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
                    color = Color(0xFF94959A),
                    fontSize = 11.sp,
                    fontFamily = AppFonts.fontFamily,
                    lineHeight = 18.sp,
                )
            }
        }
    }
}

/**
 * Two equal halves for WeChat and Alipay. Each half keeps its space even when its channel is
 * missing, so a single available tab stays in its usual position.
 */
@Composable
fun WithdrawChannelTabs(
    method: FuliItem,
    hasWechat: Boolean,
    hasAlipay: Boolean,
    modifier: Modifier,
    onSelect: (FuliItem) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // 微信Tab
        Box(
            modifier = Modifier.weight(1f).height(62.dp),
            contentAlignment = Alignment.Center,
        ) {
            // A missing channel draws nothing and cannot be tapped in its half.
            if (hasWechat) {
                Box(
                    modifier = Modifier.fillMaxSize().debounceClick { onSelect(FuliItem.Wechat) },
                    contentAlignment = Alignment.Center,
                ) {
                    WithdrawChannelTabLabel(R.mipmap.img_fuli_withdraw_wechat, "")
                }
            }
        }
        // 支付宝Tab
        Box(
            modifier = Modifier.weight(1f).height(62.dp),
            contentAlignment = Alignment.Center,
        ) {
            if (hasAlipay) {
                Box(
                    modifier = Modifier.fillMaxSize().debounceClick { onSelect(FuliItem.Alipay) },
                    contentAlignment = Alignment.Center,
                ) {
                    WithdrawChannelTabLabel(R.mipmap.img_fuli_withdraw_alipay, "")
                }
            }
        }
    }
}

@Composable
fun WithdrawChannelTabLabel(icon: Int, label: String) {
    // Lifted 10 dp so the label sits in the upper part of the 62 dp tab band.
    Row(
        modifier = Modifier.offset(y = (-10).dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        Image(painter = painterResource(id = icon), contentDescription = label, modifier = Modifier.size(29.dp))
        Spacer(modifier = Modifier.width(6.dp))
        // Turning off font padding keeps the text's vertical centre in line with the 29 dp icon.
        Text(
            text = label,
            color = Color(0xFF23282F),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )
    }
}

/**
 * The amount tile: an orange fill when selected and grey otherwise, with a corner tag showing the
 * daily count.
 */
@Composable
fun WithdrawAmountCard(option: WithdrawAmountOption, selected: Boolean, modifier: Modifier) {
    Box(
        modifier = modifier.height(86.dp).clip(RoundedCornerShape(14.dp))
            .background(if (selected) Color(0xFFFF6E22) else Color(0xFFD9D9DC)),
    ) {
        // Top-left tag whose only rounded corner is the bottom-right one, so it sits flush in the
        // card's corner.
        Box(
            modifier = Modifier.align(Alignment.TopStart)
                .clip(RoundedCornerShape(bottomEnd = 10.dp))
                .background(Color(0xFFFFF4E7)).height(24.dp).padding(horizontal = 10.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "" + option.dayMaxCount + "",
                color = Color(0xFFFF6E22),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
        }
        // Pushed down 6 dp so the amount stays clear of the corner tag.
        Column(
            modifier = Modifier.align(Alignment.Center).offset(y = 6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = option.amount,
                color = if (selected) Color.White else Color(0xFF0E0E10),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = "",
                color = if (selected) Color.White else Color(0xFFA0A2A8),
                fontSize = 9.sp,
                fontWeight = FontWeight.Medium,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
        }
    }
}

/**
 * Rotates through a fixed list of four items, sliding each new one up into view.
 */
@Composable
fun WithdrawBroadcastTicker(modifier: Modifier) {
    val broadcastItems = remember {
        listOf(
            WithdrawBroadcastItem("", "", ""),
            WithdrawBroadcastItem("", "", ""),
            WithdrawBroadcastItem("", "", ""),
            WithdrawBroadcastItem("", "", ""),
        )
    }
    // The index is remembered across recompositions, so the rotation continues from where it was.
    val currentIndex = remember { mutableIntStateOf(0) }

    // 轮播：定时切换到下一条
    LaunchedEffect(broadcastItems.size) {
        // Loops until the effect is cancelled when the ticker leaves composition. Every 3000 ms
        // the index moves on and wraps with the modulo: 0, 1, 2, 3, 0.
        while (true) {
            delay(3000L)
            currentIndex.intValue = (currentIndex.intValue + 1) % broadcastItems.size
        }
    }

    // The incoming item slides up from one full height below, and the outgoing one slides up out
    // of view, both fading.
    AnimatedContent(
        targetState = broadcastItems[currentIndex.intValue],
        modifier = modifier,
        transitionSpec = { (slideInVertically { it } + fadeIn()) togetherWith (slideOutVertically { -it } + fadeOut()) },
        label = "withdraw_broadcast_ticker",
        content = WithdrawItemContent,
    )
}

/**
 * One centred broadcast line: avatar, masked name, amount and a small round badge.
 */
@Composable
fun WithdrawBroadcastItemRow(item: WithdrawBroadcastItem) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        Image(painter = painterResource(id = R.mipmap.img_fuli_info_mask), contentDescription = null, modifier = Modifier.size(20.dp).clip(CircleShape), contentScale = ContentScale.Crop)
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = "" + item.userMaskedName + "", color = Color(0xFF1F1F1F), fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily)
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = item.amountText, color = Color(0xFF0D8FD6), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        Spacer(modifier = Modifier.width(6.dp))
        Box(modifier = Modifier.size(18.dp).clip(RoundedCornerShape(999.dp)).background(Color(0xFF0D8FD6)), contentAlignment = Alignment.Center) {
            Text(text = "", color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center, style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)))
        }
    }
}

/**
 * A 48 dp bar placed under the status bar. The title takes all the width between the back button
 * and the record button.
 */
@Composable
fun WithdrawTopBar(modifier: Modifier, onBack: () -> Unit, onRecord: () -> Unit) {
    Row(modifier = modifier.fillMaxWidth().statusBarsPadding().height(48.dp).padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        FuliLotteryBackButton(color = Color.White, onClick = onBack)
        Text(text = "", color = Color.White, fontSize = 19.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center, modifier = Modifier.weight(1f))
        // Keeps the record tap area at least 72×48 dp even when its text is short.
        Box(modifier = Modifier.sizeIn(minWidth = 72.dp, minHeight = 48.dp).debounceClick(onRecord), contentAlignment = Alignment.CenterEnd) {
            Text(text = "", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        }
    }
}

/**
 * Builds the confirmation text from the payload and shows it in a full-width dialog with Cancel
 * and Confirm buttons.
 */
@Composable
fun MemberWithdrawConfirmDialog(
    payload: MemberWithdrawConfirmPayload,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // The rate is formatted as given, without ×100 scaling, before it is placed in the message.
    val ratioText = formatTrimmedPercent(payload.vipRate)
    val requestText = formatAmountText(payload.requestAmount)
    val actualText = formatAmountText(payload.actualAmount)
    val message = "根据您当前等级，分润比例为${ratioText}。您本次提现为${requestText}元，实际到账金额为${actualText}" + ""
    // Dismissing the dialog from outside or with the back button calls `onDismiss`, the same path
    // as the Cancel button. Turning off the platform default width lets the 32 dp side padding set
    // the dialog's width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 32.dp).clip(RoundedCornerShape(16.dp)).background(Color.White).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(text = message, color = Color(0xFF333333), fontSize = 15.sp, fontFamily = AppFonts.fontFamily)
            // Cancel leaves the request unsent; confirm submits it, ad first.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Box(
                    modifier = Modifier.weight(1f).height(40.dp).clip(RoundedCornerShape(999.dp)).background(Color(0xFFEEEEEE)).debounceClick(onDismiss),
                    contentAlignment = Alignment.Center,
                ) { Text(text = "取消", color = Color(0xFF666666), fontSize = 15.sp) }
                Box(
                    modifier = Modifier.weight(1f).height(40.dp).clip(RoundedCornerShape(999.dp)).background(Color(0xFFFF7B27)).debounceClick(onConfirm),
                    contentAlignment = Alignment.Center,
                ) { Text(text = "确认提现", color = Color.White, fontSize = 15.sp) }
            }
        }
    }
}

/**
 * Returns the nearest `Activity` by unwrapping the context chain.
 */
fun findActivity(context: Context): Activity? {
    var current = context
    // Follows `baseContext` through each wrapper. The loop ends with null once it reaches a
    // context that is not a `ContextWrapper`, such as a bare base context.
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

/**
 * Trims trailing zeros and then a trailing dot from the formatted amount, so a formatted "12.50"
 * becomes "12.5" and "12.00" becomes "12".
 */
fun formatAmountText(amount: Double): String {
    val text = String.format(Locale.getDefault(), "", amount)
    if (text.endsWith("00")) {
        return text.trimEnd('0').trimEnd('.')
    }
    return if (text.endsWith("0")) text.trimEnd('0').trimEnd('.') else text
}

/**
 * `composed` gives each element its own remembered interaction source. Each tap calls `onClick`
 * directly, with no ripple.
 */
fun Modifier.debounceClick(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick,
    )
}

/**
 * Formats the value and strips trailing zeros from the formatted text.
 */
fun formatTrimmedPercent(value: Double): String {
    val text = String.format(Locale.getDefault(), "", value)
    val trimmed = text.trimEnd('0').trimEnd(*charArrayOf())
    // If stripping leaves a blank string, "0" is returned so callers always get visible text.
    return if (trimmed.isBlank()) "0" else trimmed
}
