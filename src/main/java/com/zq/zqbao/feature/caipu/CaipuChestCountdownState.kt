/*
 * Holds a list of chest countdown items with the time they were last updated.
 */
package com.zq.zqbao.feature.caipu

import com.zq.zqbao.feature.fuli.FuliChestCountdownItem

public data class CaipuChestCountdownState(
    val items: List<FuliChestCountdownItem>,
    val updatedAt: Long,
)
