/*
 * Opens the reward overlay showing the estimated earning, capped by the stored maximum when
 * positive, then passed through resolvePrice.
 */
package app.ads

import com.zq.zqbao.ad.AdRewardOverlayActivity

/**
 * 展示广告预估收益浮层。
 */
internal suspend fun AdManager.rewardOverlayJob(
    adMoney: Double,
    callback: RewardShowContext,
    adSessionId: String,
) {
    // 上限大于 0 时，展示的预估收益不超过该上限
    var maxAmount = prefs.getAdMaxAmount()
    // Example: maximum 0.5 and earning 0.8 shows 0.5; maximum 0 shows 0.8.
    val display = if (maxAmount > 0.0 && adMoney > maxAmount) {
        maxAmount
    } else {
        adMoney
    }
    val effectiveDisplay = resolvePrice(display, callback)
    return AdRewardOverlayActivity.startOverlay(context=context, advType=4, adMoney=effectiveDisplay, adSessionId = adSessionId)
}
