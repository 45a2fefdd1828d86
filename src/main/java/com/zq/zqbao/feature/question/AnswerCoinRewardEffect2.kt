/*
 * Draws a one-shot coin reward animation: a "+N金币" label plus a small group of coin images that
 * fly along arcs. One Animatable runs from 0 to 1, and every alpha, scale and position is worked
 * out from it on each frame. Each coin reads its timing and path from a fixed spec list, and its
 * offset, eased and linear progress decide where it is drawn. A new effect token restarts the
 * whole run, and the overlay calls onFinished once it has hidden itself.
 */
package com.zq.zqbao.feature.question

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.R
import kotlinx.coroutines.delay

/**
 * The start and end points are fractions of the overlay width (x) and of bodyWidth below bodyTop
 * (y). delayProgress is the share of the global timeline a coin waits before it starts.
 */
private val coinParticles =
    listOf(
        CoinRewardParticleSpec(
            0.5f,
            0.555f,
            0.23f,
            0.116f,
            -16f,
            0.92f,
            0f,
        ),
        CoinRewardParticleSpec(
            0.452f,
            0.535f,
            0.206f,
            0.132f,
            8f,
            0.82f,
            0.05f,
        ),
        CoinRewardParticleSpec(
            0.548f,
            0.54f,
            0.254f,
            0.101f,
            27f,
            0.88f,
            0.08f,
        ),
        CoinRewardParticleSpec(
            0.486f,
            0.606f,
            0.222f,
            0.128f,
            -5f,
            1.02f,
            0.13f,
        ),
        CoinRewardParticleSpec(
            0.525f,
            0.5f,
            0.24f,
            0.108f,
            54f,
            0.76f,
            0.16f,
        ),
    )

/**
 * The progress and visibility state are keyed on effect.token, so a new token resets both and the
 * LaunchedEffect plays again from zero.
 */
@Composable
fun AnswerCoinRewardEffectOverlay(
    effect: AnswerCoinRewardEffect,
    onFinished: () -> Unit,
    modifier: Modifier,
) {
    val progress = remember(effect.token) { Animatable(0f) }
    var visible by remember(effect.token) { mutableStateOf(true) }

    LaunchedEffect(effect.token) {
        visible = true
        // Snap back to 0 so a restarted effect never resumes partway through the run.
        progress.snapTo(0f)
        progress.animateTo(
            targetValue = 1f,
            animationSpec = androidx.compose.animation.core.tween(
                durationMillis = 2500,
                easing = FastOutSlowInEasing
            ),
        )
        // The short pause after the 2500 ms tween keeps the faded end state on screen. onFinished
        // is then called about 2.68 s after the start.
        delay(180)
        visible = false
        onFinished()
    }

    // Once hidden, nothing is composed, even if the caller keeps this overlay in the tree.
    if (!visible) return

    BoxWithConstraints(modifier = modifier) {
        val coinPainter = painterResource(R.drawable.ic_coin)
        val bodyWidth = maxWidth * 0.6933333f
        val particleSize = maxWidth * 0.112f
        val statusTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        // Coin and label positions are measured from 57dp below the status bar inset, so they
        // clear the bar on any device.
        val bodyTop = 57.dp + statusTop
        val animatedProgress = progress.value
        // The label fades in over the first 18% of the run and fades out between 0.5 and 0.72. For
        // example, progress 0.09 gives 0.5, 0.61 gives 0.5, and anything past 0.72 clamps to 0.
        val contentAlpha = when {
            animatedProgress < 0.18f -> animatedProgress / 0.18f
            animatedProgress > 0.5f -> 1f - ((animatedProgress - 0.5f) / 0.22f)
            else -> 1f
        }.coerceIn(0f, 1f)
        // The label shrinks from 1.06 at the start to 0.9 at the end.
        val summaryScale = (0.9f + (1f - animatedProgress).coerceIn(0f, 1f) * 0.16f)
        // The label drifts upward by 4% of bodyWidth over the run.
        val summaryOffsetY = bodyWidth * (0.47f - 0.04f * animatedProgress) + bodyTop

        Text(
            text = "+${effect.coinAmount.coerceAtLeast(0.0).toLong()}金币",
            color = Color(0xFFFFF4A8),
            fontSize = 26.sp,
            fontWeight = FontWeight.Black,
            style = TextStyle(
                shadow = Shadow(
                    color = Color(0xCC8A2C00),
                    offset = androidx.compose.ui.geometry.Offset(x = 0f, y = 4f),
                    blurRadius = 10f,
                )
            ),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = summaryOffsetY)
                .graphicsLayer {
                    alpha = contentAlpha
                    scaleX = summaryScale
                    scaleY = summaryScale
                }
        )

        // localProgress rescales the global progress to the part after the coin's delay. For a
        // delayProgress of 0.1 and a global progress of 0.55, it is 0.45 / 0.9 = 0.5.
        coinParticles.forEach { particle ->
            val localProgress = ((animatedProgress - particle.delayProgress) / (1f - particle.delayProgress))
                .coerceIn(0f, 1f)
            // Each coin fades in over its first 18% and out over its last 16%. It stays invisible
            // until its delay has passed.
            val alpha = when {
                localProgress <= 0f -> 0f
                localProgress < 0.18f -> localProgress / 0.18f
                localProgress > 0.84f -> 1f - ((localProgress - 0.84f) / 0.16f)
                else -> 1f
            }.coerceIn(0f, 1f)
            val easedProgress = FastOutSlowInEasing.transform(localProgress)
            val x = maxWidth * (particle.startXRatio + (particle.endXRatio - particle.startXRatio) * easedProgress)
            // The arc lift uses linear progress, not the eased value. It peaks at localProgress
            // 0.5, raising the coin by 7.5% of bodyWidth, and it is zero at both ends.
            val eased = localProgress
            val y = bodyTop +
                    bodyWidth * (particle.startYRatio + (particle.endYRatio - particle.startYRatio) * easedProgress) -
                    bodyWidth * 0.075f * kotlin.math.sin(eased * Math.PI).toFloat()
            // The offset subtracts half of particleSize, so x and y mark the centre of each coin
            // image.
            Image(
                painter = coinPainter,
                contentDescription = null,
                modifier = Modifier
                    .offset(
                        x = x - (particleSize * 0.5f),
                        y = y - (particleSize * 0.5f),
                    )
                    .size(particleSize)
                    .graphicsLayer {
                        this.alpha = alpha
                        // Rotation builds up to the coin's full rotationZ by the end of its path.
                        rotationZ = particle.rotationZ * easedProgress
                        // Scale grows from 72% to 100% of the coin's spec scale.
                        scaleX = particle.scale * (0.72f + localProgress * 0.28f)
                        scaleY = particle.scale * (0.72f + localProgress * 0.28f)
                    },
            )
        }
    }
}
