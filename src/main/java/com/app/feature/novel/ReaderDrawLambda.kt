/*
 * Chooses by kind between three behaviours: a layer fade and rotation taken from a coin keyframe,
 * a dashed accent border, or a bitmap drawn in two strips split at a fraction of its height. For
 * each kind, alpha holds the opacity, the border width in dp or the split fraction, and payload
 * must be the matching ReaderCoinKeyframe, FoodMetrics or ImageBitmap. The secondary constructor
 * sets up the bitmap case.
 */
package com.app.feature.novel

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Dp
import com.zq.zqbao.feature.food.AccentButtonColor
import com.zq.zqbao.feature.food.FoodMetrics

/** Layer and draw lambdas selected by [kind]. */
class ReaderDrawLambda(
  val alpha: Float,
  val payload: Any,
  val kind: Int,
) : Function1<Any, Any> {

  /**
   * Selects the bitmap branch, which any kind other than 0 or 1 also takes.
   */
  constructor(bitmap: ImageBitmap, alpha: Float) : this(alpha, bitmap, 2)

  override fun invoke(scope: Any): Any = when (kind) {
    0 -> {
      (scope as GraphicsLayerScope).alpha             = alpha
      scope.rotationZ         = (payload as ReaderCoinKeyframe).rotation
      Unit
    }
    1 -> {
      val canvasScope  = scope as DrawScope
      val borderPx     = with(canvasScope) { Dp(alpha).toPx() }
      // Half of a stroke lies outside its path, so the rectangle is moved in by half the border
      // width and shrunk by the full width to keep the stroke inside the canvas.
      val halfBorder   = borderPx / 2f
      val topLeft      = Offset(halfBorder, halfBorder)
      val inset        = Size(canvasScope.size.width - borderPx, canvasScope.size.height - borderPx)
      val metrics      = payload as FoodMetrics
      // The corner radius and the dash lengths go through metrics.toDp before toPx: 8 for the
      // corners, and 6 on and 4 off for the dashes.
      val radiusPx     = with(canvasScope) { metrics.toDp(8f).toPx() }
      val radiusBridge = with(canvasScope) { metrics.toDp(8f).toPx() }
      val corner       = CornerRadius(radiusPx, radiusBridge)
      val dashedStroke = Stroke(
        width      = borderPx,
        pathEffect = PathEffect.dashPathEffect(
          floatArrayOf(
            with(canvasScope) { metrics.toDp(6f).toPx() },
            with(canvasScope) { metrics.toDp(4f).toPx() }
          ),
          phase = 0f
        )
      )
      canvasScope.drawRoundRect(
        color        = AccentButtonColor,
        topLeft      = topLeft,
        size         = inset,
        cornerRadius = corner,
        style        = dashedStroke
      )
      Unit
    }
    else -> {
      val drawScope = scope as DrawScope
      val source    = (payload as ImageBitmap).asAndroidBitmap()
      val srcWidth  = source.width
      val srcHeight = source.height
      // At least two source rows are needed so the cut can leave one row on each side; otherwise
      // nothing is drawn.
      if (srcWidth > 0 && srcHeight > 1) {
        // Split the bitmap at the given fraction of its height. The strips
        // overlap by a source row and a few pixels so no seam shows.
        val srcCut  = (srcHeight * alpha).toInt().coerceIn(1, srcHeight - 1)
        // Scales the cut row to the canvas width. For example, a 100 by 200 source on a 300 wide
        // canvas with alpha 0.5 cuts at row 100, which gives scaledH 300, capped at the canvas
        // height.
        val scaledH = (drawScope.size.width / srcWidth * srcCut).coerceAtMost(drawScope.size.height)
        val srcTop  = (srcCut - 1).coerceAtLeast(0)
        val dstTop  = (scaledH - 2f).coerceAtLeast(0f)
        val paint   = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val canvas  = drawScope.drawContext.canvas

        // Draw the top strip, extending slightly past the cut.
        canvas.nativeCanvas.drawBitmap(
          source,
          Rect(0, 0, srcWidth, srcCut),
          RectF(
            0f,
            0f,
            drawScope.size.width,
            (scaledH + 2f).coerceAtMost(drawScope.size.height)
          ),
          paint
        )

        // Draw the bottom strip from just above the cut so the seam is covered.
        if (scaledH < drawScope.size.height) {
          // This draw is skipped when the top strip already reaches the canvas height.
          canvas.nativeCanvas.drawBitmap(
            source,
            Rect(0, srcTop, srcWidth, srcHeight),
            RectF(
              0f,
              dstTop,
              drawScope.size.width,
              drawScope.size.height
            ),
            paint
          )
        }
      }
      Unit
    }
  }
}
