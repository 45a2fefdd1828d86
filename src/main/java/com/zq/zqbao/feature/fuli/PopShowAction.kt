/*
 * Sends a pop.show message for one tab over the socket, connecting first when a token exists. On
 * success it clears that tab's pending state, cancels any retry job and launches removeAfterDelay.
 * On failure it records the tab and day and starts RetryDelayJob unless one is active.
 */
package com.zq.zqbao.feature.fuli

import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.WsMessage
import config.DeviceConstants
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 上报 WebSocket "pop.show" 事件。
 * 发送成功 → 清除待上报状态；发送失败 → 记录待上报的 tab 并启动重试协程。
 */
internal class PopShowAction(
    private val vm: FuliViewModel,
    private val tabIndex: Int,
    private val dayType: String
) {
    suspend operator fun invoke() {
        val timestamp = System.currentTimeMillis()

        // 1. 确保 WebSocket 连接已建立
        val jwt = vm.adGate.token().orEmpty()
        // A blank token skips connecting, but the send below is still attempted.
        if (!jwt.isBlank()) {
            val host = if (DeviceConstants.host.isBlank()) DeviceConstants.fallbackHost else DeviceConstants.host
            vm.socketHelper.ensureConnection(jwt, host)
            if (vm.socketHelper.connectionState.value != ConnectionState.CONNECTED) {
                // Waits up to 3000 ms for CONNECTED; on timeout it carries on and the send may
                // fail.
                withTimeoutOrNull(3000) {
                    vm.socketHelper.connectionState.first { it == ConnectionState.CONNECTED }
                }
            }
        }

        // 2. 构造消息
        val requestId = "pop-show-$tabIndex-$timestamp"
        val day = dayType.takeIf { it.isNotBlank() }
        // The day is stored under the request id only when dayType is not blank; a failed send
        // removes it again.
        if (day != null) vm.requestMsgIds[requestId] = day
        val payload = mapOf("tab" to tabIndex)
        val msg = WsMessage(
            type = "pop.show",
            data = payload,
            msgId = requestId,
            timestamp = timestamp
        )

        // 3. 发送，失败则等待重试
        val sent = vm.socketHelper.send(msg)
        if (sent) {
            // 发送成功 → 清除待上报的 tab
            if (vm.pendingCardPosition == tabIndex) {
                // Pending state is cleared only when it belongs to this tab.
                vm.pendingCardPosition = null
                vm.lastDayString = ""
            }
            vm.pendingAction?.cancel()
            vm.pendingAction = null

            // 按 requestId 启动后续处理协程
            vm.viewModelScope.launch {
                vm.removeAfterDelay(requestId)
            }
        } else {
            vm.requestMsgIds.remove(requestId)
            // Negative tabs are stored as 0, so -2 becomes 0.
            vm.pendingCardPosition = tabIndex.coerceAtLeast(0)
            vm.lastDayString = dayType.trim()

            // 启动重试（只启动一个）
            if (vm.pendingAction?.isActive != true) {
                // Also relaunches when the previous retry job has finished or was cancelled, since
                // isActive is then false.
                vm.pendingAction = vm.viewModelScope.launch {
                    RetryDelayJob(vm).run()
                }
            }
        }
    }
}
