package com.zq.zqbao.feature.agent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zq.zqbao.R
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.data.remote.model.AgentHomeResponse
import kotlin.math.abs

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
        // With indication null there is no ripple. When onBack is null the icon still shows and
        // takes taps, but does nothing.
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
                // The click area is set before the inner padding and size, so taps hit a 50x46dp
                // box while the icon draws at 34dp. In the dark branch, clickable comes after
                // size, so the tap area is only the 35dp icon.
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

        // The right action renders only when it has non-blank text and a handler. If either is
        // missing, nothing is drawn there.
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
    // The magnitude is formatted separately and the sign is added by hand, so the formatter never
    // sees a minus. Both 0.0 and -0.0 fail both comparisons and get no sign, and so does NaN.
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
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF8DCCF)),
    ) {
        val hGutter = 16.dp
        // Leaves a 16dp gutter on each side, e.g. maxWidth 360dp gives 328dp. BoxWithConstraints
        // is what supplies maxWidth.
        val cardWidth = maxWidth - hGutter * 2
    }
}

@Composable
internal fun Modifier.agentSwipeBack(onBack: () -> Unit): Modifier {
    val density = LocalDensity.current
    // 96dp 换算为像素
    val edgeWidthPx = remember(density) { with(density) { 96.dp.toPx() } }
    // The gesture detector restarts whenever the edge width or onBack changes, so a new lambda
    // each recomposition resets any drag in progress.
    return this.pointerInput(edgeWidthPx, onBack) {
        // Before the node has a measured width there is nothing to swipe on, so no detector is
        // installed.
        if (size.width <= 0) return@pointerInput
        detectHorizontalDragGestures(
            onDragEnd = {},
            onDragCancel = {},
        ) { change, dragAmount ->
            if (dragAmount > 48f && change.position.x < edgeWidthPx) {
                onBack()
            }
        }
    }
}

private val accentColor = Color(0xFFFFCAA9)

private val accentColor2 = Color(0xFFF6EFEB)

private val darkGrayColor = Color(0xFF003D33)

private val primaryColor = Color(0xFF6B7280)

private val cardColor = Color(0xFFFFFFFF)
private val backgroundColor = Color(0xFFF5F7FA)
private val iconSize = AppDimensions.iconSizeMeNavOrder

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

    // Clip goes before background so the fill takes the button shape, and padding comes last so it
    // stays inside the fill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(ShapeDefaults.Button)
            .background(cardColor)
            .padding(horizontal = 10.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Weight 1 gives the number all width left after the buttons, which keep their own size.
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
                // The clipboard is set before onCopy runs, so the callback can rely on the text
                // already being copied.
                Button(
                    onClick = {
                        clipboard.setText(AnnotatedString(numberText))
                        onCopy()
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = accentColor,
                        contentColor = darkGrayColor,
                    ),
                    shape = ShapeDefaults.Button,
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
    // Share is always shown, whatever showCopy is.
    Button(
                onClick = onShare,
        colors = ButtonDefaults.buttonColors(containerColor = accentColor, contentColor = darkGrayColor),
        shape = ShapeDefaults.Button,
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
            color = primaryColor,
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

@Composable
private fun cardTitleBar(title: String, cardWidth: Dp, barHeight: Dp) {
    BoxWithConstraints(
        modifier = Modifier
            .width(cardWidth)
            .height(barHeight),
        contentAlignment = Alignment.Center,
    ) {
        // FillBounds stretches the image to exactly cardWidth by barHeight, ignoring its aspect
        // ratio. The title is drawn after it, so it sits centred on top.
        Image(
            painter = painterResource(id = agentBgWalletTitle),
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
