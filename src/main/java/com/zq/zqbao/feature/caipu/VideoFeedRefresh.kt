package com.zq.zqbao.feature.caipu

import androidx.lifecycle.viewModelScope
import app.support.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CaipuFeedViewModel.refreshVideoFeed() {
    feedRepository.getVideoList(
        page = 1,
        pageSize = 8,
        refresh = true,
    ).onSuccess { pageResult ->
        onPageLoaded(pageResult)
        feedEmptyState.value = false
        // Prefetch starts only when pages remain and no prefetch job is active, so repeated
        // refreshes never stack jobs.
        if (totalPages > 1 && loadedPages.size < totalPages && (loadJob == null || loadJob?.isActive != true)) {
            loadJob = viewModelScope.launch(Dispatchers.IO) {
                prefetchVideoPages()
            }
        }
    }.onFailure { error ->
        feedEmptyState.value = false
        pendingPlacementState.value = error.message ?: "加载首页视频流失败"
        AppLog.d("Home", "refreshVideoFeed failed: ${error.message}")
    }
}
