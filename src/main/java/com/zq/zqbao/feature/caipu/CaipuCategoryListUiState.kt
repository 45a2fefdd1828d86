/*
 * Immutable snapshot of one category's paged recipe list, with separate flags for the first load,
 * paging and refresh, and the last error.
 */
package com.zq.zqbao.feature.caipu

import com.zq.zqbao.data.remote.model.CaipuCategoryInfo
import com.zq.zqbao.data.remote.model.CaipuRecipeCard

data class CaipuCategoryListUiState(
    val isLoading: Boolean,
    val isLoadingMore: Boolean,
    val isRefreshing: Boolean,
    val category: CaipuCategoryInfo,
    val list: List<CaipuRecipeCard>,
    val total: Int,
    val page: Int,
    val pageSize: Int,
    val hasMore: Boolean,
    val errorMessage: String?,
)
