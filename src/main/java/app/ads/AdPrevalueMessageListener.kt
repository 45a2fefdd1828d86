/*
 * Handles incoming socket messages of type "ad.prevalue.query" (in any letter case) and settles
 * the matching request in the owner's pendingPrevalueRequests map. The request is completed with a
 * positive prevalue, or completed exceptionally when the reply reports failure or lacks a usable
 * value.
 */
package app.ads

import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage

class AdPrevalueMessageListener(private val owner: AdManager) : SocketHelper.MessageListener {
   override fun onMessage(message: WsMessage) {
      if (message.type.equals("ad.prevalue.query", ignoreCase = true)) {
         val data = message.data as? Map<*, *> ?: return
         val event = data["event"]?.toString() ?: ""
         // A reply with no event field is treated the same as an "ad_prevalue_query_result" event.
         if (event.isBlank() || event.equals("ad_prevalue_query_result", ignoreCase = true)) {
            // Four spellings of the request id are tried in order, and the message is ignored if
            // none is present.
            val requestMsgId = data["requestMsgId"]?.toString()
               ?: data["request_msg_id"]?.toString()
               ?: data["reqMsgId"]?.toString()
               ?: data["req_msg_id"]?.toString()
               ?: return
            // Replies with no matching pending request are dropped, and the entry is not removed
            // here.
            val pending = owner.pendingPrevalueRequests[requestMsgId]
               ?: return
            // A missing or unrecognised "success" value counts as success
            val success = when (val successValue = data["success"]) {
               is Boolean -> successValue
               is Number -> successValue.toInt() != 0
               is String -> successValue.lowercase() !in listOf("0", "n", "no", "false")
               else -> true
            }
            // The first of the three fields that converts to a number is used.
            val prevalue = AdManager.toDoubleOrNull(data["prevalue"])
               ?: AdManager.toDoubleOrNull(data["rewardPrice"])
               ?: AdManager.toDoubleOrNull(data["reward_price"])

            // A zero or negative prevalue fails the request, even when success is true.
            if (success && prevalue != null && prevalue > 0.0) {
               pending.complete(prevalue)
            } else {
               pending.completeExceptionally(IllegalStateException("invalid ad prevalue response"))
            }
         }
      }
   }
}
