/*
 * Starts a walking session once the server accepts the start; if it fails, the UI state gets an
 * error and loading is cleared. If this source already started today, the stored relative steps
 * and tracking are restored. Otherwise the first start of the day is chosen by step source and
 * gated by WeChat binding or runtime permission.
 */
package com.zq.zqbao.feature.walker

import com.zq.zqbao.data.remote.model.WalkerPageResponse
import kotlinx.coroutines.flow.update

/**
 * 启动走路：先通知服务端开始计步，再按计步来源记录当天的开始状态。
 */
internal suspend fun WalkerViewModel.startWalking(
    pageData: WalkerPageResponse?,
    source: String,
    checkPermission: Boolean,
) {
    // The server call comes before any local state change, so a failure leaves the tracking flags
    // and daily records untouched.
    repository.startWalkerCounting().onFailure { error ->
        uiStateFlow.update {
            it.copy(loading = false, errorMessage = error.message ?: "开始走路失败，请稍后重试")
        }
        return
    }
    // ---- 当天已开始，直接恢复 ----
    val appCtx = appContext
    if (DailyStartStore.isStartedToday(appCtx, source)) {
        serviceTrackingActive = true
        // With no stored relative count, the displayed steps fall back to 0.
        realtimeSteps = DailyStartStore.getRelativeSteps(appCtx, source) ?: 0L
        if (WalkerStepTrackingService.isTracking) {
            // 后台计步状态仅读取，不做处理
        }
        // 支持的计步来源启动后台计步
        if (WalkerStepTrackingService.isServiceBackedType(source)) {
            startBackgroundTracking(source)
        }
        restoreLocalStart(true)
        return
    }

    // ---- 当天首次开始 ----
    trackingStartRequested = true
    when (source) {
        "wechat_werun" -> {
            // 微信运动
            if (pageData?.wechatBound == true) {
                // 已授权过，用当前实时步数作为基准
                val currentDisplay = WalkerViewModel.resolveDisplaySteps(pageData).coerceAtLeast(0L)
                serviceTrackingActive = true
                trackingStartRequested = false
                // Negative displayed steps are stored as 0; for example, a display of 3200 is
                // saved as today's baseline.
                DailyStartStore.saveDailyStart(appCtx, source, currentDisplay, null)
                realtimeSteps = 0L // 本次开始：已走步数 = 0
                requestWechatStepSync()
            } else {
                uiStateFlow.update { it.copy(shouldShowWechatBindDialog = true, loading = false) }
            }
        }
        "dylan_step_count", "sensor", "today_step_counter" -> {
            // 需要运行时权限的计步来源，先检查权限
            if (hasRequiredRuntimePermission(source)) {
                beginWalkingWithCurrentBaseline(source)
            } else {
                showPermissionRequest()
            }
        }
        "google_fit", "health_connect" -> {
            // 调用方已确认时直接开始，否则先检查权限
            if (checkPermission || hasRequiredRuntimePermission(source)) {
                beginWalkingWithCurrentBaseline(source)
            } else {
                showPermissionRequest()
            }
        }
        else -> {
            // Unknown sources start with no permission check.
            beginWalkingWithCurrentBaseline(source)
        }
    }
}
