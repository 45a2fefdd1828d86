/*
 * Collects the WeChat manager's state flow, so this call suspends until that flow completes or the
 * coroutine is cancelled. Each Loaded state updates the card URL, then logs and tracks the URL,
 * then shows the group dialog. All other states are ignored.
 */
package com.zq.zqbao.feature.walker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun startWalkerStateCollection(viewModel: WalkerViewModel) {
    viewModel.wechatManager.flow.collect { state ->
            when (state) {
                is WeChatManager.WeChatState.Loaded -> {
                    // These steps, including the dialog, run on the main dispatcher.
                    withContext(Dispatchers.Main) {
                        viewModel.updateCardUrl(state.cardImageUrl)
                        viewModel.logWalkEvent("wechat_group_detected_from_state_flow", "cardImageUrl=${state.cardImageUrl}")
                        viewModel.eventTracker.trackEvent(10057, "${com.bumptech.glide.c_2.h(10057)}: cardImageUrl=${state.cardImageUrl}")
                        viewModel.showWeChatGroupDialog()
                    }
                }

                else -> {
                }
            }
        }
}
