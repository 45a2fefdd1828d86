/*
 * Fetches settings through userRepository. On success it publishes vipList and configList, reloads
 * dhRate from prefs, stamps lastRefreshTime and calls updateRateState. On failure only
 * updateRateState runs and the other state keeps its earlier values.
 */
package com.zq.zqbao.feature.caipumine

/**
 * 刷新用户数据的协程体。
 * 拉取最新配置和档位，刷新汇率状态；失败时也刷新汇率（使用旧数据），同时记录日志。
 */
internal class RefreshUserDataCoroutine(
    private val owner: MineViewModel
) {

    suspend fun run() {
        val result = owner.userRepository.fetchSettings()
        // A Result is either success or failure, so exactly one of these two blocks runs.
        result.onSuccess { settingsData ->
            owner.vipListState.value = settingsData.vipList
            val configList = settingsData.configList
            owner.configListState.value = configList

            // 读取最新的 dhRate 并更新状态
            val currentDhRate = owner.prefs.getDhRate()
            owner.dhRateState.value = currentDhRate
            owner.lastRefreshTime = System.currentTimeMillis()
            owner.updateRateState()
        }
        result.onFailure { exception ->
            owner.updateRateState()
            "刷新用户数据失败: ${exception.message}".logMine()
        }
    }
}
