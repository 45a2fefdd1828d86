/*
 * Compose UI for a reward-video loading state. A gate composable shows a dialog that cannot be
 * dismissed, or shows nothing when hidden. The content is laid out in fixed design units measured
 * from the top-left corner, and every dp and sp is multiplied by scale. Inside it, a progress bar
 * holds an Animatable that a coroutine drives once the bar enters composition. The bar clamps that
 * value to size its red fill and to place a coin marker, which pulses on its own infinite
 * transition.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zq.zqbao.R

@Composable
fun RewardVideoLoadingDialog(
    show: Boolean,
    text: String
) {
    // Returning early removes the Dialog from composition, so hiding it also discards any state
    // remembered inside.
    if (!show) return

    // The empty dismiss callback and the disabled back and outside-tap options mean the dialog
    // closes only when the caller passes show = false.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        LoadingDialogContent(text)
    }
}

/**
 * Children sit at fixed offsets from the top-left corner rather than in a row or column, so
 * changing one offset never moves the others.
 */
@Composable
fun RewardVideoLoadingContent(
    text: String,
    scale: Float,
    modifier: Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // FillBounds stretches the drawable to exactly the scaled box, ignoring its aspect ratio.
        // The caller's text doubles as the accessibility description.
        Image(
            painter = painterResource(id = R.drawable.tm_loading_bg),
            contentDescription = text,
            modifier = Modifier
                .offset(x = 56.dp * scale, y = 0.dp * scale)
                .width(220.dp * scale)
                .height(56.dp * scale),
            contentScale = ContentScale.FillBounds
        )

        Image(
            painter = painterResource(id = R.drawable.tm_loading_ui_bg),
            contentDescription = null,
            modifier = Modifier
                .offset(x = 20.dp * scale, y = 63.dp * scale)
                .width(296.dp * scale)
                .height(154.dp * scale),
            contentScale = ContentScale.FillBounds
        )

        // The bar is 335 units wide and 24 tall, so it occupies y 250 to 274, just above the
        // caption at 291.
        RewardVideoLoadingProgressBar(
            scale = scale,
            modifier = Modifier
                .offset(x = 0.dp * scale, y = 250.dp * scale)
        )

        // The font size and line height scale with the box, so the single line keeps its
        // proportions at any scale.
        Text(
            text = "点击广告或转化广告可获得更多金币哦",
            modifier = Modifier
                .offset(x = 5.dp * scale, y = 291.dp * scale)
                .width(340.dp * scale)
                .height(28.dp * scale),
            color = Color.White,
            style = TextStyle(
                fontSize = 20.sp * scale,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp * scale
            ),
            maxLines = 1
        )
    }
}

@Composable
fun RewardVideoLoadingProgressBar(
    scale: Float,
    modifier: Modifier
) {
    // The start value 0.08 equals the lower clamp below, so the fill never jumps on the first
    // frame.
    val progress = remember { Animatable(0.08f) }

    // A Unit key runs the coroutine once per entry into composition. Reopening the dialog builds a
    // fresh Animatable and restarts from 0.08.
    LaunchedEffect(Unit) {
        AnimatedProgressCoroutine(progress)
    }

    // Example: 0.5 gives a fill of 167.5 and a coin at 155.5. The range 0.08 to 0.95 keeps the
    // fill between 26.8 and 318.25 units.
    val current = progress.value.coerceIn(0.08f, 0.95f)
    val progressWidth = 335f * current
    // Centers the 24-wide coin on the end of the filled part, kept inside the track.
    val coinX = (progressWidth - 12f).coerceIn(0f, 335f - 24f)

    Box(
        modifier = modifier
            .width(335.dp * scale)
            .height(24.dp * scale),
        contentAlignment = Alignment.TopStart
    ) {
        // The grey track is 10 tall at y 7, which centres it in the 24-tall bar, since (24 − 10) /
        // 2 = 7.
        Box(
            modifier = Modifier
                .offset(x = 0.dp * scale, y = 7.dp * scale)
                .width(335.dp * scale)
                .height(10.dp * scale)
                .clip(RoundedCornerShape(20.dp * scale))
                .background(Color(0xFFEAEAEA))
        )

        // The fill shares the track's offset and corner radius, so it overlays the left part of
        // the track exactly.
        Box(
            modifier = Modifier
                .offset(x = 0.dp * scale, y = 7.dp * scale)
                .width(progressWidth.dp * scale)
                .height(10.dp * scale)
                .clip(RoundedCornerShape(20.dp * scale))
                .background(Color(0xFFE94A41))
        )

        // Declared last, the coin draws above both bars.
        RewardVideoLoadingCoinMarker(
            scale = scale,
            modifier = Modifier
                .offset(x = coinX.dp * scale, y = 0.dp * scale)
                .size(24.dp * scale)
        )
    }
}

@Composable
fun RewardVideoLoadingCoinMarker(
    scale: Float,
    modifier: Modifier
) {
    val transition = rememberInfiniteTransition(label = "reward_video_loading_coin")
    // The scale swings from 0.96 to 1.06 and back, taking 760 ms each way, so one full pulse lasts
    // 1520 ms.
    val pulse by transition.animateFloat(
        initialValue = 0.96f,
        targetValue = 1.06f,
        animationSpec = infiniteRepeatable(
            animation = tween(760, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "coin_pulse"
    )

    // The scale modifier only changes how the coin is drawn, not its 24-unit layout size. At its
    // peak the coin spills about 6% past its box.
    Box(
        modifier = modifier
            .scale(pulse)
            .clip(CircleShape)
            .background(
                Brush.radialGradient(
                    listOf(
                        Color(0xFFFFF2A7),
                        Color(0xFFFFC33B),
                        Color(0xFFF88F16)
                    )
                )
            )
            .border(
                width = 1.dp * scale,
                color = Color(0xFFFFE159),
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "¥",
            color = Color(0xFFFFE945),
            style = TextStyle(
                fontSize = 15.sp * scale,
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp * scale
            )
        )
    }
}
