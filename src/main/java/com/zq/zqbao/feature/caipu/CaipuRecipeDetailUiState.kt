/*
 * Holds the recipe detail screen state, which starts out loading with an empty detail, no error
 * and nothing being submitted.
 */
package com.zq.zqbao.feature.caipu

import com.zq.zqbao.data.remote.model.CaipuDetailResponse

data class CaipuRecipeDetailUiState(
    val isLoading: Boolean = true,
    val detail: CaipuDetailResponse = CaipuDetailResponse(),
    val errorMessage: String? = null,
    val isCollectSubmitting: Boolean = false,
    val isLikeSubmitting: Boolean = false,
)
