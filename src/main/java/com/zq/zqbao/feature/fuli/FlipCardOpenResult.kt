/*
 * Plain result holder for a flip-card open, with defaults for every field.
 */
package com.zq.zqbao.feature.fuli

data class FlipCardOpenResult(
    val eventId: Long = 0L,
    val index: Int = -1,
    val digit: String = "",
    val cards: List<FuliFlipCardOpenCard> = emptyList(),
    val completed: Boolean = false,
    val coinAmount: Double = 0.0,
    val source: String = ""
)
