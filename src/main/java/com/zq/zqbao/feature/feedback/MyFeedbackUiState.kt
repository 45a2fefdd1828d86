/*
 * Immutable snapshot for one paged feedback list: loading flags, items, paging numbers and
 * optional error.
 */
package com.zq.zqbao.feature.feedback

import com.zq.zqbao.data.remote.model.MyFeedbackItem

data class MyFeedbackUiState(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val list: List<MyFeedbackItem>,
    val total: Int,
    val page: Int,
    val pageSize: Int,
    val hasMore: Boolean,
    val errorMessage: String?,
)
