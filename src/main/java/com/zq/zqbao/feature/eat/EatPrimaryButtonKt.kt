/*
 * Draws the eat page's primary action as a fixed-position image button sized through
 * EatDesignMetrics. The background drawable follows the action's visual state, a white label sits
 * on top, and an optional hint line floats above. Taps reach onClick only when the action is
 * enabled; while pressed, the button shrinks slightly instead of showing a ripple.
 */
package com.zq.zqbao.feature.eat

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.interaction.collectIsPressedAsState

@Composable
fun EatPrimaryButton(
    action: EatPrimaryActionUiState,
    metrics: EatDesignMetrics,
    onClick: () -> Unit
) {
    // One interaction source is shared by clickable and the pressed-state reader, so the scale
    // below reacts to the same presses that trigger onClick.
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    // The when has no else branch, so adding a visual state will not compile until it is given a
    // drawable here.
    val bg = when (action.visualState) {
        EatPrimaryVisualState.CLAIMED -> 2131230947
        EatPrimaryVisualState.PENDING -> 2131230948
        EatPrimaryVisualState.DISABLED -> 2131230956
        EatPrimaryVisualState.CLAIMABLE -> 2131230954
    }

    Box(
        modifier = Modifier
            .offset(metrics.dp(80), metrics.dp(562))
            .size(metrics.dp(215), metrics.dp(71))
            .graphicsLayer {
                // Reading pressed inside graphicsLayer only redraws the layer, with no relayout; a
                // disabled button has no clickable feeding the interaction source, so it never
                // shrinks.
                val scale = if (pressed) 0.96f else 1f
                scaleX = scale
                scaleY = scale
            }
            .then(
                if (action.enabled) {
                    // With indication set to null there is no ripple, so the 0.96 scale is the
                    // only press feedback; onClickLabel reuses the label for accessibility
                    // services.
                    Modifier.clickable(
                        interactionSource = interaction,
                        indication = null,
                        role = Role.Button,
                        onClickLabel = action.text,
                        onClick = onClick
                    )
                } else {
                    // A disabled action gets neither click handling nor the Button role.
                    Modifier
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The hint's centre sits 42 above the button's centre, so its 34-high box spans 59 to 25
        // above centre while the button's top edge is 35.5 above. It is also 260 wide against the
        // button's 215, so it runs past both sides.
        if (!action.hintText.isBlank()) {
            Text(
                text = action.hintText,
                color = Color.White,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = metrics.sp(14),
                    fontWeight = FontWeight.Medium
                ),
                modifier = Modifier
                    .offset(y = -metrics.dp(42))
                    .size(metrics.dp(260), metrics.dp(34))
            )
        }
        // Box children draw in order, so this image paints over any part of the hint that overlaps
        // it. FillBounds stretches the drawable to the 215 by 71 box.
        Image(
            painter = painterResource(id = bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // Drawn last, so it sits on the image; dropping the font padding and shifting the text up
        // 5 keeps the label optically centred on the artwork.
        Text(
            text = action.text,
            color = Color.White,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = metrics.sp(16),
                fontWeight = FontWeight.Bold,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            modifier = Modifier.offset(y = -metrics.dp(5))
        )
    }
}
