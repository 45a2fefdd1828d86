/*
 * Describes the primary button's label, hint line, background variant and whether it accepts taps.
 */
package com.zq.zqbao.feature.eat

data class EatPrimaryActionUiState(
    val text: String,
    val hintText: String,
    val visualState: EatPrimaryVisualState,
    val enabled: Boolean
)
