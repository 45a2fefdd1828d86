/*
 * Lays out a centered card with a bold title, caller-supplied column content and a pill-shaped
 * gradient button that runs onClickView. Every Dp size comes from an OverlayInfoPageTokens value
 * multiplied by its scale, so one factor resizes padding, spacing and the button together. Font
 * sizes are fixed and do not follow the scale. OverlayInfoPageDefaults supplies the token set used
 * when the caller passes none.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppFonts

@Composable
fun OverlayInfoCard(
    title: String,
    onClickView: () -> Unit,
    viewLabel: String,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    tokens: OverlayInfoPageTokens = OverlayInfoPageDefaults.tokens(),
    content: @Composable ColumnScope.() -> Unit
) {
    // At scale 0.5 the button becomes 92 by 20dp, while its label stays at 16sp.
    val scale = tokens.scale

    // The caller's modifier is applied first, so the scaled token padding sits inside any size or
    // background the caller sets.
    Column(
        modifier = modifier.padding(
            start = tokens.horizontalPadding * scale,
            top = tokens.topPadding * scale,
            end = tokens.horizontalPadding * scale,
            bottom = tokens.bottomPadding * scale
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            style = createTextStyle(18, FontWeight.Bold, 22),
            color = Color(0xFF333333),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(tokens.titleSpacing * scale))
        // The content is start-aligned inside the centered outer column. contentModifier reaches
        // only this inner column, never the title or the button.
        Column(
            modifier = contentModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content
        )
        Spacer(modifier = Modifier.height(tokens.spacing * scale))
        // The corner radius is half the bar height, for example 40 / 2 = 20dp at scale 1, which
        // gives fully round ends. requiredHeight keeps that height even under tighter parent
        // constraints, so the radius still matches. Clip comes before background and clickable,
        // which confines both the gradient and the touch ripple to the pill.
        Box(
            modifier = Modifier
                .width(tokens.barWidth * scale)
                .requiredHeight(tokens.barHeight * scale)
                .clip(RoundedCornerShape(tokens.barHeight / 2f * scale))
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(Color(0xFFFF4202), Color(0xFFFFB14D))
                    )
                )
                .clickable { onClickView() },
            contentAlignment = Alignment.Center
        ) {
            // This TextStyle is built directly with AppFonts rather than through createTextStyle,
            // so no line height is set here.
            Text(
                text = viewLabel,
                style = TextStyle(
                    fontFamily = AppFonts.fontFamily,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                ),
                color = Color.White
            )
        }
    }
}

/** Design sizes of [OverlayInfoCard], each multiplied by [scale]. */
data class OverlayInfoPageTokens(
    val scale: Float = 1f,
    val horizontalPadding: Dp = 24.dp,
    val topPadding: Dp = 24.dp,
    val bottomPadding: Dp = 24.dp,
    val titleSpacing: Dp = 12.dp,
    val spacing: Dp = 24.dp,
    val barWidth: Dp = 184.dp,
    val barHeight: Dp = 40.dp,
)

/**
 * Each call returns a fresh token set with all default sizes. Callers wanting other values can use
 * copy on it.
 */
object OverlayInfoPageDefaults {
    fun tokens() = OverlayInfoPageTokens()
}
