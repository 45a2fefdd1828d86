/*
 * Turns WebSocket messages carrying an ad_reward event into calls on EatViewModel. onMessage finds
 * the event map, either the notification's top-level data or its nested payload, then reads its
 * eat map. A multiplier_callback may call showRewardOverlay, stores the record id, cancels the
 * makeup job and resets and refreshes the meal. Any other eat event replaces the refresh job for a
 * chosen meal key. Private map helpers read loosely typed fields under several key spellings.
 */
package com.zq.zqbao.feature.eat

import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage

/**
 * Holds the view model and changes its job, key and record fields directly; it keeps no state of
 * its own.
 */
class EatWebSocketListener(
    val viewModel: EatViewModel
) : SocketHelper.MessageListener {

    override fun onMessage(message: WsMessage) {
        // Messages whose data is not a map are ignored without a trace.
        val payload = message.data as? Map<*, *> ?: return
        fun Map<*, *>.eventOf(): String = this["event"]?.toString()?.trim().orEmpty()
        val payloadByEvent = payload["payload"] as? Map<*, *>
        // A "notification" may carry the event at the top level, otherwise it is nested under "payload".
        val eventData = if (message.type == "notification" && payload.eventOf() == "ad_reward") payload else payloadByEvent
        // Anything other than ad_reward, including a missing payload, ends handling here.
        if (eventData == null || eventData.eventOf() != "ad_reward") {
            return
        }

        val eat = eventData["eat"] as? Map<*, *> ?: return
        fun Map<*, *>.typeOf(): String = this["type"]?.toString()?.trim().orEmpty()
        if (eat.typeOf() == "multiplier_callback") {
            // Comparing with true treats an absent or unreadable flag as false.
            val claimed = eat.parseBooleanFlag("claimed") == true
            val duplicate = eat.parseBooleanFlag("duplicate") == true
            // The key from the message wins. A blank or absent one falls back to the active meal
            // key, then to the last meal key on screen.
            val mealKey = eat.firstNonBlankField("mealKey", "meal_key").ifBlank { null }
                ?: viewModel.activeMealKey
                ?: viewModel.uiStateFlow.value.page.lastMealKey
            // Only the first present key is looked at; an unparsable value yields no record id.
            val recordId = listOf("recordId", "record_id").firstNotNullOfOrNull { key -> eat[key] }
                ?.let { raw ->
                    when (raw) {
                        is Number -> raw.toLong()
                        is String -> raw.toLongOrNull()
                        else -> null
                    }
                } ?: 0L
            // A missing or unreadable id yields 0, which leaves the previously stored recordId
            // untouched.
            if (recordId > 0) {
                viewModel.recordId = recordId
            }

            if (claimed || duplicate) {
                // Four key spellings are tried on the event map rather than the eat map; if all
                // are blank, fallbackText or "" is used.
                val adSessionId = eventData.firstNonBlankField(
                    "adSessionId",
                    "ad_session_id",
                    "adSesssionId",
                    "ad_sesssion_id"
                ).ifBlank { viewModel.fallbackText ?: "" }
                // Precedence example: eat holding coin 5 and bonusCoin 2 gives 5.0. With nothing
                // in eat, an event field coins "3" gives 3.0; with nothing anywhere, 0.0.
                val totalCoin = eat.parseDoubleField("totalCoin", "total_coin")
                    ?: eat.parseDoubleField(
                        "coinAmount",
                        "coin_amount",
                        "coin",
                        "coins"
                    )
                    ?: eat.parseDoubleField("bonusCoin", "bonus_coin")
                    ?: eventData.parseDoubleField(
                        "coinAmount",
                        "coin_amount",
                        "coin",
                        "coins"
                    )
                    ?: 0.0
                viewModel.showRewardOverlay(
                    coinAmount = totalCoin,
                    adSessionId = adSessionId,
                    source = "eat_ws"
                )
            }

            if (viewModel.pendingMealKey == null && viewModel.makeupJob?.isActive == true) {
                // WebSocket 已返回，下面主动结束当前轮询。
            }
            // Runs whether or not the reward was claimed: the pending key is cleared and the
            // makeup job cancelled before the reset and refresh. The refresh reason records
            // whether the callback was claimed.
            viewModel.pendingMealKey = null
            viewModel.makeupJob?.cancel()
            viewModel.makeupJob = null
            viewModel.resetToClaimable()
            val refreshReason =
                if (claimed || duplicate) "websocket_multiplier_callback" else "websocket_multiplier_callback_unclaimed"
            viewModel.launchRetryRefresh(mealKey, refreshReason)

            return
        }

        // Only the camelCase mealKey is read on this path, unlike the multiplier branch.
        val target = eat["mealKey"]
            ?.toString()
            ?.trim()
            ?.takeIf { it.isNotBlank() }
        val reason = eat.firstNonBlankField("reason")
        // A blank target with reason all_missed_meals_already_claimed_or_unlocked refreshes with a
        // null key; any other blank target uses makeupMealKey.
        val nextMealKey = target
            ?: if (reason == "all_missed_meals_already_claimed_or_unlocked") {
                null
            } else {
                viewModel.makeupMealKey
            }

        // The old refresh job is cancelled before the new one starts, so only the latest ad_reward
        // refresh stays referenced.
        viewModel.refreshJob?.cancel()
        viewModel.refreshJob = null
        viewModel.launchRefreshJob(nextMealKey, "websocket_ad_reward")
    }
}

/** true/false, 1/0 or "true"/"1"; null when absent or unreadable. */
private fun Map<*, *>.parseBooleanFlag(key: String): Boolean? = when (val raw = this[key]) {
    is Boolean -> raw
    is Number -> raw.toInt() != 0
    is String -> raw.trim().lowercase().let { if (it == "true" || it == "1") true else if (it == "false" || it == "0") false else null }
    else -> null
}

/** The first of [keys] whose value is not blank, trimmed; "" when none. */
private fun Map<*, *>.firstNonBlankField(vararg keys: String): String =
    keys.firstNotNullOfOrNull { key -> this[key]?.toString()?.trim()?.takeIf { it.isNotBlank() } }.orEmpty()

/** The first of [keys] that reads as a number. */
private fun Map<*, *>.parseDoubleField(vararg keys: String): Double? =
    keys.firstNotNullOfOrNull { key ->
        when (val raw = this[key]) {
            is Number -> raw.toDouble()
            is String -> raw.trim().toDoubleOrNull()
            else -> null
        }
    }
