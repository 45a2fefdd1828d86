/*
 * Holds the immutable state of the recipe home screen, which the home view model replaces via copy
 * on each load.
 */
package com.zq.zqbao.feature.caipu

import com.zq.zqbao.data.remote.model.CaipuHotRecommendResponse
import com.zq.zqbao.data.remote.model.CaipuPageResponse
import com.zq.zqbao.data.remote.model.CaipuTodayRecommendItem
import com.zq.zqbao.data.remote.model.CaipuTodayRecommendResponse

/**
 * The defaults set the first state before any response: the today feed starts on page 1 with 8
 * items and todayHasMore true. Each section has its own loading and error fields, so one failed
 * request leaves the other sections' data in place.
 */
data class CaipuRecipeUiState(
    val isLoading: Boolean = false,
    val pageData: CaipuPageResponse = CaipuPageResponse(),
    val todayRecommend: CaipuTodayRecommendResponse = CaipuTodayRecommendResponse(),
    val todayRecommendItems: List<CaipuTodayRecommendItem> = emptyList(),
    val isTodayLoading: Boolean = false,
    val isTodayLoadingMore: Boolean = false,
    val todayHasMore: Boolean = true,
    val todayPage: Int = 1,
    val todayPageSize: Int = 8,
    val todayErrorMessage: String? = null,
    val hotRecommend: CaipuHotRecommendResponse = CaipuHotRecommendResponse(),
    val isHotRefreshing: Boolean = false,
    val hotErrorMessage: String? = null,
    val errorMessage: String? = null
)
