/*
 * Fetches the module status once and, on success, copies it into the view model's UI state; a
 * thrown error is caught by runCatching and leaves the state unchanged.
 */
package com.app.feature.novel

import kotlinx.coroutines.flow.update

suspend fun FuliSignSyncEffect(viewModel: NovelViewModel) {
    val result = runCatching { viewModel.novelRepository.getModuleStatus() }
    result.getOrNull()?.let { t ->
        viewModel.uiState.update { it.copy(novelStatus = t) }
        val message =
            "小说模块状态: module=${t.module}, status=${t.status}, companyId=${t.companyId}, appId=${t.appId}"
    }
    result.exceptionOrNull()?.let { e ->
        val message = "小说模块状态接口失败: ${e.message}"
    }
}
