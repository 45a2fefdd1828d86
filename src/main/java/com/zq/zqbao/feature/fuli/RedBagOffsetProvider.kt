/*
 * Maps a Density to an IntOffset by moving the origin up and left by scale times ratio and
 * rounding each axis; origin (100,50), scale 2 and ratio 10 give (80,30).
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

private class RedBagOffsetProvider(
    private val originX: Float,
    private val scale: Float,
    private val ratio: Float,
    private val originY: Float,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val size = scale * ratio
        return IntOffset(
            x = (originX - size).roundToInt(),
            y = (originY - size).roundToInt(),
        )
    }
}
