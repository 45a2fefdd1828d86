/*
 * Holds remaining seconds for the sleep and chest-list countdowns, the chest items and updatedAt.
 */
package com.zq.zqbao.feature.fuli

data class FuliCountdownState(
    val sleepRemainingSeconds: Long,
    val chestItems: List<FuliChestCountdownItem>,
    val chestListRemainingSeconds: Long,
    val updatedAt: Long
)
