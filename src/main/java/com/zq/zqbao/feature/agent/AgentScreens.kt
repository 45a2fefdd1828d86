/*
 * Builds the Jetpack Compose UI of the agent area: the home stats and user cards, income and
 * invitation panels, the withdrawal wallet page, the earnings and daily-income screens, the rule
 * dialog, and the colours and panel containers they share. The screen-level composables collect a
 * ViewModel's UI state with collectAsState and start loading inside LaunchedEffect. They then
 * choose between a spinner, the loaded content or ErrorState, and pass plain data and callbacks
 * down to the stateless cards. Home-page pieces lay out their children at absolute offsets
 * measured in design units, and a per-screen scale converts those units to dp. Selection and
 * submission state for withdrawals stays in the ViewModel and in one local variable of
 * AgentWalletScreen; the child composables only report taps through callbacks.
 */
@file:JvmName("AgentScreensKt")
@file:JvmMultifileClass

package com.zq.zqbao.feature.agent

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage
import app.support.clipRounded
import app.support.spacer
import app.theme.AppFonts
import app.ui.text.AppText
import com.zq.zqbao.R
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.data.remote.model.AgentDailyBillItem
import com.zq.zqbao.data.remote.model.AgentDailyIncomeResponse
import com.zq.zqbao.data.remote.model.AgentDailyIncomeSummary
import com.zq.zqbao.data.remote.model.AgentHomeResponse
import com.zq.zqbao.data.remote.model.AgentIncomeSection
import com.zq.zqbao.data.remote.model.AgentInvitationStats
import com.zq.zqbao.data.remote.model.AgentPrivilegeItem
import com.zq.zqbao.data.remote.model.AgentPromotionRecord
import com.zq.zqbao.data.remote.model.AgentRuleResponse
import com.zq.zqbao.data.remote.model.AgentWalletDetailItem
import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem
import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod
import java.math.BigDecimal
import kotlin.math.abs
import kotlinx.coroutines.flow.collectLatest

// Soft peach accent color.
val AgentPeach = Color(0xFFFFCAA9)
// Text color for plain quick values.
val AgentTextPrimary = Color(0xFF1F2937)
// Text color for the emphasized part of quick values.
val AgentAccent = Color(0xFFEC6D4F)
// Design width (375 units) that the agent layouts scale from: maxWidth / CardPadding is the scale.
const val CardPadding = 375f
// Shared agent rule data.
val agentRule = AgentRuleResponse()

/**
 * Places the title and three quick rows at absolute offsets inside one Box rather than stacking
 * them in a Column. The rows start 52, 104 and 156 design units from the top, and every unit
 * passes through dp, so at scale 1.2 the second row sits 124.8dp down and each row is 378dp wide.
 */
@Composable
// Build the home screen stats card.
fun HomeQuickStatsCard(
    response: AgentHomeResponse,
    scale: Float,
    onWalletClick: () -> Unit,
    onIncomeClick: () -> Unit,
    onInviteClick: () -> Unit,
    modifier: Modifier
) {
    // Converts a design size into a scaled Dp.
    val dp: (Float) -> Dp = remember(scale) { { value: Float -> (value * scale).dp } }

    // The gradient fill and the white 1dp border share the card's outline. The border radius is a
    // fixed 20.dp that is not multiplied by scale, so it matches the 20f given to clipRounded.
    Box(
        modifier = modifier
            .clipRounded(20f)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFFFF1E6),
                        Color(0xFFFFF8F3),
                        Color(0xFFFCFBF7)
                    )
                )
            )
            .border(1.dp, Color.White, RoundedCornerShape(20.dp))
    ) {
        HomeSectionGradientTitle(
            text = "邀请统计",
            modifier = Modifier.offset(x = dp(16f), y = dp(16f))
        )
        // The balance row's value is the text "余额: ¥" followed by walletBalance passed through
        // format(2). The ¥ sign in it is the kind of marker that HomeQuickValueText splits on.
        homeQuickRow(
            iconRes = R.drawable.icon_wallet,
            title = "我的钱包",
            value = "余额: ¥${response.walletBalance.format(2)}",
            onClick = onWalletClick,
            scale = scale,
            modifier = Modifier
                .offset(x = dp(14f), y = dp(52f))
                .width(dp(315f))
                .height(dp(28f))
        )
        homeQuickRow(
            iconRes = 2131230848,
            title = "收益统计",
            value = "今日预估: ¥${response.estimatedIncomeToday.format(2)}",
            onClick = onIncomeClick,
            scale = scale,
            modifier = Modifier
                .offset(x = dp(14f), y = dp(104f))
                .width(dp(315f))
                .height(dp(28f))
        )
        // The invite count is inserted as a raw integer with no formatting, followed by the "人"
        // suffix.
        homeQuickRow(
            iconRes = 2131230849,
            title = "我的邀请",
            value = "今日: ${response.inviteTodayCount}人",
            onClick = onInviteClick,
            scale = scale,
            modifier = Modifier
                .offset(x = dp(14f), y = dp(156f))
                .width(dp(315f))
                .height(dp(28f))
        )
    }
}

@Composable
// Build the right-aligned quick value text for HomeQuickValueText.
fun HomeQuickValueText(
    text: String,
    modifier: Modifier
) {
    // Chooses where the accent part begins. A ¥ sign wins; otherwise the index after the first
    // colon, moved past any following spaces. For "余额: ¥12.00" the ¥ is at index 4, giving "余额: "
    // and "¥12.00". For "今日: 5人" the colon is at 2, the first non-space after it is 1 into " 5人",
    // so the split is 2+1+1=4 and "5人" is accented. If only spaces follow the colon, indexOfFirst
    // gives -1, which is coerced to 0.
    val splitIndex = text.indexOf('¥').takeIf { it >= 0 }
        ?: text.indexOf(':').takeIf { it >= 0 }?.let { index ->
            index + 1 + text.substring(index + 1).indexOfFirst { !it.isWhitespace() }.coerceAtLeast(0)
        }
    // With no ¥ or colon, or with the colon as the last character (for example "总计:" gives split 3
    // for a length of 3), the whole string is drawn once in the plain colour with no accent part.
    if (splitIndex == null || splitIndex >= text.length) {
        AppText(
            text = text,
            modifier = modifier,
            style = createTextStyle(size = 14, weight = FontWeight.Normal, lineHeight = 20),
            color = AgentTextPrimary,
            textAlign = TextAlign.End
        )
        return
    }

    // Arrangement.End keeps the two-part text right-aligned, like the single-text fallback, so
    // both variants line up at the row's end. The prefix stays normal weight in AgentTextPrimary;
    // the remainder is bold in AgentAccent.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text.substring(0, splitIndex),
            color = AgentTextPrimary,
            fontFamily = AppFonts.fontFamily,
            maxLines = 1,
            style = createTextStyle(size = 14, weight = FontWeight.Normal, lineHeight = 20)
        )
        Text(
            text = text.substring(splitIndex),
            color = AgentAccent,
            fontFamily = AppFonts.fontFamily,
            maxLines = 1,
            style = createTextStyle(size = 14, weight = FontWeight.Bold, lineHeight = 20)
        )
    }
}

/**
 * The horizontal gradient is carried by the TextStyle brush, and color is left unspecified so that
 * the brush in the style supplies the fill.
 */
@Composable
// Build the gradient section title.
fun HomeSectionGradientTitle(
    text: String,
    modifier: Modifier = Modifier
) {
    AppText(
        text = text,
        modifier = modifier,
        style = TextStyle(
            brush = Brush.horizontalGradient(
                colors = listOf(Color(0xFFEC6D4F), Color(0xFFE0403F))
            ),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily,
            letterSpacing = 0.72.sp
        ),
        color = Color.Unspecified
    )
}

/**
 * Puts a 34-unit back arrow at the start of the row, and the user card fills the remaining width
 * through weight(1f) at a fixed height of 60 scaled units. The back click has no indication, so no
 * ripple is drawn when it is tapped.
 */
@Composable
// Build the top user bar.
fun HomeTopUserBar(
    response: AgentHomeResponse,
    entity: UserEntity?,
    scale: Float,
    onBack: () -> Unit,
    modifier: Modifier
) {
    // Converts a design size into a scaled Dp.
    val dp: (Float) -> Dp = remember(scale) { { value: Float -> (value * scale).dp } }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_about_back),
            contentDescription = "返回",
            modifier = Modifier
                .size(dp(34f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onBack() }
                )
        )
        HomeUserInfoCard(
            response = response,
            localUser = entity,
            scale = scale,
            modifier = Modifier
                .padding(start = dp(6f))
                .weight(1f)
                .height(dp(60f))
        )
    }
}

/**
 * Merges the locally stored user with the server response, preferring local non-blank values, then
 * response values, then hard-coded defaults. It positions the avatar, name, badge, ID and inviter
 * text at scaled absolute offsets inside a rounded peach box.
 */
@Composable
fun HomeUserInfoCard(
    response: AgentHomeResponse,
    localUser: UserEntity?,
    scale: Float,
    modifier: Modifier
) {
    // Converts a design size to dp, scaled by the card scale
    val S = remember(scale) { { value: Float -> (value * scale).dp } }
    // Falls through local name, local phone, the response nickname, the response masked phone and
    // finally a literal masked number. Blank strings are skipped at every step, not only null
    // ones.
    val userName = localUser?.name?.takeUnless { it.isBlank() }
        ?: localUser?.phone?.takeUnless { it.isBlank() }
        ?: response.nickname.takeUnless { it.isBlank() }
        ?: response.maskedPhone.takeUnless { it.isBlank() }
        ?: "138****0000"
    // Uses the local avatar only when it is non-blank; otherwise response.avatar is passed to
    // AsyncImage as is, even when it is blank.
    val userAvatarUrl = localUser?.avatar?.takeUnless { it.isBlank() } ?: response.avatar
    // Applies the same non-blank fallback order to the displayed ID, ending with a fixed
    // eight-digit literal.
    val userDisplayId = localUser?.uid?.takeUnless { it.isBlank() }
        ?: response.userUid.takeUnless { it.isBlank() }
        ?: "10000000"
    // Shows the inviter only when parentId is greater than 0. A null value, 0 or a negative
    // parentId gives null, which hides the separator and inviter text further down.
    val inviterId = localUser?.parentId?.takeIf { it > 0 }?.toString()
    // Maps local VIP levels 0 to 4 to fixed names, and any other value becomes "V" + number +
    // "会员", so 7 gives "V7会员". Because the when covers every Int, the response's currentLevelName
    // is used only when there is no local user or its vipLevel is null, and the final literal only
    // when that name is also blank.
    val currentUserLevelName = localUser?.vipLevel?.let { vipLevel ->
        when (vipLevel) {
            0 -> "普通会员"
            1 -> "白银会员"
            2 -> "黄金会员"
            3 -> "铂金会员"
            4 -> "钻石会员"
            else -> "V${vipLevel}会员"
        }
    } ?: response.currentLevelName.takeUnless { it.isBlank() }
    ?: "黄金会员"
    // One painter is loaded once and reused for the placeholder, error and fallback states of the
    // avatar.
    val placeholderPainter = painterResource(id = R.drawable.wodetouxiangmoren)
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xffffe8dd)),
        contentAlignment = Alignment.TopStart
    ) {
        // The avatar occupies 12 to 46 scaled units horizontally, which leaves an 8-unit gap
        // before the name row that starts at 54. Crop fills the circle without letterboxing.
        AsyncImage(
            model = userAvatarUrl,
            contentDescription = null,
            modifier = Modifier
                .offset(S.invoke(12f), S.invoke(13f))
                .size(S.invoke(34f))
                .clip(CircleShape),
            placeholder = placeholderPainter,
            error = placeholderPainter,
            fallback = placeholderPainter,
            contentScale = ContentScale.Crop
        )
        Row(
            modifier = Modifier
                .offset(S.invoke(54f), S.invoke(10f))
                .height(S.invoke(17f)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The name is capped at 190 scaled units and ellipsized, so the level badge after it
            // stays on the row even for long names.
            AppText(
                text = userName,
                modifier = Modifier.widthIn(max = S.invoke(190f)),
                style = createTextStyle(12, FontWeight.Medium, 17),
                color = Color(0xff131c35),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            HomeLevelBadge(
                text = currentUserLevelName,
                modifier = Modifier
                    .padding(start = S.invoke(6f))
                    .height(S.invoke(16f))
            )
        }
        AppText(
            text = "ID：$userDisplayId",
            modifier = Modifier.offset(S.invoke(54f), S.invoke(29f)),
            style = createTextStyle(12, FontWeight.Normal, 17),
            color = Color(0xff666666)
        )
        // The 1×7 divider at x=144 and the inviter text at x=156 use fixed offsets; their position
        // does not depend on how wide the ID text before them is.
        if (inviterId != null) {
            Box(
                modifier = Modifier
                    .offset(S.invoke(144f), S.invoke(36f))
                    .width(S.invoke(1f))
                    .height(S.invoke(7f))
                    .background(Color(0xff666666))
            )
            AppText(
                text = "邀请人ID：$inviterId",
                modifier = Modifier.offset(S.invoke(156f), S.invoke(29f)),
                style = createTextStyle(12, FontWeight.Normal, 17),
                color = Color(0xff666666)
            )
        }
    }
}
/**
 * Shows a label with an optional info icon above a bold value with "元" appended, all in the green
 * accentColor declared below.
 */
@Composable
fun IncomeMetric(
    label: String,
    value: Double,
    showInfo: Boolean = false,
    onInfoClick: () -> Unit = {},
    decimals: Int?,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            AppText(
                text = label,
                style = createTextStyle(12, FontWeight.Normal, 15),
                color = accentColor
            )
            // The info icon keeps the default click indication and only calls onInfoClick; the
            // label itself is not clickable.
            if (showInfo) {
                Image(
                    painter = painterResource(id = R.drawable.shuoming),
                    contentDescription = "说明",
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .size(16.dp)
                        .clickable(onClick = onInfoClick),
                    contentScale = ContentScale.Fit
                )
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        // A non-null decimals value formats with that many places; null uses trimTrailingZeros, so
        // callers pick between fixed and trimmed output.
        val valueText = if (decimals != null) value.format(decimals) else value.trimTrailingZeros()
        AppText(
            text = valueText + "元",
            style = createTextStyle(16, FontWeight.Bold, 20),
            color = accentColor
        )
    }
}
/**
 * The JvmName only renames the generated getter for Java callers; Kotlin code in this file still
 * refers to the property as accentColor.
 */
@get:JvmName("getAccentColorGreen")
internal val accentColor = Color(0xff2cad48)
/**
 * The raw design values are copied into the non-const aliases CardCornerRadius and CardPaddingS2
 * below.
 */
private const val CardCornerRadiusRaw = 12f
private const val CardPaddingRaw = 12f
private val CardCornerRadius = CardCornerRadiusRaw
private val CardPaddingS2 = CardPaddingRaw

/**
 * Wraps a golden panel in a Box that is 128dp tall and padded 16dp on each side, with a top inset
 * that callers can change. selected controls the badge, and illustrationIndex is forwarded as the
 * icon resource, so null means no icon id is passed.
 */
@Composable
@JvmName("IncomeSectionCard")
fun IncomeSectionCard(
    section: AgentIncomeSection,
    illustrationIndex: Int? = null,
    topPadding: Dp = 12.dp,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = topPadding, end = 16.dp, bottom = 0.dp)
            .height(128.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        AgentGoldenPanel(modifier = Modifier.fillMaxSize()) {
            AgentGoldenPanelContent(
                showBadge = selected,
                iconRes = illustrationIndex,
                section = section,
                onClick = onClick,
            )
        }
    }
}

val accentColorS3 = Color(0xFFFFCAA9)
/**
 * Shared by the pagination footer's texts and as the first colour of AgentGradientPanel, so
 * changing it affects both.
 */
val primaryColor = Color(0xFF2294E7)
val accentColor3 = Color(0xFF6C98F2)
val borderColor = Color(0xFF259E9E)

/** 邀请明细分页页脚：空列表时显示提示、加载中提示、“加载更多”按钮或已全部加载提示。 */
@Composable
fun InvitationPaginationFooter(
    loading: Boolean,
    hasMore: Boolean,
    isEmpty: Boolean,
    emptyText: String = "暂无邀请记录",
    onLoadMore: () -> Unit,
) {
    // The empty check runs before the loading check, so an empty list that is still loading shows
    // the empty text rather than the spinner.
    if (isEmpty) {
        Box(Modifier.fillMaxWidth().padding(vertical = 36.dp), contentAlignment = Alignment.Center) {
            AppText(
                emptyText,
                style = TextStyle(fontSize = 14.sp, fontFamily = AppFonts.fontFamily),
                color = primaryColor,
            )
        }
        return
    }
    Box(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 20.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Branch order matters: loading beats hasMore, so the load-more button is hidden while a
        // load is running and cannot be tapped twice from this footer.
        when {
            loading -> Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp, color = accentColor3)
                AppText(
                    "加载中...",
                    style = TextStyle(fontSize = 13.sp, fontFamily = AppFonts.fontFamily),
                    color = primaryColor,
                )
            }
            hasMore -> Surface(
                modifier = Modifier.clickable { onLoadMore() },
                shape = RoundedCornerShape(20.dp),
                color = Color(0xFFF9EBDD),
            ) {
                AppText(
                    text = "加载更多",
                    modifier = Modifier.padding(horizontal = 29.dp, vertical = 10.dp),
                    style = TextStyle(fontSize = 13.5.sp, fontWeight = FontWeight.Medium),
                    color = Color(0xFF039BE5),
                )
            }
            else -> AppText(
                "— 已全部加载 —",
                style = TextStyle(fontSize = 12.sp, fontFamily = AppFonts.fontFamily),
                color = primaryColor,
            )
        }
    }
}

/**
 * requiredHeight forces exactly 145dp even when the parent offers less space; the outer padding is
 * applied before it and stays outside that height.
 */
@Composable
fun InvitationStatsCard(stats: AgentInvitationStats) {
    AgentGoldenPanel(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 2.dp)
            .requiredHeight(145.dp),
    ) {
        InvitationStatsCardContent(stats)
    }
}

/**
 * Tab indexes are fixed at 0 and 1; a selectedIndex outside those leaves both tabs unselected.
 */
@Composable
fun InvitationTabBar(
    modifier: Modifier,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        AgentTab(label = "推广明细", selected = selectedIndex == 0, onClick = { onSelect(0) })
        Spacer(Modifier.width(18.dp))
        AgentTab(label = "奖励明细", selected = selectedIndex == 1, onClick = { onSelect(1) })
    }
}

val lightOrangeColor = Color(0xFFFFCAA9)

@Composable
internal fun PromotionPayMethodButton(
    method: CashWithdrawPaymentMethod,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Payment type 1 is WeChat, anything else is Alipay
    val resId = if (method.type == 1) R.drawable.ic_wechat else R.drawable.ic_alipay
    // Each method type has a coloured icon for the selected state and an "_un" variant for the
    // unselected one, using the same type-1 rule as the icon above.
    val unselectedResId = if (method.type == 1) R.drawable.ic_wechat_un else R.drawable.ic_alipay_un
    // The selected state fills orange with a 1dp orange border and white text; the unselected
    // state is white with a 0.5dp grey border and grey text.
    Box(
        modifier = modifier
            .height(46.dp)
            .clipRounded(8f)
            .background(if (selected) Color(0xFFFF6017) else Color.White)
            .border(
                width = if (selected) 1.dp else 0.5.dp,
                color = if (selected) Color(0xFFFF6017) else Color(0xFF999999),
                shape = RoundedCornerShape(8.dp),
            )
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(id = if (selected) resId else unselectedResId),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier = Modifier.width(3.dp))
            // A blank method name from the server falls back to a label chosen by the same type-1
            // rule.
            val methodTitle = method.name.ifBlank {
                if (method.type == 1) "微信" else "支付宝"
            }
            AppText(
                text = methodTitle,
                color = if (selected) Color.White else Color(0xFF666666),
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily),
                maxLines = 1,
            )
        }
    }
}

/**
 * Draws a 91dp card: avatar, name with ID, date, level pill and status badge at fixed offsets in
 * the upper part, and a 33dp white strip pinned to the bottom with the withdrawal and ad-income
 * amounts.
 */
@Composable
internal fun PromotionRecordCard(record: AgentPromotionRecord) {
    val cardShape = RoundedCornerShape(8.dp)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(91.dp)
            .clip(cardShape)
            .background(Color(0xFFFFE8DA), cardShape),
        contentAlignment = Alignment.TopStart,
    ) {
        val avatarPlaceholder = painterResource(R.drawable.ic_placeholder_avatar)
        AsyncImage(
            model = record.avatar,
            contentDescription = null,
            modifier = Modifier
                .offset(12.dp, 12.dp)
                .size(33.dp).clip(CircleShape),
            placeholder = avatarPlaceholder,
            error = avatarPlaceholder,
            fallback = avatarPlaceholder,
            contentScale = ContentScale.Crop,
        )
        AppText(
            text = "${record.displayName}(ID: ${record.userUid})",
            modifier = Modifier.offset(54.dp, 13.dp),
            color = Color(0xFF131C35),
            style = createTextStyle(14, FontWeight.Medium, 17),
        )
        AppText(
            text = record.registerDate,
            modifier = Modifier.offset(54.dp, 31.dp),
            color = Color(0xFF666666),
            style = createTextStyle(12, FontWeight.Normal, 17),
        )
        // The pill at (8,39) sits directly under the 33dp avatar, which ends at y=45, so the two
        // overlap slightly by design of the offsets.
        Pill(
            text = record.memberLevelText,
            modifier = Modifier.offset(8.dp, 39.dp),
        )
        // The status badge is anchored to the top end through align, so it follows the card width
        // instead of using a fixed x offset.
        StatusBadge(
            text = record.statusText,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 8.dp, end = 8.dp),
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(33.dp)
                .align(Alignment.BottomCenter)
                .background(Color.White)
                .padding(horizontal = 42.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppText(
                text = "提现金额：¥${record.withdrawAmount.format(2)}",
                color = Color(0xFF333333),
                style = createTextStyle(12, FontWeight.Normal, 16),
            )
            Box(modifier = Modifier.width(1.dp).height(11.dp).background(dividerColor))
            AppText(
                text = "广告收益：¥${record.adIncomeAmount.format(2)}",
                color = Color(0xFF333333),
                style = createTextStyle(12, FontWeight.Normal, 16),
            )
        }
    }
}

val accentColorS5 = Color(0xFFFFCAA9)

/**
 * Fixed-height title bar below the status bar: a back icon with no ripple at the start and a
 * centred title. An action button on the right appears only when both actionText is non-blank and
 * onAction is non-null.
 */
@Composable
fun PromotionWalletHeader(title: String, onBack: () -> Unit, actionText: String?, onAction: (() -> Unit)?) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(50.dp)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        val backSource = remember { MutableInteractionSource() }
        Image(
            painter = painterResource(id = R.drawable.mine_back),
            contentDescription = "返回",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(35.dp)
                .clickable(interactionSource = backSource, indication = null, onClick = onBack),
            contentScale = ContentScale.Fit
        )
        AppText(title, modifier = Modifier.align(Alignment.Center), style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily), color = Color(0xFF333333), maxLines = 1)
        if (!actionText.isNullOrBlank() && onAction != null) {
            // The action's touch area is a fixed 60×50dp box, larger than its text, with the label
            // centred inside.
            Box(modifier = Modifier.align(Alignment.CenterEnd).width(60.dp).height(50.dp).clickable(onClick = onAction), contentAlignment = Alignment.Center) {
                AppText(actionText, style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily), color = Color(0xFF666666), maxLines = 1)
            }
        }
    }
}

/**
 * Shows the wallet illustration, a caption and the amount passed through format(2), centred on a
 * white background.
 */
@Composable
fun PromotionWalletHero(amount: Double) {
    Column(
        modifier = Modifier.fillMaxWidth().background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.promotion_wallet),
            contentDescription = "钱包",
            modifier = Modifier.width(184.dp).height(130.dp),
            contentScale = ContentScale.Fit
        )
        spacer(20f, Modifier)
        AppText("可提现金额(元)", style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily), color = Color(0xFF666666))
        spacer(5f, Modifier)
        AppText(amount.format(2), style = TextStyle(fontSize = 34.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.fontFamily), color = Color(0xFF333333))
    }
}

@Composable
fun PromotionWalletListFooter(isLoading: Boolean, hasMore: Boolean, onClick: () -> Unit) {
    // The footer is clickable only when more pages exist and no load is running. Its text follows
    // the same priority: loading first, then hasMore, then the end message.
    val enabled = hasMore && !isLoading
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        val text = when {
            isLoading -> "加载中..."
            hasMore -> "点击加载更多"
            else -> "没有更多了"
        }
        AppText(text, style = TextStyle(fontSize = 13.sp, fontFamily = AppFonts.fontFamily), color = Color(0xFF999999))
    }
}

private val PromotionGold = Color(0xFFFFCAA9)

/**
 * Stateless withdrawal page: every value comes in as a parameter, and every tap goes out through a
 * callback. A scrolling column holds the header, balance and withdrawal section, and the submit
 * button floats over it at the bottom.
 */
@Composable
fun PromotionWalletPage(
    onBack: () -> Unit,
    onDetails: () -> Unit,
    balance: Double,
    amounts: List<CashWithdrawAmountItem>,
    methods: List<CashWithdrawPaymentMethod>,
    selectedAmountId: Int?,
    selectedPayMethod: Int,
    onAmountSelected: (CashWithdrawAmountItem) -> Unit,
    onMethodSelected: (CashWithdrawPaymentMethod) -> Unit,
    isSubmitting: Boolean,
    onSubmit: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // Bottom padding leaves room for the fixed submit button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(bottom = 92.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PromotionWalletHeader(
                title = "我的钱包",
                onBack = onBack,
                actionText = "资金明细",
                onAction = onDetails
            )
            Spacer(modifier = Modifier.height(20.dp))
            PromotionWalletHero(amount = balance)
            Spacer(modifier = Modifier.height(40.dp))
            PromotionWithdrawSection(
                amounts = amounts,
                methods = methods,
                selectedAmountId = selectedAmountId,
                selectedPayMethod = selectedPayMethod,
                onAmountSelected = onAmountSelected,
                onMethodSelected = onMethodSelected
            )
        }

        // The padding comes before clip and background, so the gradient pill is inset 20dp from
        // each edge and is 48dp tall. Clicks are disabled while isSubmitting is true, which
        // together with the changed label blocks repeated submits during a request.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(Color.White)
                .navigationBarsPadding()
                .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 20.dp)
                .height(48.dp)
                .clip(RoundedCornerShape(99.dp))
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(Color(0xFFFF4202), Color(0xFFFFB14D))
                    )
                )
                .clickable(enabled = !isSubmitting, onClick = { onSubmit() }),
            contentAlignment = Alignment.Center
        ) {
            AppText(
                text = when {
                    isSubmitting -> "提交中..."
                    else -> "立即提现"
                },
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = AppFonts.fontFamily),
                color = Color.White,
                maxLines = 1
            )
        }
    }
}

/**
 * Lays the amounts out three per row. An empty list shows a hint instead of an empty grid.
 */
@Composable
fun PromotionWithdrawAmountGrid(
    list: List<CashWithdrawAmountItem>,
    selectedId: Int?,
    onSelect: (CashWithdrawAmountItem) -> Unit
) {
    if (list.isEmpty()) {
        AppText(
            text = "暂无可提现金额",
            style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily),
            color = Color(0xFF999999)
        )
        return
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // chunked(3) splits 7 items into rows of 3, 3 and 1; the last row then receives two
        // weighted spacers.
        list.chunked(3).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                rowItems.forEach { item ->
                    val itemId = item.id
                    // Without an explicit selection the item flagged as default is highlighted.
                    val selected = when {
                        // An explicit selectedId decides alone, even when it matches no item, in
                        // which case nothing is highlighted; only a null selectedId falls back to
                        // each item's isDefault flag.
                        selectedId != null -> itemId == selectedId
                        else -> item.isDefault
                    }
                    PromotionAmountButton(
                        amount = item.amount,
                        highlighted = selected,
                        modifier = Modifier.weight(1f),
                        onClick = { onSelect(item) }
                    )
                }
                // Fill a short last row so every cell keeps the same width.
                repeat(3 - rowItems.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

private val AgentPageBg = Color(0xFFFFCAA9)
private val accentColorS7 = Color(0xFFF6EFEB)
private val AgentMutedText = Color(0xFF666666)

/**
 * Collects the wallet ViewModel's state and runs the page-enter action again whenever date
 * changes. It then shows a spinner, the decorated daily-income page, or an error with retry, in
 * that order of checks.
 */
@Composable
fun AgentDailyIncomeScreen(
    date: String?,
    onBack: () -> Unit,
    viewModel: AgentWalletViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(date) {
        DailyIncomePageEnterAction(viewModel, date)()
    }
    Box(modifier = Modifier.fillMaxSize().background(AgentPageBg), contentAlignment = Alignment.TopStart) {
        when {
            state.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            state.response != null -> {
                // The branch condition has just checked response for null, and !! reads the same
                // delegated value again.
                val response = state.response!!
                // The title is the summary's date string from the response, not the date argument.
                // Going back first asks the ViewModel to load daily incomes for the same date and
                // then calls onBack.
                AgentDecoratedPage(
                    title = response.summary.date,
                    onBack = {
                        viewModel.loadDailyIncomes(date)
                        onBack()
                    },
                    showBack = true,
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        with(DailyIncomeContent(response)) { invoke() }
                    }
                }
            }

            else -> ErrorState(state.error ?: "加载失败") { viewModel.loadDailyIncomes(date) }
        }
    }
}

/**
 * The column is always clickable, and the nullable onClick is invoked only when present, so a null
 * action accepts taps and does nothing. No indication is drawn, and the column is at least 84dp
 * tall.
 */
@Composable
fun SharePanelAction(label: String, icon: Int, modifier: Modifier, onClick: (() -> Unit)?) {
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .heightIn(min = 84.dp)
            .clickable(interactionSource = interactionSource, indication = null, onClick = {
                onClick?.invoke()
            })
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = label,
            modifier = Modifier.size(40.dp),
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.height(4.dp))
        AppText(
            text = label,
            style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily),
            color = Color(0xFF333333),
            textAlign = TextAlign.Center,
        )
    }
}

// Earnings and wallet screens, their panels and shared colours.
// Members of the rest of the file used here:
//   fun decoratedPage(icon: Int?, title: String, onBack: () -> Unit, subtitle: String, onAction: () -> Unit, enabled: Boolean, content: @Composable () -> Unit)

private val backgroundColor = Color(0xFFFFCAA9)
private val accentColorS8 = Color(0xFFF6EFEB)

/**
 * Starts the earnings enter action once per entry into composition, because the key is Unit. It
 * shows a spinner while loading, the earnings page once incomeStats is present, and otherwise an
 * error whose retry calls loadWallet.
 */
@Composable
fun AgentEarningsScreen(
    onBack: () -> Unit,
    onDailyBillClick: (String) -> Unit,
    viewModel: AgentWalletViewModel2 = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    LaunchedEffect(Unit) {
        EarningsPageEnterLambda(viewModel, null).invoke(this, null)
    }
    Box(
        modifier = Modifier.fillMaxSize().background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        when {
            uiState.isLoading -> CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center))
            uiState.incomeStats != null -> {
                val stats = uiState.incomeStats!!
                // Collects the same flow a second time as a State object rather than a delegated
                // value, so the page content can read later updates itself.
                val uiStateHolder = viewModel.uiState.collectAsState()
                AgentDecoratedPage(
                    iconRes = R.drawable.image15,
                    title = "收益明细",
                    onBack = onBack
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // A bill tap forwards only the bill's date string to onDailyBillClick. The
                        // returned content is invoked with the surrounding BoxScope.
                        AgentEarningsPageContent(
                            incomeStats = stats,
                            viewModel = viewModel,
                            onBillClick = { bill -> onDailyBillClick(bill.date) },
                            uiState = uiStateHolder
                        )(this)
                    }
                }
            }
            else -> ErrorState(
                message = uiState.errorMessage ?: "加载失败",
                onRetry = { viewModel.loadWallet() }
            )
        }
    }
}

/**
 * White 20dp-rounded surface around the balance content. cardColor is declared further down the
 * file, which Kotlin allows for top-level properties.
 */
@Composable
fun WalletBalanceCard(
    onBalanceClick: () -> Unit,
    onRecordsClick: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = cardColor
    ) {
        WalletBalanceCardContent(
            onBalanceClick = onBalanceClick,
            onRecordsClick = onRecordsClick
        )
    }
}

/**
 * Clips and paints with the same rounded shape, so the vertical gradient from accentColor2 to
 * accentColor3 never bleeds past the corners. The income section, invitation stats and daily
 * summary cards all use it.
 */
@Composable
fun AgentGoldenPanel(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit
) {
    val radius = 20.dp
    val shape = RoundedCornerShape(radius)
    Box(
        modifier = modifier
            .clip(shape)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(accentColor2, accentColor3)
                ),
                shape = shape
            ),
        contentAlignment = alignment
    ) {
        content()
    }
}

@Composable
fun WalletIncomeCard(
    onDetailsClick:  () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = cardColor
    ) {
        WalletIncomeCardContent(
            onDetailsClick = onDetailsClick
        )
    }
}

/**
 * Same clip and gradient pattern as AgentGoldenPanel, starting from primaryColor, with a 1dp white
 * border drawn over the edge. DailyBillSection uses it as its container.
 */
@Composable
fun AgentGradientPanel(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit
) {
    val radius = 20.dp
    val shape = RoundedCornerShape(radius)

    Box(
        modifier = modifier
            .clip(shape)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(primaryColor, gradientEnd)
                ),
                shape = shape
            )
            .border(
                width = 1.dp,
                color = Color.White,
                shape = shape
            ),

        contentAlignment = alignment
    ) {
        content()
    }
}

/**
 * darkHeader switches the back icon, the bar height (44 or 46dp), the title size and colour, and
 * the weight of the right-hand text. onBack is nullable and is only invoked when present.
 */
@Composable
fun AgentHeader(
    title: String,
    onBack: (() -> Unit)?,
    rightText: String?,
    onRightClick: (() -> Unit)?,
    darkHeader: Boolean,
) {
    val fontFamily = AppFonts.fontFamily
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(if (darkHeader) 44.dp else 46.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        val backSource = remember { MutableInteractionSource() }
        // 返回按钮
        Image(
            painter = painterResource(id = if (darkHeader) R.drawable.back_recharge else R.drawable.back),
            contentDescription = "返回",
            modifier = if (darkHeader) {
                Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 20.dp)
                    .size(35.dp)
                    .clickable(interactionSource = backSource, indication = null) { onBack?.invoke() }
            } else {
                // In the light variant, clickable is applied to a 50×46dp box before the padding
                // and the 34dp size, so the touch target stays larger than the visible icon.
                Modifier
                    .align(Alignment.CenterStart)
                    .size(50.dp, 46.dp)
                    .clickable(interactionSource = backSource, indication = null) { onBack?.invoke() }
                    .padding(start = 8.dp)
                    .wrapContentSize(Alignment.CenterStart)
                    .size(34.dp)
            },
            contentScale = ContentScale.Fit,
        )

        AppText(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(
                fontSize = if (darkHeader) 16.sp else 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
            ),
            color = if (darkHeader) Color(0xFF131C35) else darkGrayColor,
            textAlign = TextAlign.Center,
        )

        // The right text is shown only when it is non-null, non-blank and has a click handler;
        // dropping any of the three hides it.
        if (rightText != null && !rightText.isBlank() && onRightClick != null) {
            AppText(
                text = rightText,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 16.dp)
                    .clickable(onClick = onRightClick),
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = if (darkHeader) FontWeight.Normal else FontWeight.Medium,
                    fontFamily = fontFamily,
                ),
                color = if (darkHeader) Color(0xFF333333) else darkGrayColor,
            )
        }
    }
}

/**
 * 带符号的数字文本：正数加“+”，负数加“-”，零不加符号。
 */
fun signedNumberText(value: Double): String {
    // Formats the absolute value and prefixes the sign by hand, so trimTrailingZeros never sees a
    // minus. For -3.5 the result is "-" plus the trimmed 3.5. Both 0.0 and -0.0 fail both
    // comparisons and get no sign, as does NaN.
    val absValue = abs(value)
    val formatted = absValue.trimTrailingZeros()
    return when {
        value > 0 -> "+$formatted"
        value < 0 -> "-$formatted"
        else -> formatted
    }
}

@Suppress("UNUSED_PARAMETER")
@Composable
fun AgentHomeContent(
    response: AgentHomeResponse,
    userEntity: UserEntity?,
    onBack: () -> Unit,
    onNotificationClick: () -> Unit,
    onRechargeClick: () -> Unit,
    onWithdrawClick: () -> Unit,
    onTransferClick: () -> Unit,
    onToolsClick: () -> Unit,
) {
    // BoxWithConstraints supplies the scope that the returned home content is invoked with, so
    // that content can read maxWidth to size itself.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF8DCCF)),
    ) {
        val hGutter = 16.dp
        val cardWidth = maxWidth - hGutter * 2
        // The page itself: back, the invite banner (share), the wallet, income and invitation
        // rows, then the privilege card.
        AgentHomeBoxContent(response, userEntity, onBack, onNotificationClick, onRechargeClick, onWithdrawClick, onTransferClick)(this)
    }
}

@Composable
internal fun Modifier.agentSwipeBack(onBack: () -> Unit): Modifier {
    // Converts the 96dp edge zone to pixels once per density, so the gesture test compares pixels
    // with pixels.
    val density = LocalDensity.current
    // 96dp 换算为像素
    val edgeWidthPx = remember(density) { with(density) { 96.dp.toPx() } }
    // pointerInput is keyed on the edge width and onBack, so the gesture detector restarts when
    // either one changes.
    return this.pointerInput(edgeWidthPx, onBack) {
        if (size.width <= 0) return@pointerInput
        // The flag is reset on each drag start, which limits every drag to at most one onBack call
        // even if later events meet the condition again.
        var backTriggered = false
        detectHorizontalDragGestures(
            onDragStart = { backTriggered = false },
            onDragEnd = {},
            onDragCancel = {},
        ) { change, dragAmount ->
            if (!backTriggered && dragAmount > 48f && change.position.x < edgeWidthPx) {
                backTriggered = true
                onBack()
            }
        }
    }
}

private val accentColorS9 = Color(0xFFFFCAA9)

/**
 * Top colour of the AgentGoldenPanel gradient.
 */
private val accentColor2 = Color(0xFFF6EFEB)

/**
 * Shared dark text colour for the header, the link row, the metric cells and the card title bar.
 */
internal val darkGrayColor = Color(0xFF003D33)

private val primaryColorS9 = Color(0xFF6B7280)

/**
 * Inside linkCardRow a parameter with the same name shadows this value, so that row uses the
 * colour passed by its caller.
 */
private val cardColor = Color(0xFFFFFFFF)
private val backgroundColorS9 = Color(0xFFF5F7FA)
private val iconSize = 24.dp

/**
 * Pill-shaped row with the number on the left taking all free width, and on the right an optional
 * copy button and an always-present share button.
 */
@Composable
private fun linkCardRow(
    numberText: String,
    cardColor: Color,
    showCopy: Boolean,
    onCopy: () -> Unit,
    onShare: () -> Unit,
) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val fontFamily = AppFonts.fontFamily

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(50))
            .background(cardColor)
            .padding(horizontal = 10.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        AppText(
            text = numberText,
            modifier = Modifier.weight(1f),
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
            ),
            color = darkGrayColor,
        )
        Spacer(modifier = Modifier.height(0.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // 可选的复制按钮
            if (showCopy) {
                // The text is written to the clipboard before onCopy runs, so the callback can
                // assume the copy has already happened.
                Button(
                    onClick = {
                        clipboard.setText(AnnotatedString(numberText))
                        onCopy()
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = accentColorS9,
                        contentColor = darkGrayColor,
                    ),
                    shape = RoundedCornerShape(50),
                    contentPadding = PaddingValues(horizontal = 18.dp, vertical = 0.dp),
                    modifier = Modifier.height(40.dp),
                ) {
                    Text(
                        text = "复制",
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontFamily,
                        ),
                    )
                }
            }
    // Share only calls onShare; no sharing intent is built in this row.
    Button(
                onClick = onShare,
        colors = ButtonDefaults.buttonColors(containerColor = accentColorS9, contentColor = darkGrayColor),
        shape = RoundedCornerShape(50),
        contentPadding = PaddingValues(horizontal = 18.dp, vertical = 0.dp),
        modifier = Modifier.height(40.dp),
    ) {
        Text(
            text = "分享",
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
            ),
        )
            }
        }
    }
}

/**
 * A centred pair of muted label and large bold value; the value is shown as given, with no
 * formatting.
 */
@Composable
fun WalletMetricCell(label: String, value: String) {
    val fontFamily = AppFonts.fontFamily
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        AppText(
            text = label,
            style = TextStyle(
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily,
            ),
            color = primaryColorS9,
        )
        Spacer(modifier = Modifier.height(4.dp))
        AppText(
            text = value,
            style = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
            ),
            color = darkGrayColor,
        )
    }
}

/**
 * The background image is stretched with FillBounds to the exact width and height given, and the
 * bold title is centred over it.
 */
@Composable
private fun cardTitleBar(title: String, cardWidth: Dp, barHeight: Dp) {
    BoxWithConstraints(
        modifier = Modifier
            .width(cardWidth)
            .height(barHeight),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(id = R.drawable.bg_agent),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        AppText(
            text = title,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.fontFamily,
            ),
            color = darkGrayColor,
        )
    }
}

@Composable
private fun illustrationHeader(imagePath: String?) {
}

@Composable
private fun bannerPagerCarousel(
    banners: List<String>,
) {
}

@Composable
private fun bottomNavBar(
    userId: String,
    onIndexClick: () -> Unit,
    onAssetClick: () -> Unit,
    onTeamClick: () -> Unit,
    onMeClick: () -> Unit,
) {
}

@Composable
private fun bottomNavItem(
    iconRes: Int,
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
}

/**
 * Shows the rule over a translucent black scrim and loads it once on entry. Confirming
 * acknowledges the rule in the ViewModel before closing the screen.
 */
@Composable
fun AgentRuleDialogScreen(onBack: () -> Unit, viewModel: AgentRuleViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(Unit) {
        viewModel.load()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x99000000)),
        contentAlignment = Alignment.Center,
    ) {
        when {
            state.isLoading -> {
                CircularProgressIndicator()
            }

            state.rule != null -> {
                val rule = state.rule!!
                val title = rule.title
                // A blank confirmText falls back to "我知道了".
                val confirm = rule.confirmText.ifBlank { "我知道了" }
                OverlayInfoCard(
                    title = title,
                    onClickView = {
                        viewModel.acknowledgeRule()
                        onBack()
                    },
                    viewLabel = confirm,
                    modifier = Modifier
                        .widthIn(max = 300.dp)
                        .background(Color.White, RoundedCornerShape(20.dp)),
                    contentModifier = Modifier
                        .heightIn(max = 325.dp)
                        .verticalScroll(rememberScrollState()),
                    tokens = OverlayInfoPageTokens(
                        horizontalPadding = 10.dp,
                        topPadding = 24.dp,
                        bottomPadding = 10.dp,
                        titleSpacing = 25.dp,
                        spacing = 16.dp,
                        barWidth = 215.dp,
                        barHeight = 45.dp,
                    ),
                ) {
                    AgentRuleListContent(response = rule)
                }
            }

            else -> {
                // Retry is passed as a reference to load, the same call that runs on entry.
                ErrorState(state.errorMessage ?: "加载失败", viewModel::load)
            }
        }
    }
}

// An explicit direction wins; otherwise withdrawals and negative amounts count as outgoing.
fun walletSign(item: AgentWalletDetailItem): String {
    // The direction is trimmed first, so " - " counts as "-". With any other direction, for
    // example blank, a record of kind "withdraw" with amount 5.0 gives "-", an "income" record of
    // -2.0 gives "-", and an "income" record of 3.0 gives "+".
    return when (item.direction.trim()) {
        "+" -> "+"
        "-" -> "-"
        else -> if (item.recordKind == "withdraw" || item.amount < 0.0) "-" else "+"
    }
}

/**
 * A selected tab uses larger, bold, fully opaque text and a gradient underline 38×5dp; an
 * unselected tab is 72% opaque and has no underline, so it is 5dp shorter.
 */
@Composable
fun AgentTab(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.clickable { onClick() },
    ) {
        AppText(
            text = label,
            style = createTextStyle(
                if (selected) 18 else 16,
                if (selected) FontWeight.Bold else FontWeight.Medium,
                if (selected) 20 else 18,
            ),
            color = Color.White.copy(alpha = if (selected) 1f else 0.72f),
        )
        Spacer(modifier = Modifier.height(6.dp))
        if (selected) {
            Box(
                modifier = Modifier
                    .width(38.dp)
                    .height(5.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(Color(0xFFFFB685), accentColor3),
                        ),
                        RoundedCornerShape(3.dp),
                    ),
            )
        }
    }
}

val accentColorS10 = Color(0xFFFFCAA9)

@Composable
fun AgentWalletScreen(
    onBack: () -> Unit,
    onNavigateToWalletDetails: () -> Unit,
    viewModel: CashWithdrawViewModel = hiltViewModel()
) {
    // The withdrawal state and the pending authorization info arrive on two separate flows.
    val state by viewModel.uiStateFlow.collectAsState()
    val authState by viewModel.authInfoFlow.collectAsState()
    val context = LocalContext.current
    // Holds the method type the user tapped. It stays null until the first tap and then takes
    // priority over the ViewModel's selectedMethodType.
    var localSelectedType by remember { mutableStateOf<Int?>(null) }
    
    // 动态提取 methodTypes
    val methodTypes = remember(state.paymentMethods) {
        // distinct keeps the order of first appearance, so types [1, 2, 1] become [1, 2]. This
        // list is what a chosen type is checked against.
        state.paymentMethods.map { it.type }.distinct()
    }

    // 一律由 methodTypes 推算有效 type：用户选了合法 type 用它；否则取列表第一个（有数据时）或 0（空时）
    val selectedType = remember(localSelectedType, state.selectedMethodType, methodTypes) {
        (localSelectedType ?: state.selectedMethodType).takeIf { it in methodTypes } ?: methodTypes.firstOrNull() ?: 0
    }

    // With no tap and a state type of 3 while the types are [1, 2], the 3 is rejected and
    // selectedType becomes 1; with no methods it becomes 0. The amount options then come from the
    // first method with that type, and an empty list results when none matches.
    val options = remember(state.paymentMethods, selectedType) {
        state.paymentMethods.find { it.type == selectedType }?.options ?: emptyList()
    }

    // 当 selectedType 变化时，自动选中该 type 的第一个选项
    LaunchedEffect(selectedType, methodTypes) {
        // Type 0 is the empty-list fallback and is skipped. Because methodTypes is also a key,
        // newly loaded methods rerun this effect, and it selects the first option again.
        if (selectedType != 0) {
            val targetMethod = state.paymentMethods.find { it.type == selectedType }
            if (targetMethod != null && targetMethod.options.isNotEmpty()) {
                viewModel.updateSelection(selectedType, targetMethod.options.first().id)
            }
        }
    }

    // 收到授权信息后交给 ViewModel 处理
    LaunchedEffect(authState) {
        // A null value does nothing. After handling, clearAuthInfo resets the flow, and the
        // effect's next run sees null and returns, so the same info is not handled twice.
        val authInfo = authState ?: return@LaunchedEffect
        viewModel.handleAuthInfo(context, authInfo)
        viewModel.clearAuthInfo()
    }

    // 进入页面时加载钱包数据
    LaunchedEffect(Unit) {
        // Loads the withdrawal info once when the screen enters composition.
        viewModel.refreshWithdrawInfo()
    }

    // 提现结果与授权提示以 Toast 展示
    LaunchedEffect(Unit) { AgentPromotionCollector(viewModel, context.applicationContext).collect() }
    LaunchedEffect(Unit) { AgentRewardCollector(viewModel, context.applicationContext).collect() }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        when {
            state.isLoading -> {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
            // Retry and submit both go through WithdrawAction, with 1 for retry and 0 for submit.
            state.errorMessage != null -> {
                ErrorState(
                    message = state.errorMessage ?: "加载失败",
                    onRetry = { WithdrawAction(viewModel, 1).invoke() }
                )
            }
            else -> {
                // Arguments follow PromotionWalletPage's parameter order. Back and details first
                // record a tracking event and then navigate. Only the options of the resolved type
                // are offered. Picking an amount keeps the current selectedType. Picking a method
                // only changes localSelectedType, and the effect above then selects that method's
                // first option.
                PromotionWalletPage(
                    {
                        viewModel.trackEvent(
                            eventType = "wallet_back",
                            extraData = mapOf("source" to "wallet_page")
                        )
                        onBack()
                    },
                    {
                        viewModel.trackEvent(
                            eventType = "wallet_detail_open",
                            extraData = mapOf("source" to "wallet_page")
                        )
                        onNavigateToWalletDetails()
                    },
                    state.withdrawableAmount,
                    options,
                    state.paymentMethods,
                    state.selectedOptionId,
                    selectedType,
                    { viewModel.updateSelection(selectedType, it.id) },
                    { localSelectedType = it.type },
                    state.isSubmitting,
                    { WithdrawAction(viewModel, 0).invoke() }
                )
            }
        }
    }
}

/**
 * A fixed 438dp gradient panel, inset 16dp at the top and sides, that lists the daily bills with
 * the hint as subtitle and forwards each tapped bill.
 */
@Composable
fun DailyBillSection(
    items: List<AgentDailyBillItem>,
    hint: String,
    onBillClick: (AgentDailyBillItem) -> Unit
) {
    AgentGradientPanel(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .height(438.dp),
    ) {
        DailyBillListPanel(
            items = items,
            subtitle = hint,
            onItemClick = onBillClick
        )
    }
}

@Composable
fun DailyIncomeSummaryCard(summary: AgentDailyIncomeSummary?) {
    AgentGoldenPanel(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 2.dp)
            .requiredHeight(145.dp),
    ) {
        // A null summary still draws the empty 145dp panel, so the layout height does not change
        // while data is missing.
        if (summary != null) DailyIncomeSummaryContent(summary = summary)
    }
}

/**
 * Renames totalEarnings to totalIncome for the content; the arguments are named, so the different
 * order does not matter.
 */
@Composable
fun EarningsHeroCard(
    totalEarnings: Double,
    todayIncome: Double,
    yesterdayIncome: Double
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        shape = RoundedCornerShape(20.dp),
        color = cardColorS11
    ) {
        EarningsHeroContent(
            totalIncome = totalEarnings,
            yesterdayIncome = yesterdayIncome,
            todayIncome = todayIncome
        )
    }
}

private val peachColor = Color(0xFFFFCAA9)
private val cardColorS11 = Color(0xFFFFFFFF)
private val primaryColorS11 = Color(0xFF6C3BFF)
private val accentColorS11 = Color(0xFFFFC044)
private val accentColor3S11 = Color(0xFF1B74FF)
internal val slateColor = Color(0xFF1D3240)

// Shared colours of the agent screens.
val accentColorS12 = Color(0xFFFFCAA9)
/**
 * Message text colour of ErrorState.
 */
val primaryColorS12 = Color(0xFF020832)
/**
 * Background of ErrorState's retry surface.
 */
val accentColor3S12 = Color(0xFF0C1659)
val accentColor4 = Color(0xFF009DE9)

/**
 * Two tabs with indexes 0 and 1, whose labels are written as Unicode escapes, spaced 18dp apart
 * like InvitationTabBar.
 */
@Composable
fun EarningsTabBar(
    selectedTab: Int,
    onTabSelected: (Int) -> Unit
) {
    val tabModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
    Row(
        modifier = tabModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        AgentTab(
            label = "\u65e5\u8d26\u5355",
            selected = selectedTab == 0,
            onClick = { onTabSelected(0) }
        )
        Spacer(modifier = Modifier.width(18.dp))
        AgentTab(
            label = "\u5206\u6210\u660e\u7ec6",
            selected = selectedTab == 1,
            onClick = { onTabSelected(1) }
        )
    }
}

@Composable
fun ErrorState(message: String, onRetry: () -> Unit) {
    // Fills all available space and centres the message and the retry button, so it replaces the
    // whole content area of the screen that shows it.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppText(
            text = message,
            style = TextStyle(
                fontFamily = AppFonts.fontFamily,
                fontSize = 15.sp
            ),
            color = primaryColorS12
        )
        Spacer(modifier = Modifier.height(12.dp))
        Surface(
            modifier = Modifier.clickable(onClick = onRetry),
            shape = RoundedCornerShape(20.dp),
            color = accentColor3S12
        ) {
            AppText(
                text = "\u91cd\u8bd5",
                style = TextStyle(fontSize = 14.sp),
                color = Color.White
            )
        }
    }
}

@Composable
fun ExplainDialog(
    title: String,
    subtitle: String,
    text: String,
    onDismiss: () -> Unit
) {
    // The scrim's own click dismisses, and so does a click on the card, so a tap anywhere closes
    // the dialog.
    var mainModifier = Modifier.fillMaxSize()
    mainModifier = mainModifier.background(Color(0x99000000))
    mainModifier = mainModifier.clickable(onClick = onDismiss)
    Box(
        modifier = mainModifier,
        contentAlignment = Alignment.Center
    ) {
        // text becomes the card's button label, while subtitle becomes the body; the card is
        // raised 30dp above centre.
        OverlayInfoCard(
            title = title,
            onClickView = onDismiss,
            viewLabel = text,
            modifier = Modifier
                .offset(y = (-30).dp)
                .width(300.dp)
                .background(Color.White, RoundedCornerShape(12.dp))
                .clickable(onClick = onDismiss)
        ) {
            ExplainTextContent(text = subtitle)
        }
    }
}

@Composable
fun HomeLevelBadge(text: String, modifier: Modifier) {
    // An orange pill with 6dp side padding, so its width follows the level name; callers set the
    // height.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFFB912E))
            .padding(horizontal = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        AppText(
            text = text,
            style = createTextStyle(10, FontWeight.Medium, 14),
            color = Color.White,
            maxLines = 1
        )
    }
}

/**
 * One table row: a level column, a vertical divider, and a column with one line per right.
 * IntrinsicSize.Min lets the level box and the divider, both using fillMaxHeight, stretch to the
 * height of the tallest rights list.
 */
@Composable
fun HomePrivilegeAutoRow(
    item: AgentPrivilegeItem,
    s: Float,
    levelColumnWidthDp: Float,
    separatorWidthDp: Float
) {
    // Converts design units to dp by multiplying by s.
    val d = remember(s) { { v: Float -> (v * s).dp } }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .defaultMinSize(minHeight = d(52f))
            .padding(horizontal = d(12f), vertical = d(10f)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {// 等级列自适应
        Box(
            modifier = Modifier
                .width((levelColumnWidthDp.dp - d(12f)))
                .fillMaxHeight(),
            contentAlignment = Alignment.CenterStart
        ) {
            AppText(
                text = item.levelName,
                style = createTextStyle(13, FontWeight.Medium, 18).copy(
                    letterSpacing = 0.52.sp
                ),
                color = Color(0xFF333333)
            )
        }

        // The divider width is also taken as given in dp, without scaling.
        Box(
            modifier = Modifier
                .width(separatorWidthDp.dp)
                .fillMaxHeight()
                .background(dividerColor)
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = d(12f)),
            verticalArrangement = Arrangement.spacedBy(d(8f)),
            horizontalAlignment = Alignment.Start
        ) {
            // A level with no rights shows one "无推广权限" line, so the row never renders an empty
            // column.
            val rights = item.rights.ifEmpty { listOf("无推广权限") }
            rights.forEach { line ->
                AppText(
                    text = line,
                    style = createTextStyle(13, FontWeight.Normal, 18).copy(
                        letterSpacing = 0.52.sp
                    ),
                    color = Color(0xFF333333)
                )
            }
        }
    }
}

@Composable
fun HomePrivilegeCard(levelPrivilege: List<AgentPrivilegeItem>, s: Float, modifier: Modifier) {
    val d = remember(s) { { v: Float -> (v * s).dp } }
    val cornerRadius = 20.dp
    val gradientBrush = Brush.verticalGradient(
        colors = listOf(
            Color(0xFFFFF1E6),
            Color(0xFFFFF8F3),
            Color(0xFFFCFBF7)
        )
    )
    val borderShape = RoundedCornerShape(cornerRadius)
    // The current level is the first item flagged isCurrent in the unfiltered list; it is empty
    // when none is flagged.
    val currentLevelName = remember(levelPrivilege) {
        levelPrivilege.firstOrNull { it.isCurrent }?.levelName.orEmpty()
    }
    val displayPrivileges = remember(levelPrivilege) {
        // Items with blank level names are dropped. Only when none remain does a fixed four-level
        // table replace them, and it marks as current the level whose name matches
        // currentLevelName. The gold level is also current when that name is blank, so an empty
        // input highlights gold.
        levelPrivilege.filter { !it.levelName.isBlank() }.ifEmpty {
            listOf(
                AgentPrivilegeItem(
                    levelName = "白银会员",
                    rights = listOf("无推广权限"),
                    isCurrent = currentLevelName == "白银会员"
                ),
                AgentPrivilegeItem(
                    levelName = "黄金会员",
                    rights = listOf(
                        "每邀请1位有效用户，返现金1元",
                        "享受被邀请人看广告收益的20%"
                    ),
                    isCurrent = currentLevelName == "黄金会员" || currentLevelName.isBlank()
                ),
                AgentPrivilegeItem(
                    levelName = "铂金会员",
                    rights = listOf(
                        "每邀请1位有效用户，返现金1.5元",
                        "享受被邀请人看广告收益的20%"
                    ),
                    isCurrent = currentLevelName == "铂金会员"
                ),
                AgentPrivilegeItem(
                    levelName = "钻石会员",
                    rights = listOf(
                        "每邀请1位有效用户，返现金2元",
                        "享受被邀请人看广告收益的30%"
                    ),
                    isCurrent = currentLevelName == "钻石会员"
                )
            )
        }
    }

    // The card mirrors HomeQuickStatsCard's gradient, white border and 20dp corners. Its padding
    // is scaled by s, but the corners are not.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(gradientBrush)
            .border(1.dp, Color.White, borderShape)
            .padding(start = d(14f), end = d(14f), top = d(16f), bottom = d(14f)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        HomeSectionGradientTitle(text = "邀请说明")
        Spacer(modifier = Modifier.height(d(12f)))
        // The same scale s is passed to the table as shapeScale.
        HomePrivilegeTable(list = displayPrivileges, shapeScale = s, modifier = Modifier.fillMaxWidth())
    }
}
