/*
 * Keeps one reward popup active in Compose state and queues the others. Each add helper builds a
 * FuliRewardPopupRequest of one RewardType and passes it to enqueueReward. enqueueReward drops any
 * request that matches the active, queued or shown ones, then chooses between showing it and
 * queuing it by sort. Within this class, shownRewards is only read during the duplicate check and
 * trimmed by dismissReward.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

class RewardQueueManager {
    val currentRewardState = mutableStateOf<FuliRewardPopupRequest?>(null)
    val currentReward: FuliRewardPopupRequest? get() = currentRewardState.value
    val rewardQueue = mutableStateListOf<FuliRewardPopupRequest>()
    val shownRewards = mutableStateListOf<FuliRewardPopupRequest>()

    fun enqueueReward(request: FuliRewardPopupRequest) {
        // The duplicate check covers the active request, the queue and shownRewards together.
        val pending = buildList {
            currentReward?.let(::add)
            addAll(rewardQueue)
            addAll(shownRewards)
        }
        // Sort and token are not compared, so a repeat with a different sort is still dropped.
        // msgId is trimmed first, so " a" and "a" count as equal.
        val duplicated = pending.any {
            it.kind == request.kind &&
                it.source == request.source &&
                it.message == request.message &&
                it.baoxiangType == request.baoxiangType &&
                it.extra == request.extra &&
                it.msgId.trim().ifBlank { "" } == request.msgId.trim().ifBlank { "" }
        }
        if (duplicated) return

        val activeReward = currentRewardState.value
        if (activeReward == null) {
            currentRewardState.value = request
            return
        }
        // A lower sort takes over. For example, if the active sort is 5 and the new sort is 2, the
        // new request becomes current and the sort-5 one goes to the end of the queue. An equal or
        // higher sort is appended, so the queue stays in arrival order.
        if (request.sort < activeReward.sort) {
            rewardQueue.add(activeReward)
            currentRewardState.value = request
            return
        }
        rewardQueue.add(request)
    }

    fun dismissReward(request: FuliRewardPopupRequest?) {
        if (request != null) {
            // Matches by token only. A null request or an unknown token changes nothing, and the
            // current reward and the queue are never touched here.
            shownRewards.removeAll { it.token == request.token }
        }
    }

    fun addRedBagReward(sort: Int, source: String?, msgId: String, extra: String) {
        enqueueReward(
            FuliRewardPopupRequest(
                kind = RewardType.RedBag,
                source = source.orEmpty(),
                sort = sort,
                msgId = msgId,
                extra = extra
            )
        )
    }

    /**
     * Negative chest types are stored as 0.
     */
    fun addChestReward(baoxiangType: Int, sort: Int, source: String, msgId: String, extra: String) {
        enqueueReward(
            FuliRewardPopupRequest(
                kind = RewardType.ChestReward,
                source = source,
                sort = sort,
                baoxiangType = baoxiangType.coerceAtLeast(0),
                msgId = msgId,
                extra = extra
            )
        )
    }

    fun addSignReward(sort: Int, source: String?, message: String?, msgId: String, extra: String) {
        enqueueReward(
            FuliRewardPopupRequest(
                kind = RewardType.Sign,
                source = source.orEmpty(),
                message = message.orEmpty(),
                sort = sort,
                msgId = msgId,
                extra = extra
            )
        )
    }

    fun addFlipCardReward(sort: Int, source: String?, msgId: String, extra: String) {
        enqueueReward(
            FuliRewardPopupRequest(
                kind = RewardType.FlipCard,
                source = source.orEmpty(),
                sort = sort,
                msgId = msgId,
                extra = extra
            )
        )
    }

    /**
     * The Int.MAX_VALUE default sort can never be lower than the active sort, so this request
     * queues behind any active reward instead of replacing it.
     */
    fun addChestRewardWithDefaults(
        source: String,
        baoxiangType: Int,
        msgId: String = "",
        sort: Int = Int.MAX_VALUE
    ) {
        addChestReward(
            baoxiangType = baoxiangType,
            sort = sort,
            source = source,
            msgId = msgId,
            extra = ""
        )
    }

    fun addRedBagAutoPopup(source: String?, mask: Int) {
        // The 8 bit of mask selects an empty extra; otherwise the fixed auto-popup trigger string
        // is used. For example, mask 12 has the bit set and mask 4 does not.
        addRedBagReward(
            sort = Int.MAX_VALUE,
            source = source,
            msgId = "",
            extra = if (mask and 8 != 0) "" else "trigger=自动弹出,tabbar=首页,tab=0"
        )
    }
}
