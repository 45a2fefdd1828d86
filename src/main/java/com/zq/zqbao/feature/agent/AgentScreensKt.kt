/*
 * Compose screens and building blocks for the agent pages: the home page with its share sheet,
 * income statistics, the invitation list and the paged wallet details. Each screen collects its
 * view model's UI state, starts a load from a LaunchedEffect, and then shows a spinner, the
 * content or an ErrorState, checking isLoading first. The pages place their content inside
 * AgentDecoratedPage, which draws the gradient background and a header row and limits content to
 * the design width through AgentDesignFrame. Most text goes through createTextStyle, and money is
 * printed with trimTrailingZeros. A few responses built from literal values sit next to the
 * palette constants.
 */
@file:JvmName("AgentScreensKt")
@file:JvmMultifileClass

package com.zq.zqbao.feature.agent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.outlined.Sms
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import android.graphics.Bitmap
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.snapshotFlow
import app.compose.dispatch.ToastUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import app.theme.AppFonts
import app.ui.components.CaptureSource
import app.wechat.WechatManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.text.AppText
import com.zq.zqbao.R
import com.zq.zqbao.data.remote.model.AgentDailyBillItem
import com.zq.zqbao.data.remote.model.AgentDailyIncomeRecord
import com.zq.zqbao.data.remote.model.AgentDailyIncomeResponse
import com.zq.zqbao.data.remote.model.AgentDailyIncomeSummary
import com.zq.zqbao.data.remote.model.AgentExplainResponse
import com.zq.zqbao.data.remote.model.AgentHomeResponse
import com.zq.zqbao.data.remote.model.AgentIncomeSection
import com.zq.zqbao.data.remote.model.AgentIncomeStatsResponse
import com.zq.zqbao.data.remote.model.AgentInvitationResponse
import com.zq.zqbao.data.remote.model.AgentInvitationStats
import com.zq.zqbao.data.remote.model.AgentPrivilegeItem
import com.zq.zqbao.data.remote.model.AgentPromotionRecord
import com.zq.zqbao.data.remote.model.AgentRewardRecord
import com.zq.zqbao.data.remote.model.AgentRuleItem
import com.zq.zqbao.data.remote.model.AgentRuleResponse
import com.zq.zqbao.data.remote.model.AgentShareInfo
import com.zq.zqbao.data.remote.model.AgentWalletDetailItem
import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem
import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod
import java.util.Locale
import kotlin.math.abs
import app.support.clipRounded

/**
 * File-wide palette. Several names hold the same value: accentColorK, Accent, lightAccentColor,
 * accentColorK6, AccentColor and the unsuffixed colors below all hold the same two accent values.
 * Pick a color by its value, not by its name.
 */
private val accentColorK = Color(0xFFFFCAA9)
private val accentColor2K = Color(0xFFF6EFEB)
private val whiteColor = Color.White
private val darkGrayColorK = Color(0xFF2E2014)
private val primaryColorK = Color(0xFF7B6A5B)
internal val deepGreenColor = Color(0xFF333333)
private val accentColor3K = Color(0xFFFF6A3D)
private val cardColorK = Color(0xFFFFF0E7)
private val backgroundColorK = Color(0xFFFFFAF4)
internal val gradientEnd = Color(0xFFFFFFFF)

/**
 * CardColor and cardColorK are different values that differ only by capital letter. The same is
 * true of DividerColor and dividerColor, so check the case when picking one.
 */
private val CardColor = Color(0xFFFE5E23)
private val RowColor = Color(0xFFFFCA99)
private val DividerColor = Color(0xFFFFF4EA)
internal val lightPeachColor = Color(0xFFA04900)
private val accentColor4K = Color(0xFF98481E)
private val borderColorK = Color(0x33000000)
internal val dividerColor = Color(0xFFCDCDCD)
internal val dividerColor2 = Color(0xFFFFF3C1)
private val pageBackgroundColor = Color(0xFF5EAFD7)
private val slateColorK = Color(0xFFFCF563)
private val circlePurple = Color(0xFFE94D42)

/**
 * Maximum content width that AgentDesignFrame allows. On screens wider than 375dp the content
 * stays 375dp wide and is centered.
 */
private val ScreenDesignWidth = 375.dp
private val HeaderHeight = 95.dp
private val DialogWidth = 300.dp
private val DialogMaxHeight = 440.dp
private val CardHeight = 152.dp
private val QrCodeSize = 120.dp

/** Gap between the decorated page header and the page content. */
internal val AgentPageTopPadding = 12.dp

/**
 * The JvmName on the getter gives Java callers getDefaultDailyIncomeSample, so the name differs
 * from the Kotlin property.
 */
@get:JvmName("getDefaultDailyIncomeSample")
internal val DefaultDailyIncome = AgentDailyIncomeResponse(
    summary = AgentDailyIncomeSummary(
        date = "2025.12.25",
        popularizeReward = 25.21,
        teamReward = 65.62,
        totalIncome = 525.60
    ),
    rewardRecords = listOf(
        AgentDailyIncomeRecord(1, "邀请奖励-提现用户13422", "2025.12.25", 1.5),
        AgentDailyIncomeRecord(2, "邀请奖励-提现用户13422", "2025.12.25", 1.0),
        AgentDailyIncomeRecord(3, "广告奖励-2867广告收益分润", "2025.12.25", 0.9767),
        AgentDailyIncomeRecord(4, "广告奖励-2867广告收益分润", "2025.12.25", 1.0)
    )
)

/**
 * Fixed explain response built from literal text, with a title, a body and a confirm label.
 */
private val ExplainSample = AgentExplainResponse(
    title = "今日预估收益",
    content = "今日收益为预估数据，实际收益于次日凌晨结算，可在“邀请页-钱包-资金明细”查看",
    confirmLabel = "我知道了"
)

/**
 * The arguments are positional, so their meaning follows the parameter order of the
 * AgentRuleResponse constructor. Each rule is built from a number and its text.
 */
private val RuleSample = AgentRuleResponse(
    "邀请说明",
    listOf(
        AgentRuleItem(
            1,
            "邀请人分享个人专属二维码，被邀请人需微信扫码下载 App，且必须通过微信账号完成首次登录，方可成功绑定上下级邀请关系；采用其他登录方式，均视为绑定失败。"
        ),
        AgentRuleItem(
            2,
            "被邀请人须为从未下载、注册过本 App的全新用户，若存在历史下载或注册记录，邀请关系判定无效。"
        ),
        AgentRuleItem(
            3,
            "被邀请人绑定成功后，账户初始状态为 “无效用户”，需完成平台相关福利任务并成功提现，即可升级为 “有效用户”。"
        ),
        AgentRuleItem(
            4,
            "被邀请人若出现作弊、刷量等违规行为，系统检测核实后，将立即封禁该账户，并标记为 “异常用户”。"
        )
    ),
    "我知道了"
)

/**
 * Draws one home shortcut row by placing its icon, title, value and arrow at fixed design-pixel
 * offsets inside a Box, all scaled by scale. For example, with scale 1.2 the value starts at 181 *
 * 1.2 = 217.2dp and is 139.2dp wide. The caller's modifier sets the row's size.
 */
@Composable
fun homeQuickRow(
    iconRes: Int,
    title: String,
    value: String,
    onClick: () -> Unit,
    scale: Float,
    modifier: Modifier,
) {
    // 按设计稿像素换算为缩放后的 Dp
    val scaled = remember(scale) { { designPx: Float -> (designPx * scale).dp } }
    // The row has no ripple because indication is null. The interaction source is remembered so
    // that it survives recomposition.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
    ) {
        // 左：类型图标
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .offset(x = 0.dp, y = 0.dp)
                .size(scaled(28f)),
            contentScale = ContentScale.Fit
        )
        // 中：标题（无背景）
        AppText(
            text = title,
            modifier = Modifier.offset(x = scaled(34f), y = scaled(4f)),
            style = createTextStyle(14, FontWeight.Medium, 20),
            color = darkGrayColorK
        )
        // 右：数值
        HomeQuickValueText(
            text = value,
            modifier = Modifier
                .offset(x = scaled(181f), y = scaled(4f))
                .width(scaled(116f))
        )
        // 箭头
        Image(
            painter = painterResource(R.drawable.agent_arrow),
            contentDescription = null,
            modifier = Modifier
                .offset(x = scaled(301f), y = scaled(7f))
                .size(scaled(14f)),
            colorFilter = ColorFilter.tint(Color(0xFF999999))
        )
    }
}

/**
 * Card with a square colored marker, a title, a subtitle and a slot of buttonHeight into which
 * content is centered. The whole card is clickable. The card is white, with an orange border when
 * highlighted and a light grey border otherwise.
 */
@Composable
@JvmName("OverlayInfoCard")
fun OverlayInfoCard(
    title: String,
    subtitle: String,
    titleFontSize: Float,
    cardWidth: Dp = 295.dp,
    cardHeight: Dp? = null,
    gap: Dp = 0.dp,
    startPadding: Dp,
    endPadding: Dp,
    contentWidth: Dp? = null,
    iconPadding: Dp? = null,
    iconSize: Dp = 19.dp,
    cardPadding: Dp = 24.dp,
    spacing: Dp = 24.dp,
    buttonHeight: Dp = 44.dp,
    highlighted: Boolean = false,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    BoxWithConstraints {
        // Without an explicit width the card never grows past the available space
        val resolvedWidth = contentWidth ?: minOf(cardWidth, maxWidth)
        // Padding comes before width, so the card's footprint is resolvedWidth plus startPadding
        // and endPadding. For example, 295 + 20 + 20 gives 335dp. Because clickable comes after
        // them, the padding is not clickable. The corner radius comes from iconPadding and falls
        // back to 16dp.
        Surface(
            modifier = Modifier
                .padding(start = startPadding, end = endPadding, top = gap)
                .width(resolvedWidth)
                .then(if (cardHeight != null) Modifier.height(cardHeight) else Modifier)
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(iconPadding ?: 16.dp),
            color = Color.White,
            border = BorderStroke(
                width = 1.dp,
                color = if (highlighted) {
                    Color(0xFFFF6017)
                } else {
                    Color(0xFFE5E7EB)
                }
            )
        ) {
            // Children are separated by spacing: the header row, the subtitle and the content
            // slot.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(cardPadding),
                verticalArrangement = Arrangement.spacedBy(spacing)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The marker is a solid rounded square of iconSize, not an image.
                    Box(
                        modifier = Modifier
                            .size(iconSize)
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color(0xFFFF6017))
                    )
                    AppText(
                        title,
                        style = TextStyle(
                            fontSize = titleFontSize.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFonts.fontFamily
                        ),
                        color = Color(0xFF18202D)
                    )
                }
                AppText(
                    subtitle,
                    style = TextStyle(
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.fontFamily
                    ),
                    color = Color(0xFF666666)
                )
                // The caller's content is centered in a box that is as wide as the card and
                // buttonHeight tall.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(buttonHeight),
                    contentAlignment = Alignment.Center
                ) {
                    content()
                }
            }
        }
    }
}

/**
 * Rounded label whose fill is chosen from its text: any text that contains "白银" gets the grey fill
 * and every other text gets the orange fill.
 */
@Composable
fun Pill(text: String, modifier: Modifier) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = when {
            text.contains("白银") -> Color(0xFF787D8C)
            else -> Color(0xFFFB912E)
        }
    ) {
        AppText(text, color = Color.White, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * Amount tile that shows the value without trailing zeros, followed by "元". For example, 10.0
 * shows as "10元" and 0.50 as "0.5元".
 */
@Composable
fun PromotionAmountButton(
    amount: Double,
    highlighted: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // When highlighted the tile has a 12dp radius, a tinted fill, no border and orange text.
    // Otherwise it has an 8dp radius, a white fill, a 0.5dp grey border and grey text. The clip
    // comes before the background, so the fill follows the same shape as the border.
    val shape = RoundedCornerShape(if (highlighted) 12.dp else 8.dp)
    Box(
        modifier = modifier
            .height(46.dp)
            .clip(shape)
            .background(if (highlighted) Color(0xFFFFF0E7) else Color.White)
            .border(
                width = if (highlighted) 0.dp else 0.5.dp,
                color = if (highlighted) Color.Transparent else Color(0xFF999999),
                shape = shape
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AppText(
                amount.trimTrailingZeros(),
                color = if (highlighted) Color(0xFFFF6017) else Color(0xFF666666),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.fontFamily
                ),
                maxLines = 1
            )
            AppText(
                "元",
                color = if (highlighted) Color(0xFFFF6017) else Color(0xFF666666),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.fontFamily
                ),
                maxLines = 1
            )
        }
    }
}

internal val Accent = Color(0xFFFFCAA9)
private val PageHorizontalPadding = 15.dp

private val agentRuleK3: AgentRuleResponse = AgentRuleResponse()

/**
 * One wallet-record row: a derived type label, the time, an optional status line, an optional
 * WeChat confirm button and a signed amount with its unit, followed by an inset divider.
 */
@Composable
internal fun PromotionWalletDetailRow(
    item: AgentWalletDetailItem,
    onWechatConfirmClick: (AgentWalletDetailItem) -> Unit
) {
    // Withdrawals are labeled by their channel. All other records are classified by keywords and
    // may carry a related user id.
    val typeText = run {
        // A withdrawal is labeled as Alipay only if "支付宝" appears in its description or remark.
        // Every other withdrawal is labeled as WeChat.
        if (item.recordKind == "withdraw") {
            if (item.description.contains("支付宝") || item.remark.contains("支付宝")) "支付宝提现" else "微信提现"
        } else {
            val description = item.description.trim()
            val remark = item.remark.trim()
            val name = item.assetName.trim()
            // The base label is the first non-blank of these: the trimmed description, the trimmed
            // remark, or the asset name followed by "收益". If all are blank, it is empty.
            val base = description.ifBlank { remark.ifBlank { name.takeIf { it.isNotBlank() }?.let { "${it}收益" } ?: "" } }
            // The untrimmed fields are joined with spaces and used only for keyword matching,
            // never for display.
            val full = listOf(item.description, item.remark, item.assetName, item.source, item.sourceModule, item.commissionType).joinToString(" ")
            // The related user id comes from the id fields first, then from digits in the description text.
            var uid = item.sourceUid.trim().takeIf { it.isNotBlank() && it != "0" }
                ?: item.sourceUserId.takeIf { it > 0 }?.toString()
                ?: item.source.trim().takeIf { isPositiveInteger(it) }.orEmpty()
            // The patterns are tried in order against base, not full, and the first capture wins.
            // For "邀请奖励-提现用户13422" the first pattern gives 13422. For "广告奖励-2867广告收益分润" the first
            // two patterns fail and the third one takes 2867 after the dash.
            if (uid.isBlank()) {
                val patterns = listOf(
                    Regex("""提现用户\s*(\d{2,})"""),
                    Regex("""用户\s*[（(]?\s*(\d{2,})"""),
                    Regex("""[-－]\s*(\d{2,})"""),
                    Regex("""\b(\d{3,})\b""")
                )
                for (pattern in patterns) {
                    val found = pattern.find(base)?.groupValues?.getOrNull(1)
                    if (found != null) {
                        uid = found
                        break
                    }
                }
            }
            // The last fallback is the record's own userId, used only when it is a positive
            // integer.
            if (uid.isBlank()) uid = item.userId.trim().takeIf { isPositiveInteger(it) }.orEmpty()
            // The lowercased copy is used for the English keys, so "AD_Commission" also matches.
            val lower = full.trim().lowercase()
            // The advertising check comes first, so a record that matches both the advertising and
            // the direct keywords is labeled as advertising. For example, a uid of 2867 with
            // "广告收益分润" gives "用户2867的广告分佣", and a blank uid gives "广告分佣".
            when {
                full.contains("广告收益分润") ||
                    full.contains("广告收益分佣") ||
                    full.contains("广告奖励") ||
                    (full.contains("广告") && (full.contains("分润") || full.contains("分佣") || full.contains("收益"))) ||
                    lower.contains("ad_commission") ||
                    lower.contains("adcommission") ||
                    lower.contains("ad_revenue") ||
                    lower.contains("adrevenue") -> if (uid.isBlank()) "广告分佣" else "用户${uid}的广告分佣"
                // "direct" must be a whole token separated by whitespace. The longer English keys
                // match anywhere in the lowercased text.
                lower.split(Regex("\\s+")).filter { it.isNotBlank() }.contains("direct") ||
                    full.contains("直推奖励") ||
                    full.contains("邀请奖励") ||
                    full.contains("直推有效") ||
                    full.contains("有效邀请") ||
                    full.contains("直推") ||
                    listOf("direct_reward", "direct_commission", "direct_invite", "invite_reward", "invitation_reward").any { lower.contains(it) } ->
                    if (uid.isBlank()) "直推奖励" else "用户${uid}的直推奖励"
                // An unclassified record shows its base label, and a record with a blank base
                // label shows the generic "资金变动".
                base.isNotBlank() -> base
                else -> "资金变动"
            }
        }
    }
    // The time falls back from time to createdAt to createTime. If all three are blank, the line
    // is empty.
    val timeText = item.time.ifBlank { item.createdAt }.ifBlank { item.createTime }
    // The absolute value keeps a negative amount from printing its own minus after the sign from
    // walletSign. For example, -12.5 prints as the prefix followed by "12.5".
    val amountText = ("${walletSign(item)}${abs(item.amount).trimTrailingZeros()}")
    // An explicit unit wins. Otherwise assetType is lowercased with Locale.US, so the match does
    // not change with the device language: "coin" and "cash" map to units and any other type adds
    // nothing. For example, "+12.5" with type "cash" gives "+12.5元".
    val assetText = item.unit.ifBlank {
        when (item.assetType.lowercase(Locale.US)) {
            "coin" -> "金币"
            "cash" -> "元"
            else -> ""
        }
    }
    val displayAmount = "$amountText$assetText"
    // The amount is red only when walletSign returns "+". Every other sign shows grey.
    val amountColor = if (walletSign(item) == "+") Color(0xFFE94A41) else Color(0xFF999999)
    // The confirm button needs all four conditions together: a withdraw record, processStatus 3,
    // actionType "wechat_confirm" and a non-blank wechatConfirmQuery.
    val showWechatConfirmButton = item.recordKind == "withdraw" &&
        item.processStatus == 3 &&
        item.actionType == "wechat_confirm" &&
        !item.wechatConfirmQuery.isNullOrBlank()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column the width left over after the button and the
            // amount. Long labels are then cut with an ellipsis and do not push the amount off the
            // row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AppText(
                    typeText,
                    style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily),
                    color = Color(0xFF333333),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(3.dp))
                AppText(
                    timeText,
                    style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily),
                    color = Color(0xFF999999),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The status line appears only when statusText is not blank. It turns orange when
                // the confirm button is shown.
                if (item.statusText.isNotBlank()) {
                    Spacer(modifier = Modifier.height(3.dp))
                    AppText(
                        text = item.statusText,
                        style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily),
                        color = if (showWechatConfirmButton) Color(0xFFFF7A45) else Color(0xFF999999),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            if (showWechatConfirmButton) {
                Spacer(modifier = Modifier.width(12.dp))
                // The button passes the whole record back, so the caller can read
                // wechatConfirmQuery from it.
                Button(
                    onClick = { onWechatConfirmClick(item) },
                    modifier = Modifier.height(30.dp),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFFF7A45),
                        contentColor = Color.White
                    ),
                    contentPadding = PaddingValues(horizontal = 14.dp, vertical = 0.dp)
                ) {
                    AppText(
                        "确认",
                        style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily),
                        color = Color.White,
                        maxLines = 1
                    )
                }
            }
            Spacer(modifier = Modifier.width(10.dp))
            AppText(
                text = displayAmount,
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily),
                color = amountColor,
                maxLines = 1
            )
        }
        // The divider is 1dp tall and inset by 15dp on both sides, matching the row padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .height(1.dp)
                .background(Color(0x1A000000))
        )
    }
}

private val lightAccentColor = Color(0xFFFFCAA9)
private val accentColorK4 = Color(0xFFFFA729)
/** 奖励记录行底部分隔线颜色 */
private val dividerColorK4 = Color(0xFFF2F2F2)
private val agentRuleK4 = AgentRuleResponse()
/** 提现方式按钮之间的间距 */
private val SingleCol = 15.dp

/**
 * Withdrawal form section: an amount heading with the amount grid, then a payment method heading
 * with one button per method. The section only reports choices through the callbacks and holds no
 * selection state of its own.
 */
@Composable
fun PromotionWithdrawSection(
    methods: List<CashWithdrawPaymentMethod>,
    amounts: List<CashWithdrawAmountItem>,
    selectedAmountId: Int?,
    selectedPayMethod: Int,
    onMethodSelected: (CashWithdrawPaymentMethod) -> Unit,
    onAmountSelected: (CashWithdrawAmountItem) -> Unit
) {
    val f = AppFonts.fontFamily
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppText(
            text = "提现金额",
            style = TextStyle(fontSize = 14.sp, fontFamily = f, fontWeight = FontWeight.Normal),
            color = Color(0xFF333333)
        )
        Spacer(Modifier.height(10.dp))
        PromotionWithdrawAmountGrid(
            list = amounts,
            selectedId = selectedAmountId,
            onSelect = onAmountSelected
        )
        Spacer(Modifier.height(24.dp))
        AppText(
            text = "提现方式",
            style = TextStyle(fontSize = 14.sp, fontFamily = f, fontWeight = FontWeight.Normal),
            color = Color(0xFF333333)
        )
        Spacer(Modifier.height(12.dp))
        // With no methods, a notice replaces the button row.
        if (methods.isEmpty()) {
            AppText(
                text = "暂无可用提现方式",
                style = TextStyle(fontSize = 14.sp, fontFamily = f, fontWeight = FontWeight.Normal),
                color = Color(0xFF999999)
            )
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(SingleCol),
                verticalAlignment = Alignment.Top
            ) {
                // A method is highlighted only when its type equals selectedPayMethod. If no type
                // matches, nothing is highlighted. weight(1f) splits the row equally after the
                // 15dp gaps. For example, two methods on a 345dp row get 165dp each.
                methods.forEach { item ->
                    PromotionPayMethodButton(
                        method = item,
                        selected = selectedPayMethod == item.type,
                        modifier = Modifier.weight(1f),
                        onClick = {
                            onMethodSelected(item)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Reward list inside a gradient panel. Every record is composed at once in a plain Column. The
 * "load more" link shows only while totalElements is greater than the number of loaded records.
 * For example, 25 in total with 20 loaded shows it, and 20 of 20 hides it.
 */
@Composable
fun RewardDetailSection(
    rewardDetails: List<AgentRewardRecord>,
    totalElements: Int,
    isLoadingMore: Boolean,
    onLoadMore: () -> Unit
) {
    AgentGradientPanel(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            AppText(
                text = "奖励明细",
                style = AgentFonts.font20,
                color = Color(0xFF2E3133)
            )
            Spacer(Modifier.height(10.dp))
            rewardDetails.forEach { record ->
                RewardRecordRow(record = record)
            }
            // The empty notice shows only when the list is empty. It can appear together with the
            // load link if totalElements is positive.
            if (rewardDetails.isEmpty()) {
                AppText(
                    text = "暂无记录",
                    style = TextStyle(fontSize = 14.sp, fontFamily = AppFonts.fontFamily, fontWeight = FontWeight.Normal),
                    color = Color(0xFF555859),
                    modifier = Modifier.padding(vertical = 16.dp)
                )
            }
            if (totalElements > rewardDetails.size) {
                Box(Modifier.fillMaxWidth().padding(top = 12.dp), contentAlignment = Alignment.Center) {
                    // Only the label changes while isLoadingMore is true. The link stays clickable
                    // and calls onLoadMore on every tap.
                    AppText(
                        text = if (isLoadingMore) "加载中..." else "加载更多",
                        style = AgentFonts.font15,
                        color = accentColorK4,
                        modifier = Modifier.clickable(onClick = onLoadMore).padding(8.dp)
                    )
                }
            }
        }
    }
}

/**
 * Fixed-height reward row: a 58dp content row plus a 1dp divider, 59dp in all. The title and date
 * are on the left and the amount is on the right, prefixed with "¥" and without trailing zeros.
 */
@Composable
@JvmName("RewardRecordRow")
fun RewardRecordRow(
    record: AgentRewardRecord,
    titleWeight: FontWeight = FontWeight.Normal,
    horizontalPadding: Dp = 14.dp
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(58.dp + 1.dp)
            .padding(horizontal = horizontalPadding)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(58.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                AppText(
                    text = record.title,
                    style = createTextStyle(14, titleWeight, 17),
                    color = Color(0xFF333333)
                )
                Spacer(Modifier.height(3.dp))
                AppText(
                    text = record.date,
                    style = createTextStyle(12, FontWeight.Normal, 14),
                    color = Color(0xFF666666)
                )
            }
            AppText(
                text = "¥" + record.amount.trimTrailingZeros(),
                style = createTextStyle(18, FontWeight.Bold, 19),
                color = accentColorK4
            )
        }
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(dividerColorK4))
    }
}

val accentColor2K5 = Color(0xFFF6EFEB)

val CardPaddingK5 = 0.dp

/**
 * Page shell: the gradient background, then either the header image or two blurred glow shapes,
 * then a header row with a back or menu button, the title, an optional subtitle and an optional
 * action icon. The content fills the height below the header.
 */
@Composable
fun AgentDecoratedPage(
    iconRes: Int? = null,
    title: String,
    onBack: () -> Unit,
    subtitle: String? = null,
    onAction: (() -> Unit)? = null,
    showBack: Boolean = false,
    content: @Composable () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        AgentPageBackground(modifier = Modifier.fillMaxSize())
        if (iconRes != null) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.FillWidth,
            )
        } else {
            // When no image is given, this 240dp box only takes up space and draws nothing.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(240.dp))
            // blur comes before background, so the filled circle is softened into a glow. The
            // offsets push both glows partly off screen: the left one 47dp left and the right one
            // 73dp right, both 31dp up.
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset(x = (-47).dp, y = (-31).dp)
                    .size(width = 178.dp, height = 114.dp)
                    .blur(60.dp)
                    .background(Color(0xB3FFC7AD), shape = CircleShape)
            )
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 73.dp, y = (-31).dp)
                    .size(width = 178.dp, height = 114.dp)
                    .blur(60.dp)
                    .background(Color(0xFFFFD0BC), shape = CircleShape)
            )
        }

        // Only the frame gets navigationBarsPadding, so the background and the glows still reach
        // behind the navigation bar.
        AgentDesignFrame(modifier = Modifier.navigationBarsPadding()) {
            Column(modifier = Modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon and its description follow showBack, but either icon calls onBack.
                    IconButton(onClick = onBack, modifier = Modifier.size(40.dp)) {
                        Icon(
                            imageVector = if (showBack) Icons.Filled.ArrowBack else Icons.Filled.Menu,
                            contentDescription = if (showBack) "Back" else "Menu",
                            tint = Color(0xFF707070)
                        )
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        AppText(
                            text = title,
                            style = createTextStyle(
                                size = 18,
                                weight = FontWeight.Bold,
                                lineHeight = 22
                            ),
                            color = Color(0xFF424242)
                        )
                        if (!subtitle.isNullOrBlank()) {
                            AppText(
                                text = subtitle,
                                style = createTextStyle(size = 11, weight = FontWeight.Normal, lineHeight = 13),
                                color = Color(0xFFB2B2B2)
                            )
                        }
                    }
                    // The message icon appears only when an action callback is given.
                    if (onAction != null) {
                        Icon(
                            imageVector = Icons.Outlined.Sms,
                            contentDescription = "Message",
                            tint = Color(0xFF707070),
                            modifier = Modifier.clickable { onAction() }
                        )
                    }
                }
                // weight(1f) gives the content all the height left under the header row.
                Box(modifier = Modifier.weight(1f)) { content() }
            }
        }
    }
}

/**
 * Label above a bold value, centered horizontally, with both drawn in the same color.
 */
@Composable
@JvmName("StatBlock")
fun StatBlock(text: String, value: String, modifier: Modifier = Modifier, color: Color) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppText(
            text = text,
            style = createTextStyle(
                size = 12, weight = FontWeight.Normal, lineHeight = 15
            ),
            color = color
        )
        Spacer(modifier = Modifier.height(4.dp))
        AppText(
            text = value,
            style = createTextStyle(
                size = 16, weight = FontWeight.Bold, lineHeight = 20
            ),
            color = color
        )
    }
}

// Full-size frame whose content is centered at the top and limited to a maximum width.
@Composable
fun AgentDesignFrame(
    modifier: Modifier,
    alignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = alignment
    ) {
        // widthIn(max) applied before fillMaxSize caps the fill at ScreenDesignWidth. On a 411dp
        // screen the content is 375dp wide and centered. On a 360dp screen it uses the full 360dp.
        Box(
            modifier = Modifier
                .widthIn(max = ScreenDesignWidth)
                .fillMaxSize()
                .align(Alignment.TopCenter),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}

/**
 * The badge color is chosen by exact text: "有效" is green, "无效" is grey, and any other text,
 * including empty text, is red.
 */
@Composable
fun StatusBadge(text: String, modifier: Modifier) {
    val color = when (text) {
        "有效" -> Color(0xFF72C140)
        "无效" -> Color(0xFF999999)
        else -> Color(0xFFE13C39)
    }
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = color
    ) {
        AppText(
            text = text,
            style = createTextStyle(
                size = 9,
                weight = FontWeight.Medium,
                lineHeight = 11
            ),
            color = Color.White,
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 1.dp)
        )
    }
}

val accentColorK6 = Color(0xFFFFCAA9)

val accentColor2K6 = Color(0xFFF6EFEB)

/**
 * Agent home page: loads the agent data and shows it, a loading indicator or an error message,
 * plus the share overlay when it has been opened.
 */
@Composable
fun AgentHomeScreen(
    onBack: () -> Unit,
    onNavigateToWallet: () -> Unit,
    onNavigateToInvitation: () -> Unit,
    onNavigateToIncomeStats: () -> Unit,
    onNavigateToInviteRules: () -> Unit,
    viewModel: AgentViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // The flag uses remember and not rememberSaveable, so it resets when the activity is
    // recreated.
    var showShareDialog by remember { mutableStateOf(false) }

    // Keyed on Unit, so loadHome runs once each time the screen enters composition.
    LaunchedEffect(Unit) {
        viewModel.loadHome()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(accentColorK6)
            .agentSwipeBack(remember(viewModel, onBack) { { HomeNavClickAction(viewModel, onBack, 0).invoke() } }),
        contentAlignment = Alignment.TopStart,
    ) {
        // isLoading is checked before data, so a reload replaces content that is already shown
        // with the spinner.
        when {
            uiState.isLoading -> {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
            uiState.data != null -> {
                val data = uiState.data!!
                AgentHomeContent(
                    data,
                    uiState.cachedUser,
                    remember(viewModel, onBack) { { HomeNavClickAction(viewModel, onBack, 1).invoke() } },
                    remember(viewModel) { { viewModel.logAction("home_invite_click"); showShareDialog = true; viewModel.resetWxShareStatus() } },
                    remember(viewModel, onNavigateToWallet) { { HomeNavClickAction(viewModel, onNavigateToWallet, 2).invoke() } },
                    remember(viewModel, onNavigateToIncomeStats) { { HomeNavClickAction(viewModel, onNavigateToIncomeStats, 3).invoke() } },
                    remember(viewModel, onNavigateToInvitation) { { HomeNavClickAction(viewModel, onNavigateToInvitation, 4).invoke() } },
                    remember(viewModel, onNavigateToInviteRules) { { HomeNavClickAction(viewModel, onNavigateToInviteRules, 5).invoke() } },
                )
                if (showShareDialog) {
                    // Falls back through the available ids until one is not blank
                    val shareUid = data.userUid.takeIf { it.isNotBlank() }
                        ?: data.inviteCode.takeIf { it.isNotBlank() }
                        ?: data.shareInfo.userUid.takeIf { it.isNotBlank() }
                        ?: data.shareInfo.inviteCode

                    // wxShared is true only for status 1. Closing logs the close and resets the
                    // status again. Each share logs "share_dialog_" followed by its channel name.
                    AgentShareOverlay(
                        wechatManager = viewModel.wechatManager,
                        info = data.shareInfo,
                        nickname = data.nickname,
                        userUid = shareUid,
                        wxShared = uiState.wxShareStatus == 1,
                        onClose = remember(viewModel) { { viewModel.logAction("share_dialog_close"); showShareDialog = false; viewModel.resetWxShareStatus() } },
                        onShareWechat = remember(viewModel) { { channel: String -> viewModel.logAction("share_dialog_$channel") } },
                        onCopyDownloadLink = remember(viewModel, data, context) { { viewModel.copyDownloadLink(data, context) } },
                        onCopyInviteCode = remember(viewModel, context, data) { { viewModel.copyInviteCode(context, data) } },
                    )
                }
            }
            else -> {
                // The message falls back to "加载失败" when the state has no errorMessage.
                ErrorState(
                    message = uiState.errorMessage ?: "加载失败",
                    onRetry = remember(viewModel) { { viewModel.retry() } },
                )
            }
        }
    }
}

/** Text styles of the agent pages, named by their size in sp. */
object AgentFonts {
    val font15 = TextStyle(fontFamily = AppFonts.fontFamily, fontSize = 15.sp, fontWeight = FontWeight.Normal)
    val font20 = TextStyle(fontFamily = AppFonts.fontFamily, fontSize = 20.sp, fontWeight = FontWeight.Medium)
}

/**
 * Sizes and line heights are in sp. For example, (14, Medium, 20) gives 14sp medium text on 20sp
 * lines.
 */
fun createTextStyle(size: Int, weight: FontWeight, lineHeight: Int) = TextStyle(
    fontFamily = AppFonts.fontFamily,
    fontSize = size.sp,
    fontWeight = weight,
    lineHeight = lineHeight.sp,
)

val AccentColor = Color(0xFFFFCAA9)
val AccentColor2 = Color(0xFFF6EFEB)

@Composable
fun AgentIncomeStatsScreen(
    onBack: () -> Unit,
    onDailyBillClick: (String) -> Unit,
    viewModel: AgentViewModel2 = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // The MutableState object itself is handed to the content as expanded, so the content opens
    // the dialog by setting it, and this screen reads the same flag through the delegate.
    val showExplainState = remember { mutableStateOf(false) }
    var showExplain by showExplainState
    LaunchedEffect(Unit) {
        // The initial load runs once, on Dispatchers.IO.
        withContext(Dispatchers.IO) { ViewModelEventLambda(viewModel, null).invoke(this, null) }
    }
    Box(modifier = Modifier.fillMaxSize().background(AccentColor), contentAlignment = Alignment.TopStart) {
        val data = uiState.data
        when {
            uiState.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            data != null -> {
                AgentDecoratedPage(
                    title = "收益统计",
                    onBack = onBack,
                    showBack = true
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        AgentIncomeStatsContent(
                            incomeStats = data,
                            actions = viewModel,
                            onBillClick = { bill -> onDailyBillClick(bill.date) },
                            expanded = showExplainState
                        )
                    }
                }
                // The dialog needs both the flag and a loaded explain response. If explain is
                // null, nothing shows even though the flag stays true.
                if (showExplain) {
                    uiState.explain?.let { explain ->
                        ExplainDialog(
                            title = explain.title,
                            subtitle = explain.content,
                            text = explain.confirmLabel,
                            onDismiss = {
                                showExplain = false
                            }
                        )
                    }
                }
            }
            else -> ErrorState(message = uiState.errorMessage ?: "加载失败", onRetry = { viewModel.load() })
        }
    }
}

/**
 * Drops trailing zeros and then a bare dot, only when the text has a dot. For example, 100.0 gives
 * "100." and then "100", so the zeros before the dot are kept, and 0.250 gives "0.25".
 */
fun formatRate(value: Double): String {
    var text = value.toString()
    if (text.contains('.')) {
        text = text.trimEnd('0').trimEnd('.')
    }
    return text
}

@Composable
fun AgentInvitationScreen(
    onBack: () -> Unit,
    onShowRules: () -> Unit,
    viewModel: AgentInvitationViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    LaunchedEffect(Unit) {
        // The report reads a preference blocking, so it runs off the main thread.
        withContext(Dispatchers.IO) { AgentEventCoroutine(viewModel, null).invoke(this, null) }
    }
    Box(modifier = Modifier.fillMaxSize().background(AccentColor).agentSwipeBack(onBack = onBack), contentAlignment = Alignment.TopStart) {
        val data = uiState.data
        when {
            uiState.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            data != null -> {
                // A second State handle for the same flow is passed to the content helper, so the
                // helper reads the latest state itself.
                val uiStateHolder = viewModel.uiStateFlow.collectAsState()
                AgentDecoratedPage(
                    title = "我的邀请",
                    onBack = onBack,
                    subtitle = "邀请说明",
                    onAction = onShowRules,
                    showBack = true
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Content() is called as a member of the helper object built from this
                        // data.
                        with(AgentDecoratedPageContent(invitation = data, uiState = uiStateHolder, viewModel = viewModel)) { Content() }
                    }
                }
            }
            else -> ErrorState(message = uiState.errorMessage ?: "加载失败", onRetry = { viewModel.loadInitialData() })
        }
    }
}

/**
 * The text counts after trimming: it must contain only digits and must not be exactly "0". For
 * example, " 42 " passes, while "", "0" and "-5" fail. "00" passes because only "0" itself is
 * rejected.
 */
fun isPositiveInteger(value: String): Boolean {
    val text = value.trim()
    return text.isNotBlank() && text.all { it.isDigit() } && text != "0"
}

/**
 * Locale.US fixes the decimal separator as a dot. For example, 3.14159.format(2) gives "3.14".
 */
fun Double.format(digits: Int) = String.format(Locale.US, "%.${digits}f", this)

/** Plain text of the value without trailing zeros, e.g. 12.50 gives "12.5" and 3.0 gives "3". */
fun Double.trimTrailingZeros(): String = java.math.BigDecimal.valueOf(this).stripTrailingZeros().toPlainString()

/**
 * Vertical gradient that starts with AccentColor at the top, passes a mid tone at 12%, reaches
 * AccentColor2 at 30% and stays flat down to the bottom.
 */
@Composable
fun AgentPageBackground(modifier: Modifier) {
    val gradient = Brush.verticalGradient(
        0.0f to AccentColor,
        0.12f to Color(0xFFFFD6C0),
        0.3f to AccentColor2,
        1.0f to AccentColor2
    )
    Box(modifier = modifier.background(gradient))
}

/**
 * Differs from DefaultDailyIncome only by the case of its first letter. This one sets only deposit
 * and incomeLimit.
 */
val defaultDailyIncome: AgentDailyIncomeResponse = AgentDailyIncomeResponse(deposit = "520.00", incomeLimit = "520.00")

val borderColorK8 = Color(0xFF343A4B)

val dividerColorK8 = Color(0xFF343A4B5F)

/**
 * Privilege table: a dark header row with two labels, then one HomePrivilegeAutoRow for each item
 * with dividers between them. Every size is a design value multiplied by shapeScale through gf.
 */
@Composable
fun HomePrivilegeTable(
    list: List<AgentPrivilegeItem>, shapeScale: Float, modifier: Modifier
) {
    val gf = remember(shapeScale) { { v: Float -> (v * shapeScale).dp } }
    val border = gf(0.5f)
    val first = gf(88f)
    val pad = gf(12f)
    val pdddddddddddd = gf(12f)
    Column(
        modifier = modifier.clipRounded(12f).background(Color(0xFFFFF0E7)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(gf(40f)).background(borderColorK8).padding(horizontal = pad.value.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The level label is the first-column width minus the row's start padding, because the
            // padding already takes that space. With scale 1 that is 88 - 12 = 76dp.
            AppText(
                "等级",
                Modifier.width((first - pad).value.dp),
                style = createTextStyle(14, FontWeight.Medium, 20).copy(letterSpacing = 0.56.sp),
                color = Color.White
            )
            AppText(
                "推广权益", Modifier.padding(start = pdddddddddddd.value.dp), style = createTextStyle(14, FontWeight.Medium, 20).copy(
                    letterSpacing = 0.56.sp
                ), color = Color.White
            )
        }
        for ((index, item) in list.withIndex()) {
            HomePrivilegeAutoRow(
                item,
                shapeScale,
                first.value,
                border.value
            )
            // Dividers go only between rows, so there is none after the last item.
            if (index != list.lastIndex) {
                Box(modifier = Modifier.fillMaxWidth().height(border.value.dp).background(dividerColorK8))
            }
        }
    }
}

/**
 * Share sheet over the agent home page: the invite poster, recorded into a layer, is sent to a
 * WeChat friend or the moments, or saved to the album; the link and the code can be copied.
 * onShareWechat hears the channel ("wechat", "timeline", "save_image") before the share runs.
 */
@Composable
fun AgentShareOverlay(
    wechatManager: WechatManager,
    info: AgentShareInfo,
    nickname: String,
    userUid: String,
    wxShared: Boolean,
    onClose: () -> Unit,
    onShareWechat: (String) -> Unit,
    onCopyDownloadLink: () -> Unit,
    onCopyInviteCode: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The layer holds the poster as it was last drawn. The share and save actions read it from
    // there.
    val layer = rememberGraphicsLayer()
    val bitmapState = remember { mutableStateOf<Bitmap?>(null) }
    // The album action receives the bitmap state and this source, and the permission callback
    // reads the bitmap from the same state.
    val sourceState = remember { mutableStateOf(CaptureSource.Album) }
    val permissionState = remember { mutableStateOf("") }
    // The poster save found the media permission missing: ask for it, then save the captured poster.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val bitmap = bitmapState.value
        // The captured poster is saved only when permission is granted and a bitmap exists. A
        // denial does nothing.
        if (granted && bitmap != null) scope.launch { SaveBitmapToAlbumAction(context, bitmap)() }
    }
    // A non-empty permission name launches the request. Clearing it right after lets the same
    // permission be requested again, because the key changes back to empty.
    LaunchedEffect(permissionState.value) {
        if (permissionState.value.isNotEmpty()) permissionLauncher.launch(permissionState.value)
        permissionState.value = ""
    }
    // ShareAction kinds: 0 a WeChat friend, 1 the moments, 2 the album.
    val shareActions = remember(wechatManager, info, layer) {
        listOf(
            ShareAction(onShareWechat, wechatManager, scope, context, layer, info, info.inviteLink, 0),
            ShareAction(onShareWechat, wechatManager, scope, context, layer, info, info.inviteLink, 1),
            ShareAction(onShareWechat, scope, layer, context, bitmapState, sourceState, permissionState),
        )
    }
    // Tapping the dark scrim closes the sheet. The sheet's empty clickable absorbs taps inside it,
    // so they do not reach the scrim.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x99000000))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClose),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .drawWithContent {
                        // The content is recorded into the layer and then drawn from it, so the
                        // screen and the capture show the same pixels. The background and padding
                        // come after drawWithContent, so the rounded card fill is part of the
                        // capture.
                        layer.record { this@drawWithContent.drawContent() }
                        drawLayer(layer)
                    }
                    .background(cardColorK, RoundedCornerShape(12.dp))
                    .padding(16.dp)
            ) {
                // A blank title or subtitle falls back to fixed text.
                AppText(info.title.ifBlank { "邀请好友赚收益" }, style = createTextStyle(18, FontWeight.Bold, 24), color = darkGrayColorK)
                AppText(info.subtitle.ifBlank { "赚多得多 上不封顶" }, style = createTextStyle(14, FontWeight.Normal, 20), color = primaryColorK)
                Spacer(Modifier.height(8.dp))
                AppText("$nickname  ID: $userUid", style = createTextStyle(14, FontWeight.Normal, 20), color = darkGrayColorK)
                AppText("邀请码: ${info.inviteCode}", style = createTextStyle(14, FontWeight.Medium, 20), color = accentColor3K)
            }
            // The "已分享" note shows only after a WeChat share has reported status 1.
            if (wxShared) {
                AppText("已分享", style = createTextStyle(12, FontWeight.Normal, 16), color = primaryColorK)
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                // Both share buttons use the same WeChat icon. Only the action index differs.
                SharePanelAction("微信好友", R.drawable.ic_wechat, Modifier.weight(1f)) { shareActions[0].invoke() }
                SharePanelAction("朋友圈", R.drawable.ic_wechat, Modifier.weight(1f)) { shareActions[1].invoke() }
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                AppText("保存图片", style = createTextStyle(13, FontWeight.Normal, 18), color = deepGreenColor, modifier = Modifier.clickable { shareActions[2].invoke() }.padding(8.dp))
                AppText("复制链接", style = createTextStyle(13, FontWeight.Normal, 18), color = deepGreenColor, modifier = Modifier.clickable(onClick = onCopyDownloadLink).padding(8.dp))
                AppText("复制邀请码", style = createTextStyle(13, FontWeight.Normal, 18), color = deepGreenColor, modifier = Modifier.clickable(onClick = onCopyInviteCode).padding(8.dp))
            }
        }
    }
}

/**
 * Wallet details (资金明细): the commission records a page at a time, loading the next page when
 * the list reaches its end, with the WeChat confirm button on withdrawals that wait for it. The
 * view model's messages show as toasts.
 */
@Composable
fun AgentWalletDetailScreen(
    onBack: () -> Unit,
    viewModel: AgentWalletDetailViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // Logs entry to the screen once per composition.
    LaunchedEffect(Unit) {
        WalletDetailEnterLogger(viewModel, null).invoke(this, null)
    }
    // Keyed on the view model: the refresher runs in its own child coroutine next to the
    // collector, and leaving the screen cancels both.
    LaunchedEffect(viewModel) {
        launch { AgentContextRefresher(viewModel, context).run() }
        AgentInfoCollector(viewModel, context).run()
    }
    LaunchedEffect(listState) {
        // The check is true when the last visible index reaches the last item. The footer counts
        // as an item, so 20 records plus the footer make 21 items, and the check turns true when
        // index 20 is visible. distinctUntilChanged passes on only the changes between true and
        // false, not every scroll frame.
        snapshotFlow {
            val info = listState.layoutInfo
            info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: 0) >= info.totalItemsCount - 1
        }.distinctUntilChanged().collect(StateFlowCollector(viewModel, 0))
    }
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        PromotionWalletHeader(title = "资金明细", onBack = onBack, actionText = null, onAction = null)
        when {
            // The full-screen spinner and the error screen appear only while no records are
            // loaded. After that, progress shows in the footer and the list stays visible.
            uiState.isLoading && uiState.records.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            uiState.errorMessage != null && uiState.records.isEmpty() ->
                ErrorState(message = uiState.errorMessage ?: "加载失败", onRetry = { viewModel.loadFirstPage() })
            else -> LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                // The items have no key, so each row's state is tied to its position in the list.
                items(uiState.records) { item ->
                    PromotionWalletDetailRow(item = item, onWechatConfirmClick = viewModel::onWechatConfirmClick)
                }
                item {
                    PromotionWalletListFooter(isLoading = uiState.isLoadingMore, hasMore = uiState.hasMore, onClick = { viewModel.loadMore() })
                }
            }
        }
    }
}
