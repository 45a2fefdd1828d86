/*
 * Draws a short hit burst for each red-bag hit: two expanding, fading circles centred on the hit
 * point, and a rising, growing "+N金币" label. Each item has its own linear progress that goes from
 * 0 to 1 over 480 ms. When that progress finishes, the item is handed back through onHit. Hit
 * positions arrive in pixels and are converted to dp with the current density.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RedbagHitEffectLayer(
    rainItems: List<RedbagHitEffect>,
    onHit: (RedbagHitEffect) -> Unit
) {
    // Fills the parent, and every offset below is measured from this box's top-left corner.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val density = LocalDensity.current

        rainItems.forEach { item ->
            key(item.id) {
                // It is remembered inside key(item.id), so each hit keeps its own progress across
                // recompositions and loses it only when its id leaves the list.
                val progress = remember { Animatable(0f) }

                // Keyed on the id, so the animation starts once per item. onHit fires only after
                // the animation completes. If the item leaves composition first, this effect is
                // cancelled and onHit is never called.
                LaunchedEffect(item.id) {
                    progress.animateTo(
                        targetValue = 1f,
                        animationSpec = tween(durationMillis = 480, easing = LinearEasing)
                    )
                    onHit(item)
                }

                // Reading progress.value here makes the layer recompose on every frame while an
                // item is animating.
                val value = progress.value
                val centerXDp = with(density) { item.xPx.toDp() }
                val centerYDp = with(density) { item.yPx.toDp() }

                // The box is centred on the hit by shifting it half its size left and up; e.g. a
                // hit at 200 dp, 300 dp puts the box's corner at 116 dp, 216 dp.
                val ringSize = 168.dp
                Box(
                    modifier = Modifier
                        .offset(x = centerXDp - ringSize / 2, y = centerYDp - ringSize / 2)
                        .size(ringSize),
                    contentAlignment = Alignment.TopStart
                ) {
                    Canvas(modifier = Modifier.fillMaxSize()) {
                        // The radius starts at 28 dp and grows by 18% of the box's smaller side.
                        // With the 168 dp box it ends at 28 + 30.24 = 58.24 dp, while alpha fades
                        // to zero.
                        val radius = 28.dp.toPx() + size.minDimension * 0.18f * value
                        val alpha = (1f - value).coerceIn(0f, 1f)
                        drawCircle(
                            color = Color(0xFFFFD93D).copy(alpha = alpha),
                            radius = radius,
                            center = Offset(size.width / 2f, size.height / 2f)
                        )
                        // The inner core uses 55% of the outer radius and 70% of its alpha.
                        drawCircle(
                            color = Color(0xFFFF9F1C).copy(alpha = alpha * 0.7f),
                            radius = radius * 0.55f,
                            center = Offset(size.width / 2f, size.height / 2f)
                        )
                    }
                }

                // The label sits outside the ring box, so it is positioned directly from the hit
                // centre.
                Text(
                    text = "+${item.coin}金币",
                    modifier = Modifier
                        .offset {
                            with(density) {
                                // The label starts 46 dp left of and 14 dp above the centre, then
                                // rises by value * 42. That amount is in pixels, converted with
                                // toDp only so it can be subtracted from dp, so the full rise is
                                // 42 px at any density.
                                IntOffset(
                                    (centerXDp - 46.dp).roundToPx(),
                                    (centerYDp - 14.dp - (value * 42).toDp()).roundToPx()
                                )
                            }
                        }
                        .graphicsLayer {
                            // The label fades with the rings while scaling from 0.9 to 1.3; e.g.
                            // at value 0.5, alpha is 0.5 and scale is 1.1.
                            alpha = (1f - value).coerceIn(0f, 1f)
                            scaleX = 0.9f + 0.4f * value
                            scaleY = 0.9f + 0.4f * value
                        },
                    color = Color(0xFFFFF4A6),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.ExtraBold,
                    style = TextStyle(
                        shadow = Shadow(
                            color = Color(0xCCB23A00),
                            offset = Offset(0f, 3f),
                            blurRadius = 8f
                        )
                    )
                )
            }
        }
    }
}
