/*
 * Holds the immutable state of the food screen: page, search and records responses, local history
 * keywords and the selected date. Separate flags track page loading, records loading, paging,
 * saving and image upload, and deletingRecordIds holds the rows being deleted. errorMessage and
 * loadError are kept as separate fields.
 */
package com.zq.zqbao.feature.food

import com.zq.zqbao.data.remote.model.FoodPageResponse
import com.zq.zqbao.data.remote.model.FoodRecordsResponse
import com.zq.zqbao.data.remote.model.FoodSearchResponse

data class FoodUiState(
    val pageData: FoodPageResponse? = null,
    val searchData: FoodSearchResponse? = null,
    val recordsData: FoodRecordsResponse? = null,
    val localHistoryKeywords: List<String> = emptyList(),
    val selectedDate: String? = null,
    val loading: Boolean = false,
    val recordsLoading: Boolean = false,
    val loadingMoreRecords: Boolean = false,
    val saving: Boolean = false,
    val uploadingImage: Boolean = false,
    val deletingRecordIds: Set<Long> = emptySet(),
    val errorMessage: String? = null,
    val loadError: String? = null,
) {
    /** The state with [message] as its error (FoodGoalAction's refused input). */
    fun withError(message: String) = copy(errorMessage = message)
}
