/*
 * Applies one of several effects chosen by kind, with the two floats taking a different meaning in
 * each case: a whole-pixel offset, layer fade and scale, layer rotation and vertical shift, or two
 * tinted rounded rectangles. The caller must pass a scope of the type that kind casts to, or the
 * cast throws.
 */
package com.app.feature.novel

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/** Offset, layer and draw lambdas selected by [kind]. */
class OverlayEffectLambda(
  val alpha: Float,
  val scale: Float,
  val kind: Int,
) : Function1<Any, Any> {

  override fun invoke(scope: Any): Any = when (kind) {
    // Rounds each value to whole pixels, e.g. alpha 3.6 and scale 2.4 give IntOffset(4, 2).
    0 -> (scope as Density).run { IntOffset(alpha.roundToInt(), scale.roundToInt()) }
    1 -> {
      (scope as GraphicsLayerScope).alpha  = alpha
      scope.scaleX  = scale
      scope.scaleY  = scale
      Unit
    }
    2 -> {
      (scope as GraphicsLayerScope).rotationZ    = alpha
      scope.translationY = scale
      Unit
    }
    3 -> {
      val canvasScope = scope as DrawScope
      val borderColor = Color(0xFFCD180B).copy(alpha = 0.32f)
      // Both rectangles fill the whole canvas size with 50 dp corners and are shifted down, one by
      // alpha dp and one by scale dp, with the 0.18 alpha one drawn second.
      val offsetPx    = with(canvasScope) { Dp(alpha).toPx() }
      val outerOffset = Offset(0f, offsetPx)
      val outerSize   = canvasScope.size
      val outerCorner = CornerRadius(
        x = with(canvasScope) { Dp(50f).toPx() },
        y = with(canvasScope) { Dp(50f).toPx() }
      )
      canvasScope.drawRoundRect(
        color        = borderColor,
        topLeft      = outerOffset,
        size         = outerSize,
        cornerRadius = outerCorner
      )
      val borderShadow = Color(0xFFCD180B).copy(alpha = 0.18f)
      val shadowPx     = with(canvasScope) { Dp(scale).toPx() }
      val shadowOffset = Offset(0f, shadowPx)
      val shadowSize   = canvasScope.size
      val shadowCorner = CornerRadius(
        x = with(canvasScope) { Dp(50f).toPx() },
        y = with(canvasScope) { Dp(50f).toPx() }
      )
      canvasScope.drawRoundRect(
        color        = borderShadow,
        topLeft      = shadowOffset,
        size         = shadowSize,
        cornerRadius = shadowCorner
      )
      Unit
    }
    else -> {
      (scope as GraphicsLayerScope).alpha  = alpha
      // Any kind not matched above behaves like kind 1.
      scope.scaleX  = scale
      scope.scaleY  = scale
      Unit
    }
  }
}
