/*
 * Waits 30 seconds, then removes the message id from the view model's requestMsgIds.
 */
package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.delay

suspend fun FuliViewModel.removeAfterDelay(msgId: String) {
    delay(30_000L)
    requestMsgIds.remove(msgId)
}
