/*
 * Draws one tappable meal card of the eat page in one of four looks, chosen from meal.visualState.
 * Each state picks a text style and a background drawable. The card is placed absolutely at its
 * slot's horizontal offset and a fixed vertical offset, with every size passed through metrics so
 * the design-unit layout scales. Pressing shrinks the card through a shared interaction source
 * instead of a ripple. The title, amount circle and footer are layered over the background inside
 * one Box.
 */
package com.zq.zqbao.feature.eat

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zq.zqbao.R

/**
 * Idle and Ready share the same title color, so on the card those two states differ only by
 * background drawable.
 */
val colorIdle = Color(0xFFA76911)
val colorReady = Color(0xFFA76911)
val colorClaimed = Color(0xFFFF6D2D)
val colorDisabled = Color(0xFF999999)

/** Builds the card's EatMealVisualStyle from Compose colors. */
private fun MealVisualStyle(titleColor: Color, footerColor: Color, circleTop: Int, circleSize: Int) =
    EatMealVisualStyle(titleColor.value.toLong(), footerColor.value.toLong(), circleTop, circleSize)

// ---------------------------------------------------------------------------
// 餐卡片（4 种状态）
// ---------------------------------------------------------------------------

@Composable
fun EatMealCard(
    meal: EatMealUiState,
    metrics: EatDesignMetrics,
    leftDp: Int,
    onClick: () -> Unit
) {
    // Shared with clickable below so collectIsPressedAsState sees this card's presses; remember
    // keeps one source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()

    // Makeup reuses the Idle look; only Disabled changes the circle geometry (top 27 and size 36
    // instead of 26 and 38) and also greys the footer.
    val style = when (meal.visualState) {
        MealType.Idle, MealType.Makeup -> MealVisualStyle(
            titleColor = colorIdle,
            footerColor = Color.White,
            circleTop = 26,
            circleSize = 38
        )
        MealType.Ready -> MealVisualStyle(
            titleColor = colorReady,
            footerColor = Color.White,
            circleTop = 26,
            circleSize = 38
        )
        MealType.Claimed -> MealVisualStyle(
            titleColor = colorClaimed,
            footerColor = Color.White,
            circleTop = 26,
            circleSize = 38
        )
        MealType.Disabled -> MealVisualStyle(
            titleColor = colorDisabled,
            footerColor = colorDisabled,
            circleTop = 27,
            circleSize = 36
        )
    }

    // Idle and Makeup share the normal background, Ready and Claimed share the started background,
    // and Disabled has its own.
    val cardRes = when (meal.visualState) {
        MealType.Idle, MealType.Makeup -> R.drawable.md3_meal_normal_bg
        MealType.Ready, MealType.Claimed -> R.drawable.md3_meal_started_bg
        MealType.Disabled -> R.drawable.md3_meal_disabled_bg
    }

    // indication = null removes the default ripple, leaving the scale-down as the only press
    // feedback; the footer text doubles as the accessibility click label.
    val clickableModifier = Modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClickLabel = meal.footer,
        role = Role.Button,
        onClick = onClick
    )

    // The slot supplies x (75, 153 or 231 design units), y is fixed at 446, and the card is 72 by
    // 88 units. Modifier order matters: scale and click apply to the sized box, and alpha comes
    // last so it fades the whole card.
    Box(
        modifier = Modifier
            .offset(x = metrics.dp(leftDp), y = metrics.dp(446))
            .size(width = metrics.dp(72), height = metrics.dp(88))
            .graphicsLayer {
                // Pressed cards draw at 96% scale; graphicsLayer changes only drawing, so layout
                // and neighbouring cards do not move.
                scaleX = if (pressed) 0.96f else 1f
                scaleY = if (pressed) 0.96f else 1f
            }
            .then(clickableModifier)
            .alpha(if (meal.visualState == MealType.Claimed) 0.94f else 1f),
        contentAlignment = Alignment.TopStart
    ) {
        // FillBounds stretches the background to the card's exact box, ignoring the image's aspect
        // ratio.
        Image(
            painter = painterResource(id = cardRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // The title sits in the top 16-unit band, centered across the full card width.
        Text(
            text = meal.slot.title,
            modifier = Modifier
                .fillMaxWidth()
                .height(metrics.dp(16))
                .offset(y = metrics.dp(0)),
            color = Color(style.titleColor.toULong()),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = metrics.sp(10),
                fontWeight = FontWeight.Bold
            )
        )

        // The circle's x inset is (72 − circle size) / 2 units times metrics.scale: 17 for a 38
        // circle and 18 for Disabled's 36, which centers it horizontally. Applying offset after
        // size moves the box without resizing it.
        Box(
            modifier = Modifier
                .size(metrics.dp(style.amountCircleSize))
                .offset(x = ((72 - style.amountCircleSize) / 2f * metrics.scale).dp, y = metrics.dp(style.amountCircleTop)),
            contentAlignment = Alignment.Center
        ) {
            // maxLines = 1, with line height equal to font size, keeps the amount on one tight
            // line inside the circle.
            Text(
                text = meal.amount,
                color = Color.White,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = TextStyle(
                    fontSize = metrics.sp(12),
                    fontWeight = FontWeight.Bold,
                    lineHeight = metrics.sp(12)
                )
            )
        }

        // The footer band is 16 units tall and starts 66 units down, so it ends at 82, inside the
        // 88-unit card.
        Text(
            text = meal.footer,
            modifier = Modifier
                .width(metrics.dp(72))
                .height(metrics.dp(16))
                .offset(y = metrics.dp(66))
                .align(Alignment.TopCenter),
            color = Color(style.footerColor.toULong()),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = metrics.sp(10),
                fontWeight = FontWeight.SemiBold
            )
        )
    }
}
