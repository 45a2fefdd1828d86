/*
 * Hands the stored index and false to FuliViewModel.claimRewardAsync.
 */
package com.zq.zqbao.feature.fuli

private class LoadAdCoroutine(private val adRepository: FuliViewModel, private val index: Int) {
    suspend fun run() {
        FuliViewModel.claimRewardAsync(adRepository, index, false)
    }
}
