/*
 * After a one-second wait, schedules a claim for the pending coin record unless none is pending or
 * a claim job is already running.
 */
package com.zq.zqbao.feature.sleep

import app.support.AppLog

import kotlinx.coroutines.delay

internal suspend fun SleepCoinViewModel.webSocketTimeoutCheck(reason: String) {
    delay(1000L)
    val activeRecordId = pendingCoinRecord ?: return
    if (claimJob?.isActive == true) return
    AppLog.i("睡觉双倍广告等待WebSocket超时，重新请求后端页面 reason=$reason, recordId=$activeRecordId")
    scheduleClaim(recordId = activeRecordId, reason = "websocket_timeout_$reason")
}
