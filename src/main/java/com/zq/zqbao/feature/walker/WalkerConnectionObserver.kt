/*
 * Logs every WebSocket connection state from the view model's socket helper, along with the live
 * connected flag and URL; observe suspends while collecting.
 */
package com.zq.zqbao.feature.walker

import app.support.AppLog

/**
 * WebSocket 连接状态监听
 */
class WalkerConnectionObserver(private val viewModel: WalkerViewModel) {
    suspend fun observe() {
        viewModel.socketHelper.connectionState.collect { state ->
            val connected = viewModel.socketHelper.isConnected()
            val url = viewModel.socketHelper.currentWebSocketUrlForDebug()
            AppLog.message("走路赚钱页面WebSocket状态变化: state=$state, connected=$connected, url=$url")
        }
    }
}
