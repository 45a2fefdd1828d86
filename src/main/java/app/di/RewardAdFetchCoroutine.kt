package app.di

import app.ads.AdType2
import com.fendano.ysmfxs.MainActivity
import com.zq.zqbao.data.remote.model.AdPlacementData

/**
 * 拉取红包激励广告占位信息，取不到时回退到首页激励位。
 */
class RewardAdFetchCoroutine(
    private val activity: MainActivity
) {
    /**
     * Tries the redbag placement first and falls back to home_reward. Both are cached for 7 hours
     * and use the same codeIdType. Returns null when both requests yield nothing.
     */
    suspend fun run(): AdPlacementData? {
        val redbagRewarded = activity.advRequest.requestAd(
            adType = AdType2.REWARDED,
            location = "redbag_rewarded",
            cacheEnabled = true,
            cacheTimeHours = 7,
            cacheType = "redbag_rewarded",
            codeIdType = "redbag_reward"
        )
        if (redbagRewarded != null) return redbagRewarded
        return activity.advRequest.requestAd(
            adType = AdType2.REWARDED,
            location = "home_reward",
            cacheEnabled = true,
            cacheTimeHours = 7,
            cacheType = "home_reward",
            codeIdType = "redbag_reward"
        )
    }
}
