/*
 * Shows a loading dialog made of a heading image, a main image, an animated progress bar with a
 * pulsing coin marker, and a one-line hint, all placed by absolute offsets inside one Box.
 * showLoadingDialog wraps drawLoadingContent in a Dialog at ratio 1. Every size and offset below
 * is a base dp value multiplied by ratio, so one factor resizes the whole layout. The bar fills
 * once per composition, while the coin pulses until the dialog leaves composition.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun showLoadingDialog(
    isShow: Boolean,
    title: String
) {
    // Returning before Dialog removes it from composition, and that is the only way this dialog
    // closes.
    if (!isShow) return

    // onDismissRequest does nothing and back and outside taps are turned off, so only the caller's
    // isShow can hide it.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        drawLoadingContent(title, 1f, Modifier)
    }
}

@Composable
fun drawLoadingContent(title: String, ratio: Float, modifier: Modifier) {
    // TopStart alignment plus explicit offsets means children don't stack. Each one is placed by
    // its own x and y, so moving one does not shift the others.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(id = 2_131_231_228),
            contentDescription = title,
            modifier = Modifier.offset(x = 56.dp * ratio, y = 0.dp * ratio).width(220.dp * ratio).height(56.dp * ratio),
            contentScale = ContentScale.FillBounds
        )
        Image(
            painter = painterResource(id = 2_131_231_227),
            contentDescription = null,
            modifier = Modifier.offset(x = 20.dp * ratio, y = 63.dp * ratio).width(296.dp * ratio).height(154.dp * ratio),
            contentScale = ContentScale.FillBounds
        )
        // The bar is 24 high at y 250, so it ends at 274, which leaves a gap above the hint at
        // 291.
        drawProgressBar(ratio, Modifier.offset(x = 0.dp * ratio, y = 250.dp * ratio))
        Text(
            text = "点击广告或转化广告可获得更多金币哦",
            modifier = Modifier.offset(x = 5.dp * ratio, y = 291.dp * ratio).width(340.dp * ratio).height(28.dp * ratio),
            color = Color.White,
            maxLines = 1,
            style = TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = (20f * ratio).sp,
                lineHeight = (28f * ratio).sp,
                textAlign = TextAlign.Center
            )
        )
    }
}

@Composable
fun drawProgressBar(ratio: Float, modifier: Modifier) {
    // remember keeps one Animatable across recompositions, so the fill continues instead of
    // restarting. A fresh composition, such as showing the dialog again, starts over at 0.08.
    val animatableProgress = remember { Animatable(0.08f) }
    // Keyed on Unit, the fill runs once, linearly from 0.08 to 0.95 over 1400 ms, then holds at
    // 0.95 while the dialog stays open.
    LaunchedEffect(Unit) {
        animatableProgress.animateTo(
            targetValue = 0.95f,
            animationSpec = tween(durationMillis = 1_400, easing = LinearEasing)
        )
    }
    val progressRatio = animatableProgress.value.coerceIn(0.08f, 0.95f)
    // The width is in unscaled units, and ratio is applied only where dp values are built below.
    // At 0.08 it is 26.8, giving a marker offset of 14.8. At 0.95 it is 318.25, giving an offset
    // of 306.25.
    val progressWidth = 335.dp.value * progressRatio
    // The coin sits 12 units behind the end of the filled part and never leaves the track.
    val markerOffset = (progressWidth - 12f).coerceIn(0f, 311f)

    Box(modifier = modifier.width(335.dp * ratio).height(24.dp * ratio), contentAlignment = Alignment.TopStart) {

        // The grey track is 10 high at y 7, so it sits centered in the 24-high box that also holds
        // the 24-high coin.
        Box(
            modifier = Modifier
                .offset(0.dp * ratio, 7.dp * ratio)
                .width(335.dp * ratio)
                .height(10.dp * ratio)
                .clip(RoundedCornerShape(20.dp * ratio))
                .background(Color(0xFFEAEAEA))
        )
        // The red fill is drawn after the track so it paints on top, with the same offset and
        // corner radius.
        Box(
            modifier = Modifier
                .offset(0.dp * ratio, 7.dp * ratio)
                .width((progressWidth * ratio).dp)
                .height(10.dp * ratio)
                .clip(RoundedCornerShape(20.dp * ratio))
                .background(Color(0xFFE94A41))
        )

        // The coin is drawn last so it overlaps the end of the fill.
        drawCoinMarker(ratio, Modifier.offset(x = (markerOffset * ratio).dp, y = 0.dp * ratio).size(24.dp * ratio))
    }
}

@Composable
fun drawCoinMarker(ratio: Float, modifier: Modifier) {
    val infiniteTransition = rememberInfiniteTransition(label = "fuli_loading_coin")
    // Reverse mode swings the scale from 0.96 to 1.06 and back, 760 ms each way, with no end.
    val scale = infiniteTransition.animateFloat(
        initialValue = 0.96f,
        targetValue = 1.06f,
        animationSpec = infiniteRepeatable(
            animation = tween(760, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "coin_pulse"
    ).value

    // scale comes first, so the clip, gradient and border grow and shrink together. Scaling
    // changes only drawing, not the layout slot.
    val markerModifier = modifier
        .scale(scale)
        .clip(CircleShape)
        .background(Brush.radialGradient(listOf(Color(0xFFFFF2A7), Color(0xFFFFC33B), Color(0xFFF88F16))))
        .border(1.dp * ratio, Color(0xFFFFE159), CircleShape)

    Box(modifier = markerModifier, contentAlignment = Alignment.Center) {
        // The glyph's font size and line height follow ratio, so it stays in proportion to the
        // coin.
        Text(
            text = "¥",
            color = Color(0xFFFFE945),
            style = TextStyle(
                fontWeight = FontWeight.Black,
                fontSize = (15f * ratio).sp,
                lineHeight = (16f * ratio).sp,
                textAlign = TextAlign.Center
            )
        )
    }
}
