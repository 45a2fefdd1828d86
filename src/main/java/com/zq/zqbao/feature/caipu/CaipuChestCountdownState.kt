package com.zq.zqbao.feature.caipu

/**
 * As a data class, two states with equal items but different updatedAt values still compare
 * unequal.
 */
public data class CaipuChestCountdownState(
    val items: List<CaipuVideoItem>,
    val updatedAt: Long,
)
