package com.zq.zqbao.feature.food

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange

// 拖动时消费事件，并把偏移量限制在 [-maxOffset, 0] 之间
fun dragOffsetHandler(
    maxOffset: Float,
    offset: MutableState<Float>
): (PointerInputChange, Float) -> Unit = { change, dragAmount ->
    change.consume()
    offset.value = (offset.value + dragAmount).coerceIn(-maxOffset, 0f)
}
