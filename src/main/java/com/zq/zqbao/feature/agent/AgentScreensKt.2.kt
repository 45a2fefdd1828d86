package com.zq.zqbao.feature.agent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts
import app.ui.text.AppText

@Composable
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
    // BoxWithConstraints exposes maxWidth, so a 295.dp card on a 280.dp-wide slot is narrowed to
    // 280.dp. A given contentWidth skips this limit entirely.
    BoxWithConstraints {
        // Without an explicit width the card never grows past the available space
        val resolvedWidth = contentWidth ?: minOf(cardWidth, maxWidth)
        // Padding comes before width, so it sits outside the card: the layout takes resolvedWidth
        // plus startPadding and endPadding. Because clickable comes after it, taps on the padding
        // do nothing.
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
                    // A highlighted border uses the same orange as the icon square and the
                    // highlighted amount text.
                    Color(0xFFFF6017)
                } else {
                    Color(0xFFE5E7EB)
                }
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(cardPadding),
                verticalArrangement = Arrangement.spacedBy(spacing)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is a solid rounded square with no image. The Row adds no gap, so it
                    // sits directly against the title.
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
                // The slot keeps buttonHeight whatever content draws, so cards line up across
                // states.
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

@Composable
fun Pill(text: String, modifier: Modifier) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = when {
            // The check matches the substring anywhere in the text. Every other label, including
            // an empty one, gets orange.
            text.contains("白银") -> Color(0xFF787D8C)
            else -> Color(0xFFFB912E)
        }
    ) {
        AppText(text, color = Color.White, style = MaterialTheme.typography.labelSmall)
    }
}

@Composable
fun PromotionAmountButton(
    amount: Double,
    highlighted: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(if (highlighted) 12.dp else 8.dp)
    // Clip comes before background so the fill follows the corners. Clickable comes last so its
    // ripple is clipped too.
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
            // Amount and unit are separate one-line texts, so a long amount cannot wrap the unit
            // onto a new line.
            AppText(
                trimTrailingZeros(amount),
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
