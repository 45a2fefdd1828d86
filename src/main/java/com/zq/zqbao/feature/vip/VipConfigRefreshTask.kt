package com.zq.zqbao.feature.vip

import app.di.requireConcat

/**
 * Refreshes the app config bundle (VIP list and config list), then the VIP tier list.
 */
class VipConfigRefreshTask(private val viewModel: VipLevelViewModel) {
    suspend fun run() {
        viewModel.userRepository
            .fetchSettings()
            .onSuccess { data ->
                viewModel.mutableVipList.value = data.vipList
                viewModel.mutableConfigList.value = data.configList
            }.onFailure { error -> requireConcat("刷新配置失败: ", error.message, "message") }
        // Runs whether the settings fetch succeeded or failed; a non-empty result overwrites the
        // VIP list set above.
        viewModel.fetchVipList()
    }
}
