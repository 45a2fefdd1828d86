/*
 * After one second, retries the page refresh if a pending meal key remains and no retry job runs.
 */
package com.zq.zqbao.feature.eat

import app.support.AppLog
import kotlinx.coroutines.delay

suspend fun EatWebSocketTimeoutCheck(viewModel: EatViewModel, reason: String) {
    delay(1000L)
    // A blank key counts as no pending meal, so nothing is retried.
    val pendingMealKey = viewModel.pendingMealKey?.takeUnless { it.isBlank() }
    if (pendingMealKey != null && (viewModel.retryJob == null || viewModel.retryJob?.isActive != true)) {
        AppLog.d("吃饭双倍广告等待WebSocket超时，重新请求后端页面 reason=$reason, mealKey=$pendingMealKey")
        viewModel.launchRetryRefresh(pendingMealKey, "websocket_timeout_${reason}")
    }
}
