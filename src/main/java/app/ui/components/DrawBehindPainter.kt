/*
 * Wraps a Painter as a (DrawScope) -> Unit function that paints it stretched over the scope's full
 * current size; both mode branches draw it identically.
 */
package app.ui.components

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

class DrawBehindPainter(
    val painter: Painter,
    val mode: Int
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        when (mode) {
            0 -> {
                with(painter) {
                    scope.draw(scope.size)
                }
            }
            else -> {
                with(painter) {
                    scope.draw(scope.size)
                }
            }
        }
    }
}
