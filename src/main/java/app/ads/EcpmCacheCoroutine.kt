/*
 * Stores the rewarded eCPM in yuan to prefs, then logs the input fen value beside the value read
 * back from prefs and the dhRate.
 */
package app.ads

suspend fun AdManager.cacheRewardedEcpmCoroutine(
    source: String,
    ecpmInfo: AdMediaInfo,
    rewardedEcpmYuan: Double,
) {
    prefs.setRewardedEcpmYuan(rewardedEcpmYuan)
    appendInfoLog(
        "天天开红包 eCPM已缓存: source=$source, ecpmFen=${ecpmInfo.ecpm}, ecpmYuan=$rewardedEcpmYuan, " +
            "adnName=${ecpmInfo.adnName.orEmpty()}, slotId=${ecpmInfo.slotId.orEmpty()}, " +
            "cachedRewardedEcpmYuan=${prefs.getCachedRewardedEcpmYuan()}, dhRate=${prefs.getDhRate()}",
    )
}
