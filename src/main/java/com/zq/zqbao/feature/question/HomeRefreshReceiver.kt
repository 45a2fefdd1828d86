/*
 * Tied to one QuestionViewModel, it asks that view model to refresh the coin balance when the user
 * refresh action arrives and ignores all other actions.
 */
package com.zq.zqbao.feature.question

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** 用户信息刷新广播接收 */
internal class HomeRefreshReceiver(
    private val viewModel: QuestionViewModel
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "com.fendano.ysmfxs.action.USER_REFRESH") {
            viewModel.refreshCoinBalance()
        }
    }
}
