/*
 * Describes the more-welfare sheet: visibility, loading, its items and any download in progress.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.FuliMoreConfigItem

data class FuliMoreWelfareSheetState(
    val visible: Boolean,
    val isLoading: Boolean,
    val items: List<FuliMoreConfigItem>,
    val downloadingItemId: Int?,
    val downloadProgress: Int
)
