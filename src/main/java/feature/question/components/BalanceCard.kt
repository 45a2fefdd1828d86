/*
 * Shows a balance as a cream, dark-bordered strip with a scroll image overlapping its start,
 * followed by a tappable withdraw icon that calls onWithdrawClick. Only the withdraw icon grows
 * with the app's font-size scale factor. The strip, image and row height use fixed dp values.
 */
package feature.question.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppText
import app.theme.AppFonts
import app.theme.ThemeLocals
import com.zq.zqbao.R

@Composable
fun BalanceCard(
    amount: String,
    modifier: Modifier = Modifier,
    onWithdrawClick: () -> Unit) {
    val appConfig = ThemeLocals.localAppConfig.current
    // The factor comes from the app config composition local, e.g. 1.5 makes the withdraw icon
    // 78dp inside a 38dp-high row.
    val scale = appConfig.fontSizeScale.factor
    // 提现按钮尺寸随缩放系数变化
    val withdrawSize = (scale * 52f).dp
    val containerHeight = 38.dp

    val leftPadding = 24.dp // 金额文字左侧留白
    val iconSize = 38.dp
    val rightPadding = 12.dp // 金额框右侧留白

    val textPaddingHorizontal = 19.dp // 金额框相对左侧图标的起始偏移
    val minWidth = 112.dp
    val amountBoxHeight = 30.dp

    // 112 + 19 = 131dp, so the left box is always wide enough for the strip's minimum width plus
    // its start offset.
    val actualLeftWidth = minWidth + textPaddingHorizontal
    val bodyColor = Color(0xFFFEF6DF)
    val bodyBorderColor = Color(0xFF611919)

    // A zero radius gives square corners; the same shape is passed to background and border so
    // they line up.
    val shape = RoundedCornerShape(0.dp)
    // --- 整体容器 ---
    Row(
        modifier = modifier
            .height(containerHeight)
            .wrapContentWidth(unbounded = true),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // --- 左侧：金额框与图标叠放 ---
        Box(
            modifier = Modifier
                .wrapContentWidth(unbounded = true)
                .widthIn(min = actualLeftWidth)
                .height(containerHeight),
            contentAlignment = Alignment.CenterStart
        ) {
            // 金额框：作为主展示条
            Box(
                modifier = Modifier
                    .padding(start = textPaddingHorizontal)
                    .wrapContentWidth(unbounded = true)
                    .widthIn(min = minWidth)
                    .height(amountBoxHeight)
                    .align(Alignment.CenterStart)
                    .background(
                        color = bodyColor,
                        shape = shape
                    )
                    .border(
                        width = 2.dp,
                        color = bodyBorderColor,
                        shape = shape
                    )
                    .padding(start = leftPadding, end = rightPadding),
                contentAlignment = Alignment.Center
            ) {
                // The background and border are applied before the inner padding, so they cover
                // the whole strip. The text starts at 19 + 24 = 43dp from the left box's start,
                // clear of the 38dp image.
                AppText(
                    text = amount,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.fontFamily
                    ),
                    color = Color(0xFF81120C),

                    )
            }
            // Declared after the strip, so it draws on top of it; at 38dp wide it covers the
            // strip's first 19dp.
            Image(
                painter = painterResource(R.drawable.feature_question_balance_scroll_bg),
                contentDescription = null,
                modifier = Modifier
                    .size(iconSize)
                    .align(Alignment.CenterStart),
                contentScale = ContentScale.Crop
            )
        }
        // offset comes before clickable, so the tap area moves left with the image; the row still
        // lays out the icon at its unshifted position.
        Image(
            painter = painterResource(R.drawable.ic_icon_withdraw),
            contentDescription = "提现",
            modifier = Modifier
                .size(withdrawSize)
                .offset(x = (-6).dp) // 向左移，靠近金额框
                .clickable {
                    onWithdrawClick()
                },
            contentScale = ContentScale.Fit
        )



    }
}
