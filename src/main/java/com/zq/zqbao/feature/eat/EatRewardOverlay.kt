/*
 * Draws a full-screen dimmed reward popup that scales and fades in once when it enters
 * composition, showing the reward amount over decorative images with a video button and a dismiss
 * button. EatRewardOverlay reads amountText and primaryText from EatRewardUiState and passes the
 * two callbacks unchanged to the button composables. It keeps no state beyond its enter flag.
 * Every position and size goes through metrics.dp or metrics.sp, and children are placed with
 * absolute offsets inside a fixed 329 by 380 box rather than by a layout. Each button tracks its
 * own press state through a remembered MutableInteractionSource.
 */
@file:JvmName("EatRewardOverlay")

package com.zq.zqbao.feature.eat

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import com.zq.zqbao.R

@Composable
internal fun EatRewardOverlay(
    reward: EatRewardUiState,
    metrics: EatDesignMetrics,
    onVideoClick: () -> Unit,
    onDismissClick: () -> Unit
) {
    // visible starts false and the LaunchedEffect keyed on Unit flips it to true after the first
    // composition, so the animation target moves from 0 to 1 and the entrance plays once each time
    // the overlay enters composition.
    var visible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { visible = true }
    // progress runs from 0 to 1 over 240 ms and drives both scale and alpha. For example, at
    // progress 0.5 the popup is at scale 0.92 and half opacity.
    val progress by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(durationMillis = 240, easing = FastOutSlowInEasing),
        label = "eat-reward-popup-enter"
    )
    // Popup grows from 84% to full size as the enter animation runs.
    val popupScale = 0.84f + progress * 0.16f

    // TopStart alignment means every offset below is measured from the top-left corner of the
    // screen and then of the popup box.
    Box(modifier = Modifier.fillMaxSize().background(overlayColor), contentAlignment = Alignment.TopStart) {
        Box(
            modifier = Modifier.offset(x = metrics.dp(24), y = metrics.dp(200)).size(width = metrics.dp(329), height = metrics.dp(380)).graphicsLayer {
                scaleX = popupScale
                scaleY = popupScale
                alpha = progress
            },
            contentAlignment = Alignment.TopStart
        ) {
            // Children paint in declaration order, so the rays sit beneath the capsule, the badge
            // and the buttons.
            Image(
                painter = painterResource(R.drawable.eat_reward_popup_rays),
                contentDescription = null,
                modifier = Modifier.offset(x = metrics.dp(46), y = metrics.dp(82)).size(metrics.dp(235)),
                contentScale = ContentScale.FillBounds
            )
            Image(
                painter = painterResource(R.drawable.eat_reward_capsule_background),
                contentDescription = null,
                modifier = Modifier.offset(x = metrics.dp(88), y = metrics.dp(0)).size(width = metrics.dp(152), height = metrics.dp(38)),
                contentScale = ContentScale.FillBounds
            )
            // A corner radius of 14 on a height of 28 gives the badge fully rounded ends.
            Box(
                modifier = Modifier.offset(x = metrics.dp(112), y = metrics.dp(51)).size(width = metrics.dp(105), height = metrics.dp(28)).clip(RoundedCornerShape(metrics.dp(14))).background(badgeColor),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = reward.amountText,
                    color = titleColor,
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontSize = metrics.sp(16), fontWeight = FontWeight.Bold)
                )
            }
            // Both buttons position themselves with their own offsets, measured from this popup
            // box's top-left corner.
            EatRewardVideoButton(reward.primaryText, metrics, onVideoClick)
            EatRewardDismissButton(metrics, onDismissClick)
        }
    }
}

@Composable
fun EatRewardVideoButton(label: String, metrics: EatDesignMetrics, onClick: () -> Unit) {
    // The same interaction source feeds clickable and the pressed state, so pressed reflects
    // touches on this button only. With indication null, the scale change is the only press
    // feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()

    Box(
        modifier = Modifier
            .offset(x = metrics.dp(58), y = metrics.dp(283))
            .size(width = metrics.dp(212), height = metrics.dp(50))
            .clip(RoundedCornerShape(metrics.dp(25)))
            .background(buttonColor)
            .graphicsLayer {
                // Because pressed is read inside the graphicsLayer block, a press change updates
                // the layer without recomposing the Box.
                val scale = if (pressed) 0.97f else 1f
                scaleX = scale
                scaleY = scale
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClickLabel = label,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = Color.White,
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = metrics.sp(18), fontWeight = FontWeight.Bold)
        )
    }
}

@Composable
fun EatRewardDismissButton(metrics: EatDesignMetrics, onClick: () -> Unit) {
    // This button has no background or clip. Its only press feedback is dropping alpha to 0.72,
    // read inside graphicsLayer in the same way.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    Box(
        modifier = Modifier
            .offset(x = metrics.dp(64), y = metrics.dp(340))
            .size(width = metrics.dp(200), height = metrics.dp(40))
            .graphicsLayer { alpha = if (pressed) 0.72f else 1f }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClickLabel = "放弃翻倍，立即领取",
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // The visible text and the onClickLabel above are the same fixed string, so both must be
        // edited together.
        Text(
            text = "放弃翻倍，立即领取",
            color = Color.White,
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = metrics.sp(12), fontWeight = FontWeight.Medium)
        )
    }
}

/**
 * These colours are ARGB. The overlay's alpha byte 0xB3 leaves the screen behind partly visible,
 * while the other three colours are fully opaque.
 */
private val overlayColor = Color(0xB3000000)
private val badgeColor = Color(0xFFFFE8A8)
private val titleColor = Color(0xFFFF4B1D)
private val buttonColor = Color(0xFFFF651C)
