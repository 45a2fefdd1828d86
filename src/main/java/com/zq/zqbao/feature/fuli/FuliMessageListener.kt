/*
 * Routes WebSocket messages for the fuli screen into FuliViewModel state. Any message not marked
 * as a chest popup first goes through a flip-card path: it decides whether the push belongs to
 * this client, works out which of six slots opened and its digit, merges that into flipCardState,
 * persists it and emits an event once per day and slot. If that path bails out (not a flip event,
 * or no position or digit found), control falls through to countdown, ad-prepare, query-id and
 * notification handling. Popup messages only emit a FuliChestPopupEvent. The listener reads and
 * mutates request-tracking state owned by the view model, so the view model must record those
 * entries when sending a request for a reply to be matched here.
 */
package com.zq.zqbao.feature.fuli

import app.ads.RewardCache
import android.util.Log
import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.update

/**
 * Holds no state of its own; every lookup, parse helper and shared map comes from manager, and
 * FuliViewModel's static helpers are used alongside it.
 */
class FuliMessageListener(val manager: FuliViewModel) : SocketHelper.MessageListener {

    override fun onMessage(message: WsMessage) {
        val dataMap = message.data as? Map<*, *>
        val messageType = dataMap?.get("messageType")?.toString()?.trim().orEmpty()
        val eventType = dataMap?.get("event")?.toString()?.trim().orEmpty()
        // A message is a popup only if the top-level type, data.messageType or data.event equals
        // the popup type string, ignoring case; everything else, including messages without a data
        // map, takes the general branch.
        val isGeneralNotificationCandidate = !message.type.equals("baoxiang.popup", ignoreCase = true) &&
            !messageType.equals("baoxiang.popup", ignoreCase = true) &&
            !eventType.equals("baoxiang.popup", ignoreCase = true)
        if (isGeneralNotificationCandidate) {
            run flip@{
                @Suppress("UNCHECKED_CAST")
                val data = message.data as? Map<String, Any?> ?: return@flip
                // Takes the first value found under any of these alias keys, searched at any
                // depth, so differently shaped server payloads yield one event name.
                val event = FuliViewModel.findStringDeep(data, "event", "type", "messageType", "message_type", "cmd", "action")
                val flowType = manager.findIntDeep(
                    data, "flowType", "flow_type", "coinFlowType", "coin_flow_type", "rewardFlowType", "reward_flow_type",
                )
                // Evaluated only; the result is not used
                if (!message.type.equals("fuli.flip_card.open", ignoreCase = true) &&
                    flowType != 108 &&
                    !event.equals("fuli_flip_card_ws_push", ignoreCase = true)
                ) {
                    event.equals("fuli_flip_card_result", ignoreCase = true)
                }

                // Raw position of a nested card that is already opened or carries a digit
                val nestedCard = manager.findCurrentCard(data)
                // Yields the raw (not yet localized) position only when it is in 0..5 and the card
                // is either flagged open or has at least one digit in its number field; otherwise
                // null.
                val openedNestedPosition = nestedCard?.let { card ->
                    val pos = FuliViewModel.readInt(card, "position", "pos", "cardPosition", "card_position")
                    val opened = manager.readBoolean(card, "status", "opened", "open", "isOpen", "is_open")
                    val digits = FuliViewModel.findStringShallow(card, "number", "digit", "value", "num").filter { it.isDigit() }
                    pos?.takeIf { it in 0..5 && (opened == true || digits.isNotBlank()) }
                }
                val hasOpenedNestedCard = openedNestedPosition != null

                val adSessionId = FuliViewModel.getAdSessionId(data)
                // An ad session counts as known only when the payload carries a non-blank id that
                // RewardCache reports as being watched.
                val isKnownAdSession = adSessionId.isNotBlank() && RewardCache.isWatching(adSessionId)

                // Any one of these signals marks the push as a flip result, including a nested
                // opened card or flowType 108 even when the event name is unrecognized.
                val isFlipEvent = message.type.equals("fuli.flip_card.open", ignoreCase = true) ||
                    event.equals("fuli.flip_card.open", ignoreCase = true) ||
                    event.equals("flip_card_open", ignoreCase = true) ||
                    event.equals("flip_card.open", ignoreCase = true) ||
                    event.equals("fuli_flip_card_open", ignoreCase = true) ||
                    event.equals("fuli_flip_card_result", ignoreCase = true) ||
                    event.equals("fuli_flip_card_ws_push", ignoreCase = true) ||
                    hasOpenedNestedCard ||
                    flowType == 108
                // Returning from the flip block, not from onMessage, lets non-flip messages
                // continue to the countdown, ad-prepare and notification handling below.
                if (!isFlipEvent) return@flip

                val requestMsgId = FuliViewModel.findStringShallow(data, "requestMsgId", "request_msg_id", "reqMsgId", "req_msg_id")
                val requestCard = manager.claimedRewards[message.msgId] ?: manager.claimedRewards[requestMsgId]

                // Localized position of the payload's current card, kept only if it lands in 0..5;
                // it lets a push through the gate when that slot is still closed locally.
                val rdPosition = manager.findCurrentCard(data)
                    ?.let { FuliViewModel.readInt(it, "position", "pos", "cardPosition", "card_position") }
                    ?.let { FuliViewModel.toLocalPosition(it) }
                    ?.takeIf { it in 0..5 }
                val isRdPositionClosed = rdPosition != null &&
                    manager.flipCardState.value.cards.firstOrNull { it.index == rdPosition }?.opened != true

                // The scene key reported in the emitted event prefers a flag stored for this
                // reply's msgId, then for its requestMsgId, then the current scene.
                val requestAdSessionId = manager.pendingFlags[message.msgId]
                    ?: manager.pendingFlags[requestMsgId]
                    ?: manager.currentSceneKey

                // A push is accepted only if it answers a tracked request, a card is being opened,
                // the ad session is known, or it opens a slot still closed locally. Otherwise it
                // is dropped, and this plain return also skips all general handling below for this
                // message.
                if (requestCard == null &&
                    manager.activeCardIndex == null &&
                    !isKnownAdSession &&
                    !isRdPositionClosed
                ) {
                    Log.d(
                        "FuliMessageListener",
                        "忽略非本端主动触发的翻卡WebSocket，避免卡片自动翻开: type=${message.type}, event=$event, flowType=$flowType, msgId=${message.msgId}, requestMsgId=$requestMsgId, adSessionId=$adSessionId, data=${manager.gson.toJson(data)}",
                    )
                    return
                }

                // Entries that are not maps, lack a position, or have a position outside 0..5 are
                // dropped; missing open flags default to false and missing digits to an empty
                // string.
                val cards = manager.findCardList(data)?.mapNotNull { item ->
                    @Suppress("UNCHECKED_CAST")
                    val map = item as? Map<String, Any?> ?: return@mapNotNull null
                    val pos = FuliViewModel.readInt(map, "position", "pos", "cardPosition", "card_position")
                        ?: return@mapNotNull null
                    if (pos !in 0..5) return@mapNotNull null
                    val opened = manager.readBoolean(map, "status", "opened", "open", "isOpen", "is_open") ?: false
                    val digit = manager.readString(map, "number", "digit", "value", "num", "cardValue", "card_value")
                        ?: ""
                    FuliFlipCardOpenCard(index = FuliViewModel.toLocalPosition(pos), digit = digit, opened = opened)
                } ?: emptyList()

                // Position priority: a slot recorded for this msgId or requestMsgId, then the
                // nested opened card, then the active card, then an explicit index, then a label,
                // then guesses from the card list. Example: no recorded slot and a nested opened
                // card at raw position 3 gives toLocalPosition(3).
                val resolvedPosition: Int? = manager.claimedRewards[message.msgId]
                    ?: manager.claimedRewards[requestMsgId]
                    ?: run resolve@{
                        // The active card is used only if the payload shows that slot opened or
                        // sends no card list at all; the nested card is still checked before it.
                        val candidate = manager.activeCardIndex?.takeIf { it in 0..5 }
                        openedNestedPosition?.let { return@resolve FuliViewModel.toLocalPosition(it) }
                        val openedCards = cards.filter { it.opened }
                        if (candidate != null &&
                            (openedCards.firstOrNull { it.index == candidate } != null || cards.isEmpty())
                        ) {
                            return@resolve candidate
                        }
                        val index = manager.findIntDeep(
                            data, "index", "cardIndex", "card_index", "position", "pos", "cardPosition",
                            "card_position", "cardNo", "card_no", "bit", "digitIndex", "digit_index",
                        )
                        if (index != null) {
                            // Because 0..5 is tested first, only an index of 6 reaches the next
                            // line, which maps it to slot 5.
                            if (index in 0..5) return@resolve FuliViewModel.toLocalPosition(index)
                            if (index in 1..6) return@resolve index - 1
                        }
                        // Position derived from the place-value label of the card
                        val label = FuliViewModel.findStringDeep(
                            data, "label", "cardLabel", "card_label", "name", "title", "positionName", "position_name",
                        ).trim()
                        // Order matters: the first substring contains both the second and the
                        // fifth, so it must be tested before them, and the second before the
                        // fifth.
                        val labelPosition = when {
                            label.contains("十万") -> 0
                            label.contains("万") -> 1
                            label.contains("千") -> 2
                            label.contains("百") -> 3
                            label.contains("十") -> 4
                            label.contains("个") -> 5
                            else -> null
                        }
                        if (labelPosition != null) return@resolve labelPosition
                        // Lowest opened card that is not yet opened locally
                        val newlyOpenedPosition = if (openedCards.isNotEmpty()) {
                            val currentByPos = manager.flipCardState.value.cards.associateBy { it.index }
                            openedCards
                                .filter { currentByPos[it.index]?.opened != true }
                                .minByOrNull { it.index }
                                ?.index
                        } else {
                            null
                        }
                        if (newlyOpenedPosition != null) return@resolve newlyOpenedPosition
                        // If exactly one opened card has a digit, that slot is taken.
                        openedCards.filter { it.digit.isNotBlank() }
                            .takeIf { it.size == 1 }
                            ?.firstOrNull()
                            ?.let { return@resolve it.index }
                        // Last resort: the lowest opened slot with a digit; null when none, which
                        // leaves the fallbacks on the next line.
                        openedCards.filter { it.digit.isNotBlank() }.minByOrNull { it.index }?.index
                    }

                // Falls back to the active card and then the current card's position; with none of
                // them the flip block ends and general handling runs.
                val position = resolvedPosition ?: manager.activeCardIndex ?: rdPosition ?: return@flip
                // Needed because activeCardIndex is not range-checked on this fallback path.
                if (position !in 0..5) return@flip

                // Without a digit for the slot nothing is stored or emitted.
                val normalizedDigit = manager.resolveOpenedDigit(data, cards, position) ?: return@flip

                val coinRewardAmount = manager.findDoubleDeep(
                    data, "coinAmount", "coin_amount", "coin", "coins", "rewardCoin", "reward_coin", "amount",
                )
                val requestedPlayId = FuliViewModel.findStringDeep(data, "day", "date", "bizDate", "biz_date")
                // The payload's day string is used as the state key when present; otherwise
                // todayDate() is used.
                val playId = if (requestedPlayId.isNotBlank()) requestedPlayId else FuliViewModel.todayDate()
                // An explicit completion flag wins; otherwise a non-empty card list with every
                // card open counts as complete, and an empty list as not complete.
                val completed = manager.findBooleanDeep(data, "completed", "complete", "isCompleted", "is_completed")
                    ?: cards.takeIf { it.isNotEmpty() }?.all { it.opened }
                    ?: false

                // Clears tracking for this reply under both its own msgId and requestMsgId so a
                // later push cannot match the same request again.
                manager.claimedRewards.remove(message.msgId)
                manager.pendingFlags.remove(message.msgId)
                if (requestMsgId.isNotBlank()) {
                    manager.claimedRewards.remove(requestMsgId)
                    manager.pendingFlags.remove(requestMsgId)
                }
                // Any other pending request aimed at the same slot is also discarded, because that
                // slot is now resolved.
                val stalePositionMsgIds = manager.claimedRewards
                    .filter { (_, openingPosition) -> openingPosition == position }
                    .map { it.key }
                stalePositionMsgIds.forEach { msgId ->
                    manager.claimedRewards.remove(msgId)
                    manager.pendingFlags.remove(msgId)
                }
                // Ends the opening flow only when the resolved slot is the one being opened, and
                // returns the scene key to "list".
                manager.activeCardIndex?.takeIf { it == position }?.let {
                    manager.activeCardIndex = null
                    manager.currentSceneKey = "list"
                }
                // Evaluated only; the result is not used
                if (!completed) {
                    cards.takeIf { it.isNotEmpty() }?.all { it.opened }
                }
                val digitText = normalizedDigit
                // The day part of the key is the first eight digits of playId when it has at least
                // eight; otherwise todayDate(). Slot 3 gives "<eight digits>:3".
                val dayDigits = playId.trim().filter { it.isDigit() }.takeIf { it.length >= 8 }
                val uniqueKey = "${dayDigits?.take(8) ?: FuliViewModel.todayDate()}:$position"
                // The set add returns false for a repeat of the same day and slot, so duplicate
                // pushes still refresh state but do not toast or emit again.
                val isNewReward = manager.rewardedFlipKeys.add(uniqueKey)
                val coinAmount = coinRewardAmount ?: 0.0

                val oldResult = manager.flipCardState.value
                // A state from another day is replaced with fresh slot options before merging, so
                // opened cards do not carry over across days.
                val nextResult = (
                    if (oldResult.day == playId) oldResult
                    else FuliFlipCardState(
                        day = playId,
                        cards = RatioOptionFactory.createRatioOptions(),
                        completed = false,
                        coinAmount = 0.0,
                        updatedAt = 0L,
                    )
                    ).let { old ->
                    val baseCards = cards.takeIf { it.isNotEmpty() }
                        ?: listOf(FuliFlipCardOpenCard(index = position, digit = digitText, opened = true))
                    // Each of the template slots becomes a fresh opened card, else a previously
                    // opened card, else the template entry, so a slot opened earlier is never
                    // closed by a later partial payload.
                    val merged = RatioOptionFactory.createRatioOptions().map { fallback ->
                        val fresh = baseCards.firstOrNull { it.index == fallback.index }
                        val previous = old.cards.firstOrNull { it.index == fallback.index }
                        when {
                            fresh?.opened == true -> {
                                // An opened card with no digit takes the resolved digit for this
                                // slot, or keeps the digit it had before for other slots.
                                val digit = when {
                                    fresh.digit.isNotBlank() -> fresh.digit
                                    fallback.index == position -> digitText
                                    else -> previous?.digit.orEmpty()
                                }
                                fresh.copy(digit = digit)
                            }
                            previous?.opened == true -> previous
                            else -> fallback
                        }
                    }
                    val newOpenedCount = merged.count { it.opened }
                    // Completion is set when the payload says so or all six merged slots are open.
                    val completedNow = completed || newOpenedCount == 6
                    // Only a positive coin amount replaces the stored amount; zero or missing
                    // keeps the earlier value.
                    val newCoinAmount = coinAmount.takeIf { it > 0.0 } ?: old.coinAmount
                    val newCards =
                        if (completedNow) {
                            // Once complete, the cards are rebuilt with the coin amount via
                            // buildCardSlots; until then the merged cards are kept as they are.
                            FuliViewModel.buildCardSlots(merged, newCoinAmount)
                        } else {
                            merged
                        }

                    old.copy(
                        cards = newCards,
                        completed = completedNow,
                        coinAmount = newCoinAmount,
                        updatedAt = System.currentTimeMillis(),
                    )
                }
                // Publishes the new state first, then persists it and refreshes the countdown from
                // the same value.
                manager.flipCardState.value = nextResult
                manager.saveState(nextResult)
                manager.updateCountdown(nextResult)
                // The toast is shown for new rewards on slots 0 to 4 only, not on the last slot.
                if (isNewReward && position in 0..4) {
                    manager.showToast("翻卡成功，可跳过广告继续使用")
                }
                if (isNewReward) {
                    // The event carries all six digits, the completion flag and coins, and the
                    // scene key, defaulting to "list" when blank.
                    manager.flipCardEvents.tryEmit(
                        FuliFlipCardOpenEvent(
                            position,
                            digitText,
                            ArrayList(nextResult.cards.map { it.digit }),
                            nextResult.completed,
                            nextResult.coinAmount,
                            if (requestAdSessionId.isBlank()) "list" else requestAdSessionId,
                            message.msgId,
                            message.timestamp,
                        )
                    )
                }
                return
            }

            // Clears loadingTasks for any countdown reply, even one without data; negative
            // durations from sj and bx_duration are clamped to 0 and stamped with the receive
            // time.
            if (message.type.equals("fuli.countdown.query", ignoreCase = true)) {
                manager.loadingTasks.clear()
                val data = message.data as? Map<*, *>
                if (data != null) {
                    val countdown = FuliViewModel.toLongValue(data["sj"]).coerceAtLeast(0)
                    val nextChest = manager.parseCountdowns(data["bx"])
                    val duration = FuliViewModel.toLongValue(data["bx_duration"]).coerceAtLeast(0)
                    val now = System.currentTimeMillis()
                    val newCountdown = FuliCountdownState(countdown, nextChest, duration, now)
                    manager.uiState.update { old ->
                        old.copy(countdownState = newCountdown)
                    }
                }
            }
            val data = message.data as? Map<*, *>
            if (data != null) {
                val event = data["event"]?.toString()?.trim().orEmpty()
                // Completes the waiting callback stored under requestMsgId, or under msgId if that
                // is blank; removing it first means a repeated reply finds nothing to complete.
                if (event.equals("baoxiang_ad_prepare_result", ignoreCase = true)) {
                    val requestMsgId = data["requestMsgId"]?.toString()?.trim().orEmpty()
                    val key = if (requestMsgId.isBlank()) message.msgId.trim() else requestMsgId
                    val continuation = manager.activeCallbacks.remove(key)
                    // A missing or unparseable success flag counts as false, and a missing type as
                    // 0.
                    val result = BaoxiangPrepareResult(
                        FuliViewModel.parseBooleanValue(data["success"]) == true,
                        FuliViewModel.toInteger(data["type"]) ?: 0,
                        data["message"]?.toString()?.trim().orEmpty(),
                    )
                    continuation?.complete(result)
                }
            }
            val key = message.msgId.trim()
            // Removes this reply's id from the pending query set; a query event whose id was not
            // pending clears the whole set instead.
            val consumed = key.isNotBlank() && manager.pendingQueryMsgIds.remove(key)
            val isAdQueryEvent = eventType.equals("baoxiang_query", ignoreCase = true) ||
                eventType.equals("baoxiang_query_result", ignoreCase = true)
            if (!consumed && isAdQueryEvent) {
                manager.pendingQueryMsgIds.clear()
            }

            // Unlike the other checks, this compares the type with case-sensitive equality.
            if (message.type == "notification") {
                FuliViewModel.handleNotification(manager, message)
            }
            return
        }

        // Popup path: type defaults to 0 and a blank msgId is replaced by type and timestamp, so
        // every popup event has a non-blank id.
        manager._events.tryEmit(
            FuliChestPopupEvent(
                type = FuliViewModel.toInteger(dataMap?.get("type")) ?: 0,
                msgId = message.msgId.trim().ifBlank { "${message.type}_${message.timestamp}" },
            )
        )
    }

    override fun onStateChanged(state: ConnectionState) {
        if (state == ConnectionState.CONNECTED) {
            // On reconnect the last request is sent again, if one was recorded.
            manager.lastRequestType?.let { manager.resendLastRequest(it, manager.lastRequestPayload) }
        } else {
            // With no current scene id, nothing is cleared.
            val sessionId = manager.currentSceneId ?: return
            // Any state other than CONNECTED ends the active ad session.
            RewardCache.clearWatchState(sessionId)
        }
    }
}
