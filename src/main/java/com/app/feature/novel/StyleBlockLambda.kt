/*
 * Maps an integer kind to a graphics-layer effect driven by one Compose State, used as a lambda
 * for style blocks. Most kinds read the state as a Boolean flag and shrink or fade the layer while
 * it is true. Kinds 8, 12 and 22 and the fallback read it as a number instead. The shared
 * graphicsScale helper casts the argument to GraphicsLayerScope and writes only the values it is
 * given.
 */
package com.app.feature.novel

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class StyleBlockLambda(
    private val state: State<*>,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        // Kinds that call graphicsScale return Unit after changing the layer, while kind 0 returns
        // a DisposeHandler and kind 8 an IntOffset, so callers must expect the result type of
        // their kind. For example, kind 4 with a true state sets scale 0.97 and alpha 0.72, and
        // with a false state sets both back to 1.
        return when (kind) {
            0 -> DisposeHandler(state, 0)
            // Kinds 1, 2 and 5 only scale, so alpha is left untouched.
            1, 2, 5 -> argument.graphicsScale(
                target = if (state.value as Boolean) 0.97f else 1f,
            )
            3 -> argument.graphicsScale(
                target = if (state.value as Boolean) 0.97f else 1f,
                alpha = if (state.value as Boolean) 0.86f else 1f,
            )
            4 -> argument.graphicsScale(
                target = if (state.value as Boolean) 0.97f else 1f,
                alpha = if (state.value as Boolean) 0.72f else 1f,
            )
            6 -> argument.graphicsScale(
                target = if (state.value as Boolean) 0.92f else 1f,
            )
            7 -> argument.graphicsScale(
                alpha = if (state.value as Boolean) 0.75f else 1f,
            )
            // Horizontal offset only; the vertical offset is always zero.
            8 -> IntOffset((state.value as Number).toFloat().roundToInt(), 0)
            9 -> argument.graphicsScale(
                alpha = if (state.value as Boolean) 0.78f else 1f,
            )
            10 -> argument.graphicsScale(
                target = if (state.value as Boolean) 0.96f else 1f,
            )
            11 -> argument.graphicsScale(
                alpha = if (state.value as Boolean) 0.68f else 1f,
            )
            // Here the state value is used directly as the alpha, so it must hold a Number rather
            // than a Boolean.
            12 -> argument.graphicsScale(
                alpha = (state.value as Number).toFloat(),
            )
            13 -> argument.graphicsScale(
                target = if (state.value as Boolean) 0.97f else 1f,
                alpha = if (state.value as Boolean) 0.86f else 1f,
            )
            14 -> argument.graphicsScale(
                target = if (state.value as Boolean) 0.97f else 1f,
                alpha = if (state.value as Boolean) 0.72f else 1f,
            )
            15, 16 -> argument.graphicsScale(
                target = if (state.value as Boolean) 0.97f else 1f,
            )
            17 -> argument.graphicsScale(
                target = if (state.value as Boolean) 0.97f else 1f,
                alpha = if (state.value as Boolean) 0.86f else 1f,
            )
            18 -> argument.graphicsScale(
                target = if (state.value as Boolean) 0.96f else 1f,
            )
            19 -> argument.graphicsScale(
                alpha = if (state.value as Boolean) 0.78f else 1f,
            )
            20 -> argument.graphicsScale(
                alpha = if (state.value as Boolean) 0.72f else 1f,
            )
            21 -> argument.graphicsScale(
                target = if (state.value as Boolean) 0.97f else 1f,
                alpha = if (state.value as Boolean) 0.72f else 1f,
            )
            22 -> argument.graphicsScale(
                alpha = (state.value as Number).toFloat(),
            )
            else -> argument.graphicsScale(
                target = (state.value as Number).toFloat(),
            )
        }
    }
}

// Applies the scale to both axes and then the alpha; values left null are not touched.
private fun Any?.graphicsScale(target: Float? = null, alpha: Float? = null) {
    // Throws ClassCastException if the argument is not a GraphicsLayerScope; every kind except 0
    // and 8 passes through this cast.
    val scope = this as GraphicsLayerScope
    if (target != null) {
        scope.scaleX = target
        scope.scaleY = target
    }
    if (alpha != null) {
        scope.alpha = alpha
    }
}
