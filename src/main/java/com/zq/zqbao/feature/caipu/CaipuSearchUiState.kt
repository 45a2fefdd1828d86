/*
 * Holds the search screen's keyword, loaded recipe cards, total, paging position and any error;
 * the defaults describe an idle, empty first page of 10.
 */
package com.zq.zqbao.feature.caipu

import com.zq.zqbao.data.remote.model.CaipuRecipeCard

data class CaipuSearchUiState(
    val isLoading: Boolean = false,
    val keyword: String = "",
    val list: List<CaipuRecipeCard> = emptyList<Nothing>(),
    val total: Int = 0,
    val page: Int = 1,
    val pageSize: Int = 10,
    val hasMore: Boolean = false,
    val errorMessage: String? = null,
)
