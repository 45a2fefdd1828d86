package com.app.feature.novel

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class CenteredOffset(private val packedSize: Long, private val width: Float, private val height: Float) : (Density) -> IntOffset {
    override fun invoke(it: Density): IntOffset {
        // Two floats packed into one long: x in the high 32 bits, y in the low 32 bits
        val x = Float.fromBits((packedSize shr 32).toInt())
        val y = Float.fromBits((packedSize and 0xFFFFFFFFL).toInt())
        // Subtracting half the size centres the box on the point, e.g. x=100, width=40 gives 80.
        return IntOffset(
            (x - this.width / 2f).roundToInt(),
            (y - this.height / 2f).roundToInt()
        )
    }
}
