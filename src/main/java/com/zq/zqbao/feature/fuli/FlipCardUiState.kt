/*
 * Immutable state of one flip card: index, two image resources, label, digit and three flags.
 */
package com.zq.zqbao.feature.fuli

data class FlipCardUiState(
    val index: Int,
    val imageRes: Int,
    val frontImageRes: Int,
    val label: String,
    val digit: String,
    val isMax: Boolean,
    val isOpened: Boolean,
    val isActive: Boolean,
)
