/*
 * Sends a flip-card open request over the view model's socket. When the ad gate returns a
 * non-blank value, it first ensures the connection and waits up to three seconds for CONNECTED. It
 * then records the card and source under the message id in the view model's maps and sends. A
 * failed send rolls that state back and resets the card; a successful send hands the message to
 * FuliPendingMessageExpiry.
 */
package com.zq.zqbao.feature.fuli

import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.WsMessage
import config.DeviceConstants
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun FuliFlipCardOpenSender(
    viewModel: FuliViewModel,
    cardIndex: Int,
    source: String
): Unit {
  val timestamp = System.currentTimeMillis()
  // Mirror the clamped card index to get the position sent to the server.
  val position = 5 - cardIndex.coerceIn(0, 5)
  val podId = viewModel.adGate.getAppRate()?.takeIf { it.isNotBlank() } ?: ""
  if (podId.isNotBlank()) {
    val deviceId = DeviceConstants.deviceId
    val targetdeviceId = if (deviceId.isNotBlank()) deviceId else DeviceConstants.DEFAULT_DEVICE_ID
    viewModel.socketHelper.ensureConnection(podId, DeviceConstants.APP_VERSION)
    if (viewModel.socketHelper.connectionState.value != ConnectionState.CONNECTED) {
      // A timeout yields null and the send still goes ahead, so the send call's result decides the
      // outcome.
      withTimeoutOrNull(3000L) {
        viewModel.socketHelper.connectionState.first { it == ConnectionState.CONNECTED }
      }
    }
  }
  // Position and timestamp make the id distinct per attempt, and the id keys both claimedRewards
  // and pendingFlags.
  val msgId = "flip-card-open-$position-$timestamp"
  val message = WsMessage(
    type = "fuli.flip_card.open",
    msgId = msgId,
    data = mapOf(
      "flowType" to 108,
      "position" to position
    ),
    timestamp = timestamp
  )
  // A blank source falls back to "list", which is also the scene restored on failure.
  val sc = source.takeIf { it.isNotBlank() } ?: "list"
  viewModel.activeCardIndex = cardIndex
  viewModel.currentSceneKey = sc
  // The state is stored before sending, so it exists by the time any reply keyed by msgId is
  // handled.
  viewModel.claimedRewards[msgId] = cardIndex
  viewModel.pendingFlags[msgId] = sc
  val sent = viewModel.socketHelper.send(message)
  if (!sent) {
    viewModel.claimedRewards.remove(msgId)
    viewModel.pendingFlags.remove(msgId)
    // The active card is cleared only if it is still this card, so a newer flip that replaced it
    // is left untouched.
    if (viewModel.activeCardIndex == cardIndex) {
      viewModel.activeCardIndex = null
      viewModel.currentSceneKey = "list"
    }
    viewModel.resetFlipCard(cardIndex)
    viewModel.toastFlow.value = "翻卡请求发送失败，请稍后重试"
    return
  }
  FuliPendingMessageExpiry(viewModel, message, cardIndex)
}
