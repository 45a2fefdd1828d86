/*
 * Listens for the user-refresh broadcast action and, on a match, reloads the view model's cached
 * lists and rates, then requests a forced refresh.
 */
package com.zq.zqbao.feature.caipumine

class UserRefreshReceiver(private val viewModel: MineViewModel) : android.content.BroadcastReceiver() {
    override fun onReceive(context: android.content.Context?, intent: android.content.Intent?) {
        if (intent?.action == "com.fendano.ysmfxs.action.USER_REFRESH") {
            viewModel.loadCachedVipList()
            viewModel.loadCachedConfigList()
            viewModel.updateRateState()
            viewModel.refreshData(force = true)
        }
    }
}
