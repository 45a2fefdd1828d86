/*
 * Pairs a title and icon resource with the click handler it runs.
 */
package com.zq.zqbao.feature.caipumine

internal data class MineAssetAction(
    val title: String,
    val iconRes: Int,
    val onClick: () -> Unit
)
