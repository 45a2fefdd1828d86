package com.zq.zqbao.feature.agent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zq.zqbao.R
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.data.remote.model.AgentHomeResponse
import com.zq.zqbao.data.remote.model.AgentRuleResponse

// Soft peach accent color.
val AgentPeach = Color(0xFFFFCAA9)
// Text color for plain quick values.
val AgentTextPrimary = Color(0xFF1F2937)
// Text color for the emphasized part of quick values.
val AgentAccent = Color(0xFFEC6D4F)
// Default padding scale used by the Agent cards.
val CardPadding = 16f
// Shared agent rule data.
val agentRule = AgentRuleResponse()

@Composable
// Build the home screen stats card.
internal fun HomeQuickStatsCard(
    response: AgentHomeResponse,
    scale: Float,
    onWalletClick: () -> Unit,
    onIncomeClick: () -> Unit,
    onInviteClick: () -> Unit,
    modifier: Modifier
) {
    // Converts a design size into a scaled Dp.
    val dp: (Float) -> Dp = remember(scale) { { value: Float -> (value * scale).dp } }

    // The 1dp white border is drawn over the gradient and uses the same 20dp corner radius.
    Box(
        modifier = modifier
            .clipRounded(20.dp)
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
        // The rows sit 52 design units apart (52, 104, 156), each 315 wide and 28 tall, all
        // multiplied by scale.
        homeQuickRow(
            iconRes = R.drawable.icon_wallet,
            title = "我的钱包",
            value = "余额: ¥${response.walletBalance.formatDecimal(2)}",
            onClick = onWalletClick,
            scale = scale,
            modifier = Modifier
                .offset(x = dp(14f), y = dp(52f))
                .width(dp(315f))
                .height(dp(28f))
        )
        // These rows take raw numeric drawable ids, while the wallet row uses an R reference.
        homeQuickRow(
            iconRes = 2131230848,
            title = "收益统计",
            value = "今日预估: ¥${response.estimatedIncomeToday.formatDecimal(2)}",
            onClick = onIncomeClick,
            scale = scale,
            modifier = Modifier
                .offset(x = dp(14f), y = dp(104f))
                .width(dp(315f))
                .height(dp(28f))
        )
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
    // The split point starts the bold accent part. "余额: ¥12.50" splits at '¥' (index 4), giving
    // "余额: " plus "¥12.50". "今日: 3人" has no '¥', so it splits at the first non-space after ':' (2
    // + 1 + 1 = 4), giving "今日: " plus "3人". If only spaces follow the colon, the split falls just
    // after it.
    val splitIndex = text.indexOf('¥').takeIf { it >= 0 }
        ?: text.indexOf(':').takeIf { it >= 0 }?.let { index ->
            index + 1 + text.substring(index + 1).indexOfFirst { !it.isWhitespace() }.coerceAtLeast(0)
        }
    // Text with no marker, or ending right at the split point (such as "今日:"), is drawn whole in
    // the plain color. The return keeps the Row from also being drawn.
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

@Composable
// Build the top user bar.
fun HomeTopUserBar(
    response: AgentHomeResponse,
    entity: UserEntity,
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
            entity = entity,
            scale = scale,
            modifier = Modifier
                .padding(start = dp(6f))
                .weight(1f)
                .height(dp(60f))
        )
    }
}
