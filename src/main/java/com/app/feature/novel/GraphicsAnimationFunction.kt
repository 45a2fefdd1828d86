/*
 * One function object whose behaviour is chosen by `kind`, applied to a single `amount` fixed at
 * construction. Kinds 0–2, 14, 15, 17 and 18 write into a `GraphicsLayerScope` and return Unit.
 * Kind 3 returns a copy of `ReaderSettings`, and kind 16 draws into a `DrawScope`. The remaining
 * kinds scale a Float by `amount` into Dp or Sp. The caller must pass a value of the type its kind
 * casts to, or the cast throws `ClassCastException`.
 */
package com.app.feature.novel

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.cos
import kotlin.math.sin

/** 按 kind 分派的一组图形层、绘制与单位换算 lambda。 */
class GraphicsAnimationFunction(
    val amount: Float,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Branches that end in a property assignment yield Unit. The other branches return the new
     * value.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                (value as GraphicsLayerScope).translationY = amount
            }
            1 -> {
                (value as GraphicsLayerScope).translationX = amount
            }
            // Kind 2 shifts by only 8% of `amount`, so an amount of 100f moves the layer 8 px.
            2 -> {
                (value as GraphicsLayerScope).translationX = amount * 0.08f
            }
            3 -> {
                // `copy` leaves the passed settings unchanged and returns a new instance with only
                // `brightness` replaced.
                val keyframe = value as ReaderSettings
                keyframe.copy(brightness = amount)
            }
            4 -> {
                // Kinds 4–12 and 19 do the same thing: a value of 2f with an amount of 12f gives
                // 24.dp.
                val keyframe = value as Float
                (keyframe * amount).dp
            }
            5 -> {
                val keyframe = value as Float
                (keyframe * amount).dp
            }
            6 -> {
                val keyframe = value as Float
                (keyframe * amount).dp
            }
            7 -> {
                val keyframe = value as Float
                (keyframe * amount).dp
            }
            8 -> {
                val keyframe = value as Float
                (keyframe * amount).dp
            }
            9 -> {
                val keyframe = value as Float
                (keyframe * amount).dp
            }
            10 -> {
                val keyframe = value as Float
                (keyframe * amount).dp
            }
            11 -> {
                val keyframe = value as Float
                (keyframe * amount).dp
            }
            12 -> {
                val keyframe = value as Float
                (keyframe * amount).dp
            }
            13 -> {
                // Kind 13 and every kind above 19 give Sp instead of Dp.
                val keyframe = value as Float
                (keyframe * amount).sp
            }
            14 -> {
                val scope = value as GraphicsLayerScope
                scope.rotationZ = amount
                // Kind 14 rotates around the layer's centre.
                scope.transformOrigin = TransformOrigin(0.5f, 0.5f)
            }
            15 -> {
                val scope = value as GraphicsLayerScope
                scope.scaleX = amount
                scope.scaleY = amount
                // Kind 15 scales from the top-left corner, so growth extends right and down.
                scope.transformOrigin = TransformOrigin(0f, 0f)
            }
            16 -> {
                val scope = value as DrawScope
                val center = Offset(scope.size.width / 2f, scope.size.height / 2f)
                // Kind 16 treats `amount` as progress from 0 to 1. At 0.5 the outer ring has
                // radius 54 px, alpha 0.2 and stroke 3.5 px. The 0.2 floor keeps the stroke at
                // least 1.4 px wide.
                val reverseProgress = (1f - amount).coerceIn(0f, 1f)
                val waveColor = Color(0xFFFFF6A6)
                val waveLineRadius = 18f + amount * 72f
                scope.drawCircle(
                    color = waveColor.copy(alpha = reverseProgress * 0.4f),
                    radius = waveLineRadius,
                    center = center,
                    style = Stroke(width = 7f * reverseProgress.coerceAtLeast(0.2f)),
                )

                // The second ring starts only after 12% of progress. At amount 0.56 this gives
                // 0.5, so radius 38 px and alpha 0.17.
                val secondaryWaveIn = ((amount - 0.12f) / 0.88f).coerceIn(0f, 1f)
                val secondaryColor = Color(0xFFFFB12A)
                val secondaryAlpha = 1f - secondaryWaveIn
                scope.drawCircle(
                    color = secondaryColor.copy(alpha = secondaryAlpha * 0.34f),
                    radius = 10f + 56f * secondaryWaveIn,
                    center = center,
                    style = Stroke(width = 5f * secondaryAlpha.coerceAtLeast(0.1f)),
                )

                // The core is a filled disc, since no style is given, that grows from 10 to 22 px
                // while fading out.
                val coreAlpha = (1f - amount).coerceIn(0f, 1f)
                scope.drawCircle(
                    color = Color.White.copy(alpha = coreAlpha * 0.65f),
                    radius = 10f + 12f * amount,
                    center = center,
                )

                val dotColors =
                    listOf(
                        Color(0xFFFFF8B8),
                        Color(0xFFFFB12A),
                        Color(0xFFFF6B1A),
                    )
                // There are 14 dots, spread by a fixed angle step from 0.4 rad. `index % 4` sets
                // the distance factor to 0.72, 0.82, 0.92 or 1.02. For example, index 5 at amount
                // 1 sits 18 + 58 × 0.82 ≈ 65.6 px from the centre.
                for (index in 0 until 14) {
                    val ringRadius = 18f + 58f * amount * (0.72f + 0.1f * (index % 4))
                    val angle = 0.4f + index * 0.44879895f
                    val dotPosition =
                        Offset(
                            x = center.x + cos(angle) * ringRadius,
                            y = center.y + sin(angle) * ringRadius,
                        )
                    // Colour and base size both follow `index % 3`, giving base radii of 3.5, 5.1
                    // and 6.7 px.
                    val colorIndex = index % dotColors.size
                    scope.drawCircle(
                        color = dotColors[colorIndex].copy(alpha = coreAlpha),
                        // The dot shrinks with the travel to 35% of its size (colorIndex * 1.6 + 3.5 px at the start).
                        radius = (colorIndex * 1.6f + 3.5f) * (1f - (1f - 0.35f) * amount.coerceIn(0f, 1f)),
                        center = dotPosition,
                    )
                }
            }
            17 -> {
                val scope = value as GraphicsLayerScope
                val travel = amount
                // Kind 17 grows the scale only until travel reaches 0.35, then holds it at 1.135.
                // Alpha keeps falling, down to 0.22 at travel 1.
                val thrust = travel.coerceAtMost(0.35f)
                scope.alpha = (1f - 0.78f * travel).coerceIn(0f, 1f)
                scope.scaleX = 0.82f + 0.9f * thrust
                scope.scaleY = 0.82f + 0.9f * thrust
            }
            18 -> {
                val scope = value as GraphicsLayerScope
                scope.rotationY = amount
                // Scaling the camera distance by density keeps the perspective of `rotationY`
                // alike across screen densities.
                scope.cameraDistance = 10f * scope.density
            }
            19 -> {
                val keyframe = value as Float
                (keyframe * amount).dp
            }
            else -> {
                val keyframe = value as Float
                (keyframe * amount).sp
            }
        }
}
