package com.zq.zqbao.feature.food

import androidx.compose.ui.geometry.Offset

/** A chip's tap (kind 1) or long press (kind 0): hands the chip's label to [callback] (TapGestureHandler). */
internal class LabelTapCallback(
    private val kind: Int,
    private val label: String,
    private val callback: (String) -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) = callback(label)
}
