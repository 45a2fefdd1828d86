/*
 * Each call launches its own delayed coroutine in the owner's viewModelScope, so it is cancelled
 * along with the ViewModel.
 */
package com.zq.zqbao.feature.fuli

import androidx.lifecycle.viewModelScope

import com.zq.zqbao.data.remote.websocket.WsMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 15 秒后清除该消息的待处理状态；若当前卡片仍为该消息，则回到列表。
 */
fun FuliPendingMessageExpiry(owner: FuliViewModel, message: WsMessage, messageIndex: Int) {
    owner.viewModelScope.launch {
        delay(15000)
        owner.claimedRewards.remove(message.msgId)
        owner.pendingFlags.remove(message.msgId)
        // messageIndex was captured at call time, so if another card became active meanwhile, that
        // card stays open.
        if (owner.activeCardIndex == messageIndex) {
            owner.activeCardIndex = null
            owner.currentSceneKey = "list"
        }
    }
}
