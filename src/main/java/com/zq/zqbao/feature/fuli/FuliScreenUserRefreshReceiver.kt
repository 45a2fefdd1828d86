/*
 * When a broadcast carries one fixed action string, refreshes the view model's overall state and
 * then its wallet with true; any other or null intent is ignored.
 */
package com.zq.zqbao.feature.fuli

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class FuliScreenUserRefreshReceiver(
    private val viewModel: FuliViewModel
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "com.fendano.ysmfxs.action.USER_REFRESH") {
            viewModel.refreshAllState()
            viewModel.refreshWallet(true)
        }
    }
}
