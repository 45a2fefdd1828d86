/*
 * Returns a graphics-layer block that sets scale and alpha from the pressed flag, enabled flag and
 * variant, reading pressedState each time the block runs.
 */
package com.zq.zqbao.feature.sleep

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

// 按压时缩小；variant 0 未启用时略透明，其余变体未启用时变暗且不缩放
internal fun PressScaleEffect(
    pressedState: State<Boolean>,
    variant: Int,
    enabled: Boolean
): (GraphicsLayerScope) -> Unit {
    return when (variant) {
        0 -> { {
            it.scaleX = if (pressedState.value) 0.97f else 1f
            it.scaleY = if (pressedState.value) 0.97f else 1f
            it.alpha = if (enabled) 1f else 0.96f
        } }
        else -> { {
            // Unlike variant 0, a disabled control here never shrinks, because scaling needs both
            // enabled and pressed.
            val active = enabled && pressedState.value
            it.scaleX = if (active) 0.97f else 1f
            it.scaleY = if (active) 0.97f else 1f
            it.alpha = when {
                !enabled -> 0.72f
                pressedState.value -> 0.86f
                else -> 1f
            }
        } }
    }
}
