/*
 * Pairs a guide item with its label, icons and an optional hand resource.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.FuliGuideItem

internal data class QuickGuideUiItem(
    val guide: FuliGuideItem,
    val label: String,
    val iconUrl: String,
    val iconRes: Int,
    val handRes: Int?
)
