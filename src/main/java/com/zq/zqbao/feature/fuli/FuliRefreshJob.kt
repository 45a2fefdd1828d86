/*
 * Refreshes the wallet, passing false, whenever the WeChat auth flow emits.
 */
package com.zq.zqbao.feature.fuli

suspend fun FuliViewModel.FuliRefreshJob() {
        wechatManager.authFlowView.collect {
            refreshWallet(false)
        }
    }
