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
     * Tries the redbag placement first and falls back to home_reward. Returns null when both
     * requests yield nothing.
     */
    suspend fun run(): AdPlacementData? {
        val redbagRewarded = activity.adPlacementRepository.requestAd(
            adType = AdType2.REWARDED,
            sceneId = "redbag_rewarded"
        )
        if (redbagRewarded != null) return redbagRewarded
        return activity.adPlacementRepository.requestAd(
            adType = AdType2.REWARDED,
            sceneId = "home_reward"
        )
    }
}
