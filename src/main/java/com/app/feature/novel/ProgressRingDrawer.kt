/*
 * Draws a circular progress ring: a faint full circle as the track, then the progress stroke over
 * it in the full color.
 */
package com.app.feature.novel

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class ProgressRingDrawer(
    private val color: Color,
    private val strokeWidth: Float,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val clamped = 1.0f.coerceIn(0f, 1f)
        // The track is the same color at 28% alpha.
        scope.drawCircle(
            color = color.copy(alpha = 0.28f),
            style = Stroke(width = strokeWidth)
        )
        // Values at or above 0.999 draw a closed circle instead of a near-360° arc with rounded
        // caps.
        if (clamped >= 0.999f) {
            scope.drawCircle(color = color, style = Stroke(width = strokeWidth))
        } else if (clamped > 0f) {
            // Starting at -90° puts the arc's origin at twelve o'clock; a value of 0.25 sweeps
            // 90°.
            scope.drawArc(
                color = color,
                startAngle = -90f,
                sweepAngle = clamped * 360f,
                useCenter = false,
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
            )
        }
    }
}
