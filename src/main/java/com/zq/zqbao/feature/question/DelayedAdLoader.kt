/*
 * Polls the ad SDK every 200 ms for about five seconds at most. It then shows a reward ad for the
 * placement on the main dispatcher, or returns quietly if the SDK never became ready.
 */
package com.zq.zqbao.feature.question

import app.ads.AdSdkState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedAdLoader(private val viewModel: QuestionViewModel, private val placementId: String) {
    suspend fun load() {
        // 等待 SDK 初始化完成，最多等待 5 秒
        val deadline = System.currentTimeMillis() + 5000
        while (!AdSdkState.isReady() && System.currentTimeMillis() < deadline) {
            delay(200)
        }
        if (!AdSdkState.isReady()) return
        val user = viewModel.currentUserState.value
        // A missing user is passed on as id 0.
        val userId = user?.id ?: 0
        withContext(Dispatchers.Main) {
            ShowRewardAdSuspend(viewModel, placementId, userId, null).invokeSuspend(Unit)
        }
    }
}
