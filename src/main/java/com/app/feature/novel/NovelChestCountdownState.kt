/*
 * Holds the chest countdown items together with the time they were last updated.
 */
package com.app.feature.novel

data class NovelChestCountdownState(
    val items: List<com.zq.zqbao.feature.fuli.FuliChestCountdownItem>,
    val updatedAt: Long,
)
