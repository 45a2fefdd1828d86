/*
 * Handles socket messages for reserve status changes and drops any that are not maps with event
 * reserve_status_changed and taskKey reserve, compared case-insensitively. A matching message is
 * logged, shows a prompt once per derived key, and then always refreshes the controller.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.ad.AdRewardOverlayActivity
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage

class ReserveStatusListener(
  private val reserveController: FuliReserveViewModel,
) : SocketHelper.MessageListener {
  override fun onMessage(message: WsMessage) {
    val payload = message.data as? Map<*, *> ?: return
    val event = payload["event"]?.toString()?.trim().orEmpty()
    if (!event.equals("reserve_status_changed", ignoreCase = true)) return

    val taskKey = payload["taskKey"]?.toString()?.trim().orEmpty()
    if (!taskKey.equals("reserve", ignoreCase = true)) return

    reserveController.logEvent(
      10009,
      "scene=reserve_status_changed,msgId=${message.msgId},taskKey=$taskKey,reserveDate=${payload["reserveDate"]},claimDate=${payload["claimDate"]}",
    )
    // The trimmed non-empty dates are joined, so reserveDate A and claimDate B give reserve:A:B.
    // When both are empty, the message id keeps the key distinct.
    val promptKeyBase = listOf(
      payload["reserveDate"]?.toString()?.trim().orEmpty(),
      payload["claimDate"]?.toString()?.trim().orEmpty(),
    ).filter { it.isNotEmpty() }.joinToString(":")
    val promptKey = if (promptKeyBase.isNotEmpty()) "reserve:$promptKeyBase" else "reserve:${message.msgId}"
    // add returns false for a key already stored, so a repeated message for the same reservation
    // skips the prompt but still refreshes.
    if (reserveController.pendingKeys.add(promptKey)) {
      AdRewardOverlayActivity.showPrompt(reserveController.appContext, "您已成功预约，可跳过广告继续使用")
    }
    reserveController.refreshAfterAction(false)
  }
}
