/*
 * Waits one second, then asks the server what an ad session paid and shows the reward, unless the
 * cache says that session's reward cannot be shown. A positive coinAmount goes to showRewardPopup;
 * if that returns false, the overlay activity shows the cached reward instead. Zero coins, missing
 * data or a failing code is only tracked. The finally block clears rewardJob and cancels the
 * session's pending reward on every exit, including the early return and caught exceptions.
 */
package com.zq.zqbao.feature.question

import app.ads.RewardCache
import app.support.AppLog
import com.zq.zqbao.ad.AdRewardOverlayActivity
import kotlinx.coroutines.delay

class RewardQueryTask(
    private val viewModel: QuestionViewModel,
    private val adSessionId: String,
) {
    suspend fun run() {
        delay(1_000)
        try {
            try {
                if (!RewardCache.canShow(adSessionId)) {
                    viewModel.trackQuestionEvent("reward_query_skip", "reason=already_shown,adSessionId=$adSessionId")
                    return
                }
                AppLog.d("queryAdvPrice 开始请求: adSessionId=$adSessionId")
                val response = viewModel.apiService.queryAdvPrice(adSessionId)
                AppLog.d(
                    "queryAdvPrice 响应: code=${response.code}, data=${response.data}"
                )
                val data = response.data
                // All three conditions must hold. For example, isSuccess with coinAmount 0 is
                // still reported as no reward.
                if (response.isSuccess && data != null && data.coinAmount > 0) {
                    val coinAmount = data.coinAmount
                    val cashAmount = data.cashAmount
                    if (!viewModel.showRewardPopup(coinAmount, cashAmount, adSessionId, "query_adv_price")) {
                        AdRewardOverlayActivity.showCachedReward(
                            viewModel.appContext,
                            adSessionId
                        )
                    }
                } else {
                    val coinAmount = data?.coinAmount
                    viewModel.trackQuestionEvent("reward_query_no_reward", "code=${response.code},coin=$coinAmount")
                    AppLog.d("queryAdvPrice 返回无效: code=${response.code}, coinAmount=$coinAmount")
                }
            } catch (e: Exception) {
                viewModel.trackQuestionEvent("reward_query_fail", "adSessionId=$adSessionId,message=${viewModel.normalizeComma(e.message)}")
                AppLog.d("查询广告奖励失败: ${e.message}")
            }
        } finally {
            viewModel.rewardJob = null
            viewModel.cancelPendingReward(adSessionId, false)
        }
    }
}
