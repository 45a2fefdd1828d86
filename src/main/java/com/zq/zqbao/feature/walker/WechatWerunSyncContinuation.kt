/*
 * Loads the WeChat Werun config and launches its mini program for authorization. A failed config
 * fetch or a failed launch sets an error and refreshes the page, while a disabled or unconfigured
 * program only sets an error.
 */
package com.zq.zqbao.feature.walker

import kotlinx.coroutines.flow.update

/**
 * 拉起微信运动小程序进行授权。
 */
internal suspend fun WalkerViewModel.startWechatWerunSync() {
    val config = repository.fetchWerunConfig().getOrElse {
        uiStateFlow.update { uiState -> uiState.copy(errorMessage = it.message ?: "加载微信运动授权失败") }
        refreshPage()
        return
    }
    val originalId = config.originalId.orEmpty()
    // A null original id becomes empty and counts as not configured.
    if (!config.enabled || originalId.isBlank()) {
        uiStateFlow.update { it.copy(errorMessage = config.message ?: "微信运动小程序未配置") }
        return
    }

    val opened = wechatManager.launchMiniProgram(
        type = config.miniProgramType,
        originalId = originalId,
        path = config.path,
    )
    if (!opened) {
        uiStateFlow.update { it.copy(errorMessage = "拉起微信运动授权失败，请确认已安装微信") }
        // 刷新微信运动状态
        refreshPage()
    }
}
