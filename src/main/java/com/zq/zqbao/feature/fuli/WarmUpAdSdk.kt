/*
 * Shows each non-empty message from the store's messageEvents as a short Toast.
 */
package com.zq.zqbao.feature.fuli

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.collectLatest

/**
 * 监听广告管理器的消息
 */
class WarmUpAdSdk(
    private val store: WithdrawViewModel2,
    private val context: Context
) {
    /**
     * Suspends while collecting; it returns only when the flow completes or the caller is
     * cancelled.
     */
    suspend fun warmUp() {
        store.messageEvents.collectLatest { message ->
            if (message.isNotEmpty()) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
