/*
 * Draws the sleep feature's rules dialog in Compose: a white rounded card over a dim overlay that
 * fades and scales in once when first shown, listing the rules above a confirm button, with a
 * close button in the card. Both buttons call the same dismiss callback. All sizes go through the
 * design metrics' dp and sp helpers, so the layout scales with them. The confirm button shrinks a
 * little while pressed and shows no ripple.
 */
package com.zq.zqbao.feature.sleep

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppFonts

private val titleColor = Color(0xFF222222)
private val bodyColor = Color(0xFF555555)
private val confirmTextColor = Color(0xFFFA6719)

@Composable
internal fun SleepRuleConfirmButton(
    design: SleepDesignMetrics,
    text: String,
    onClick: () -> Unit,
) {
    // One remembered interaction source is shared by clickable and the pressed-state collector, so
    // the press state follows touches on this box and survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState()
    Box(
        modifier = Modifier
            .size(design.dp(135), design.dp(56))
            .graphicsLayer {
                // Reading the pressed state inside the layer block means a press only redraws the
                // layer, scaling the button to 96% while held.
                val pressScale = if (pressed.value) 0.96f else 1f
                scaleX = pressScale
                scaleY = pressScale
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClickLabel = "好的",
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Blank or whitespace-only text falls back to the default label, so the button never
        // renders empty, while the accessibility click label stays fixed.
        Text(
            if (text.isBlank()) "好的" else text,
            color = confirmTextColor,
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = design.sp(20), fontWeight = FontWeight.Bold),
        )
    }
}

@Composable
fun SleepRulesDialog(
    design: SleepDesignMetrics,
    rules: List<String>,
    confirmText: String,
    onDismiss: () -> Unit,
) {
    // The flag starts false and is set true by the effect after the first composition, so the
    // animated value runs from 0 to 1 over 240 ms instead of starting at 1.
    val progress = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { progress.value = true }
    val enterProgress = animateFloatAsState(
        targetValue = if (progress.value) 1f else 0f,
        animationSpec = tween(240, easing = FastOutSlowInEasing),
        label = "sleep-rules-dialog-enter",
    )
    // The dialog grows from 82% to full size while entering.
    val scale = enterProgress.value * 0.18f + 0.82f
    SleepDimOverlay {
        Box(
            modifier = Modifier
                .offset(design.dp(40), design.dp(170))
                .width(design.dp(295))
                .graphicsLayer {
                    // With progress 0.5 the card is scaled to 0.5 * 0.18 + 0.82 = 0.91 and drawn
                    // at half opacity, and both reach 1 together.
                    scaleX = scale
                    scaleY = scale
                    alpha = enterProgress.value
                }
                .clip(RoundedCornerShape(design.dp(20)))
                .background(Color.White),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = design.dp(20), top = design.dp(23), end = design.dp(20), bottom = design.dp(16)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("活动规则", modifier = Modifier.fillMaxWidth().height(design.dp(24)), color = titleColor, textAlign = TextAlign.Center, style = TextStyle(fontSize = design.sp(16), fontWeight = FontWeight.Bold))
                Spacer(Modifier.height(design.dp(19)))
                // An empty rules list shows the built-in default text. Otherwise each rule becomes
                // its own line, so ["a", "b"] renders as "a\nb".
                Text(rules.takeIf { it.isNotEmpty() }?.joinToString("\n") ?: "睡觉就能赚钱，每晚19:00至次日02:00，可开启睡觉赚钱功能。睡满7个小时最高不超过5万金币。睡醒时记得来领取金币哦～\n快去点击“我要睡了”开启睡觉赚金币哦～", modifier = Modifier.fillMaxWidth(), color = bodyColor, fontFamily = AppFonts.fontFamily, style = TextStyle(fontSize = design.sp(14), fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily, lineHeight = design.sp(20)))
                Spacer(Modifier.height(design.dp(20)))
                // Confirming dismisses the dialog, and a blank confirmText is handled by the
                // button's fallback label.
                SleepRuleConfirmButton(design, confirmText, onDismiss)
            }
            // Placed after the column in the same box, so it draws on top of the card content, and
            // it dismisses just as confirm does.
            SleepOverlayCloseButton(design, closeLeft = 245, contentDescription = "关闭活动规则", onClick = onDismiss)
        }
    }
}
