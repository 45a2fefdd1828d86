package app.ads

import android.util.Log
import com.zq.zqbao.data.remote.api.RewardNotifyRequest
import kotlin.coroutines.cancellation.CancellationException

internal class RewardTransIdRegistrar(
    private val adManager: AdManager,
    private val transId: String,
    private val sessionId: String,
    private val rewardContext: RewardShowContext
) {
    /**
     * Any failure from the request is caught and logged here, so a failed registration never
     * reaches the coroutine that launched it; cancellation is passed on.
     */
    suspend fun register() {
        try {
            // Pair fields stay null when the ad was shown without a pair context.
            val request = RewardNotifyRequest(
                transId = transId,
                adType = "rewarded",
                adSessionId = sessionId,
                rewardPairId = rewardContext.pairContext?.rewardPairId,
                rewardTaskKey = rewardContext.pairContext?.rewardTaskKey,
                flowType = rewardContext.flowType
            )
            adManager.apiService.registerRewardTransId(request)
            "注册 trans_id 成功: $transId"
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("RewardTransIdRegistrar", "注册 trans_id 失败: ${e.message}", e)
        }
    }
}
