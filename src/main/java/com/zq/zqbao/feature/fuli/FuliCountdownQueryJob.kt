/*
 * Sends a countdown query over the websocket and keeps it in loadingTasks as pending for up to 10
 * seconds. When an app rate is set, it first ensures a connection and waits up to 3 seconds before
 * sending.
 */
package com.zq.zqbao.feature.fuli
import config.DeviceConstants

import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.WsMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

suspend fun fuliCountdownQueryJob(viewModel: FuliViewModel) {
    val now = System.currentTimeMillis()
    // Negative values become 0.
    val fkMax = viewModel.adGate.getQuestionFkMax().takeIf { it >= 0 } ?: 0

    val appRate = viewModel.adGate.getAppRate().orEmpty()
    if (appRate.isNotBlank()) {
        val deviceId = DeviceConstants.deviceId.ifBlank { DeviceConstants.fallbackDeviceId }
        val wsHttpUrl = viewModel.adGate.getYsxyUrl()
        viewModel.socketHelper.ensureConnection(appRate, DeviceConstants.APP_VERSION)

        // Wait up to 3 seconds for the socket to connect.
        val state = viewModel.socketHelper.connectionState.value
        if (state != ConnectionState.CONNECTED) {
            // On timeout this yields null, and the send below is still attempted.
            withTimeoutOrNull(3_000) {
                viewModel.socketHelper.connectionState.first { it == ConnectionState.CONNECTED }
            }
        }
    }

    // For example, fkMax -1 is clamped to 0, which gives 20_13_0_ followed by the current millis.
    val key = "20_13_${fkMax}_$now"
    val message = WsMessage(
        type = "fuli.countdown.query",
        msgId = key,
        timestamp = now,
    )
    val messageJson = message.toJson()
    // The entry is registered before sending so a quick reply can find it, and it is removed at
    // once if the send fails.
    viewModel.loadingTasks[key] = messageJson

    val sent = viewModel.socketHelper.send(message)
    if (!sent) {
        viewModel.loadingTasks.remove(key)
        return
    }

    // Clear the pending request after 10 seconds.
    viewModel.viewModelScope.launch {
        removeCountdownKeyTask(viewModel, key)
    }
}
