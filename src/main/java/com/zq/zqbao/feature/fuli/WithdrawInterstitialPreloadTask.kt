/*
 * Preloads the withdraw interstitial and records its placement id on the manager once an ad for it
 * is ready or has loaded.
 */
package com.zq.zqbao.feature.fuli

import ads.AdPosition
import app.ads.AdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WithdrawInterstitialPreloadTask(
    private val manager: AdPreloadManager,
) {
    suspend fun run() {
        try {
            // Early returns still pass through finally, so isPreloadingInterstitial is cleared on
            // every exit.
            if (!manager.waitForGroMoreSdk("提现预加载插屏") ) {
                return
            }
            val codeId = manager.loadPlacementId(AdPosition.INTERSTITIAL, "withdraw_interstitial")
            if (codeId == null || codeId.isBlank()) {
                return
            }
            if ( manager.advHelper.isAdReady(AdType.INTERSTITIAL, codeId).not() ) {
                // The load runs on the main dispatcher, and the id is stored only when it returns
                // true.
                withContext(Dispatchers.Main) {
                    AwaitLoadSuspend(
                        manager,
                        codeId
                    ).run()
                }.also { if(it) manager.interstitialCodeId = codeId }

            } else {
                manager.interstitialCodeId = codeId
            }
        } catch (e: Exception) {
            // 预加载异常时忽略
        } finally {
            manager.isPreloadingInterstitial = false
        }
    }
}
