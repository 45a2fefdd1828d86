package com.zq.zqbao.feature.food

import com.zq.zqbao.data.remote.model.FoodPageResponse
import com.zq.zqbao.data.remote.model.FoodRecordsResponse
import com.zq.zqbao.data.remote.model.FoodSearchResponse

/**
 * Deletions are tracked per record id in a set, so several can be pending at once. The other busy
 * states are single booleans.
 */
data class FoodUiState(
    val pageData: FoodPageResponse?,
    val searchData: FoodSearchResponse?,
    val recordsData: FoodRecordsResponse?,
    val localHistoryKeywords: List<String>,
    val selectedDate: String?,
    val loading: Boolean,
    val recordsLoading: Boolean,
    val loadingMoreRecords: Boolean,
    val saving: Boolean,
    val uploadingImage: Boolean,
    val deletingRecordIds: Set<String>,
    val errorMessage: String?,
)
