/*
 * One flip card's slot index, whether it has been opened, and its digit text.
 */
package com.zq.zqbao.feature.fuli

data class FuliFlipCardOpenCard(
    val index: Int,
    val opened: Boolean,
    val digit: String
)
