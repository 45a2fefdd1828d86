/*
 * Loads the first page of today's recommendations. Its items replace the list instead of being
 * appended, and the paging fields are reset from the response so that a later load-more can
 * continue from there.
 */
package com.zq.zqbao.feature.caipu

import kotlinx.coroutines.flow.update

/**
 * 拉取今日推荐首屏并写入 `uiState`、`todayPage` 等分页状态。
 */
suspend fun CaipuHomeViewModel.loadTodayRecommend() {
    // The size is read before the update so it can be sent with the request and kept if the
    // response gives no usable size.
    val savedPageSize = _uiState.value.todayPageSize
    // isTodayLoadingMore is cleared because a fresh first page takes over from any load-more in
    // progress.
    _uiState.update { it.copy(isTodayLoading = true, isTodayLoadingMore = false, todayErrorMessage = null) }
    repository.getTodayRecommend(page = 1, pageSize = savedPageSize).onSuccess { response ->
        val recommend = response.recommend
        _uiState.update {
            it.copy(
                todayRecommend = response,
                todayRecommendItems = recommend.list,
                isTodayLoading = false,
                isTodayLoadingMore = false,
                todayHasMore = recommend.hasMore,
                todayPage = recommend.page,
                todayPageSize = if (recommend.pageSize > 0) recommend.pageSize else savedPageSize,
                todayErrorMessage = null
            )
        }
        return
    }.onFailure { error ->
        _uiState.update {
            it.copy(
                isTodayLoading = false,
                isTodayLoadingMore = false,
                todayErrorMessage = error.message ?: "加载今日推荐失败"
            )
        }
    }
}
