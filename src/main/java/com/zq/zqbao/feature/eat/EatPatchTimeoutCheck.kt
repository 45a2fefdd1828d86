/*
 * After one second, requests the page again if a makeup meal key remains and no load job runs.
 */
package com.zq.zqbao.feature.eat

import app.support.AppLog
import kotlinx.coroutines.delay

suspend fun EatPatchTimeoutCheck(
    viewModel: EatViewModel,
    reason: String,
    fallbackMealKey: String?
) {
    delay(1000L)
    // A blank key counts as absent.
    val makeupMealKey = viewModel.makeupMealKey?.takeUnless { it.isBlank() }
    if (makeupMealKey != null && (viewModel.loadJob == null || viewModel.loadJob?.isActive != true)) {
        AppLog.d("吃饭补贴等待WebSocket超时，重新请求后端页面 reason=$reason, mealKey=$makeupMealKey")
        // fallbackMealKey takes precedence over the stored makeup key.
        viewModel.launchRefreshJob(fallbackMealKey ?: makeupMealKey, "websocket_timeout_${reason}")
    }
}
