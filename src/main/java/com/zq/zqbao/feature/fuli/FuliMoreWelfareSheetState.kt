package com.zq.zqbao.feature.fuli

/**
 * Immutable snapshot of the sheet; make updates with copy().
 */
data class FuliMoreWelfareSheetState(
    val visible: Boolean,
    val isLoading: Boolean,
    val items: List<String>,
    val downloadingItemId: Int?,
    val downloadProgress: Int
)
