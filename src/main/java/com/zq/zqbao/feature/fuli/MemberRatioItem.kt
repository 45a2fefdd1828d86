/*
 * Holds the display data for one member tier row: background resource, tier state, ratio text and
 * an optional requirement.
 */
package com.zq.zqbao.feature.fuli

data class MemberRatioItem(
    val backgroundRes: Int,
    val state: MemberTierState,
    val ratioText: String,
    val requirement: String?
)
