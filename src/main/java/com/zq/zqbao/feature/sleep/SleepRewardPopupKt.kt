/*
 * Compose pieces of a sleep reward popup, drawn inside SleepDimOverlay. On first composition a 240
 * ms tween fades the popup in and scales it up. The content is a title, an amount line, coin art,
 * a video button that calls onVideo and a dismiss button that calls onExit. Each child is placed
 * at a fixed design offset inside a TopStart box, with every position and font size passed through
 * metrics.dp and metrics.sp. Both buttons shrink to 95% while pressed, driven by their own
 * remembered interaction source.
 */
package com.zq.zqbao.feature.sleep

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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

internal val SleepRewardHighlightColor = Color(0xFFFFE8A8)
internal val SleepRewardAccentColor = Color(0xFFFF4800)
internal val SleepRewardVideoButtonColor = Color(0xFFFF651C)

@Composable
internal fun SleepRewardVideoButton(
    text: String,
    metrics: SleepDesignMetrics,
    action: () -> Unit,
) {
    // Remembered so one instance survives recomposition; otherwise the pressed state would be lost
    // on each recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Order matters here: clip comes before background so the fill gets the round corners, and
    // clickable has a null indication, so the press scale is the only touch feedback.
    Box(
        modifier = Modifier
            .offset(metrics.dp(58), metrics.dp(283))
            .size(metrics.dp(212), metrics.dp(50))
            .clip(RoundedCornerShape(metrics.dp(25)))
            .background(SleepRewardVideoButtonColor)
            .graphicsLayer {
                // pressed is read inside the layer block, so a press change re-runs only this
                // block; holding the button shrinks the 212 x 50 design box to about 201.4 x 47.5.
                val pressedScale = if (pressed) 0.95f else 1f
                scaleX = pressedScale
                scaleY = pressedScale
            }
            .clickable(interactionSource, null, onClickLabel = text, role = Role.Button, onClick = action),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color.White,
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = metrics.sp(18), fontWeight = FontWeight.Bold)
        )
    }
}

@Composable
internal fun SleepRewardDismissButton(
    metrics: SleepDesignMetrics,
    action: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Unlike the video button, this one has no clip or background, so only its white text shows.
    // The fixed label is used both as the visible text and as the click label.
    Box(
        modifier = Modifier
            .offset(metrics.dp(64), metrics.dp(340))
            .size(metrics.dp(200), metrics.dp(40))
            .graphicsLayer {
                val pressedScale = if (pressed) 0.95f else 1f
                scaleX = pressedScale
                scaleY = pressedScale
            }
            .clickable(interactionSource, null, onClickLabel = "放弃翻倍，立即领取", role = Role.Button, onClick = action),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "放弃翻倍，立即领取",
            color = Color.White,
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = metrics.sp(12), fontWeight = FontWeight.Medium)
        )
    }
}

@Composable
internal fun SleepRewardVideoPopup(
    uiState: SleepRewardPopupUiState,
    metrics: SleepDesignMetrics,
    onVideo: () -> Unit,
    onExit: () -> Unit,
) {
    // Starts false so the first frame renders at progress 0. The LaunchedEffect runs once per
    // entry into composition and sets it to true, which starts the tween.
    var enter by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        enter = true
    }
    val enterProgress by animateFloatAsState(
        targetValue = if (enter) 1f else 0f,
        animationSpec = tween(durationMillis = 240, easing = FastOutSlowInEasing),
        label = "sleep-reward-popup-enter",
    )
    // Maps progress 0..1 onto scale 0.84..1.0; at the halfway point, 0.84 + 0.5 * 0.16 = 0.92.
    val scale = 0.84f + enterProgress * 0.16f
    SleepDimOverlay {
        // The height is visibleHeight times scale, turned straight into dp without going through
        // metrics.dp. Later children draw over earlier ones, because all of them are offset from
        // the top start.
        Box(
            modifier = Modifier
                .size(metrics.dp(375), (metrics.visibleHeight * metrics.scale).dp)
                .graphicsLayer {
                    // Scale and alpha are applied to the whole layer, so the text, coin and both
                    // buttons grow and fade together.
                    scaleX = scale
                    scaleY = scale
                    alpha = enterProgress
                },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "再听11分钟奖励翻倍!",
                color = Color.White,
                textAlign = TextAlign.Center,
                style = TextStyle(fontSize = metrics.sp(24), fontWeight = FontWeight.Bold),
                modifier = Modifier
                    .offset(metrics.dp(36), metrics.dp(155))
                    .size(metrics.dp(256), metrics.dp(45))
            )
            // The amount box spans design y 209 to 235. The coin art, drawn later, starts at y
            // 228, so it covers the bottom strip of this box.
            Text(
                text = uiState.amountText,
                color = Color(0xFFFDFF57),
                textAlign = TextAlign.Center,
                style = TextStyle(fontSize = metrics.sp(14), fontWeight = FontWeight.Bold),
                modifier = Modifier
                    .offset(metrics.dp(120), metrics.dp(209))
                    .size(metrics.dp(140), metrics.dp(26))
            )
            RewardCoinBurst(metrics)
            SleepRewardVideoButton(
                text = uiState.primaryText,
                metrics = metrics,
                action = onVideo,
            )
            // The video button ends at design y 333 (283 + 50), and this button starts at 340,
            // leaving a 7-unit gap.
            SleepRewardDismissButton(
                metrics = metrics,
                action = onExit,
            )
        }
    }
}

/** The coin art between the popup's text and its buttons. */
@Composable
internal fun RewardCoinBurst(metrics: SleepDesignMetrics) {
    // FillBounds stretches the drawable to the exact 152 x 38 box whatever its aspect ratio. A
    // null description leaves the image out of accessibility.
    Image(
        painter = painterResource(R.drawable.bef_render_sleep_reward_coin),
        contentDescription = null,
        contentScale = ContentScale.FillBounds,
        modifier = Modifier
            .offset(metrics.dp(88), metrics.dp(228))
            .size(metrics.dp(152), metrics.dp(38))
    )
}
