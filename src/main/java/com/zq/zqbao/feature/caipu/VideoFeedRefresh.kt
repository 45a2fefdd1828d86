/*
 * Loads the first page of eight videos and applies it; on failure it shows the error text instead.
 */
package com.zq.zqbao.feature.caipu

import androidx.lifecycle.viewModelScope
import app.support.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CaipuFeedViewModel.refreshVideoFeed() {
    feedRepository.getVideoList(
        page = 1,
        size = 8,
        isPage = true,
    ).onSuccess { pageResult ->
        applyFeedResponse(pageResult)
        feedEmptyState.value = false
        // Starts background prefetch of the remaining pages only when more than one page exists,
        // not all are loaded, and no earlier load job is still active.
        if (totalPages > 1 && loadedPages.size < totalPages && (loadJob == null || loadJob?.isActive != true)) {
            loadJob = viewModelScope.launch(Dispatchers.IO) {
                VideoPrefetcher(this@refreshVideoFeed).prefetch()
            }
        }
    }.onFailure { error ->
        feedEmptyState.value = false
        errorState.value = error.message ?: "加载首页视频流失败"
        AppLog.d("Home", "refreshVideoFeed failed: ${error.message}")
    }
}
