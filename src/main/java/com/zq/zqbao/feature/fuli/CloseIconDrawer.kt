package com.zq.zqbao.feature.fuli

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Draws a popup's close icon into its canvas: a white ring with a cross. [kind] names the popup
 * (11 is the WeChat group dialog); all draw the same icon.
 */
class CloseIconDrawer(private val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val stroke = size.minDimension * 0.06f
        val radius = size.minDimension / 2f - stroke
        drawCircle(Color.White, radius = radius, style = Stroke(width = stroke))
        val arm = radius * 0.45f
        drawLine(Color.White, Offset(center.x - arm, center.y - arm), Offset(center.x + arm, center.y + arm), stroke, StrokeCap.Round)
        drawLine(Color.White, Offset(center.x + arm, center.y - arm), Offset(center.x - arm, center.y + arm), stroke, StrokeCap.Round)
    }
}
