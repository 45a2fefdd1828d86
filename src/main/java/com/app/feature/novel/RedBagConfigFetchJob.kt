/*
 * Fetches user settings, then refreshes the novel red-bag and treasure-box popup config from the
 * locally stored preferences rather than from the fetch result.
 */
package com.app.feature.novel

/**
 * 拉取小说红包/宝箱配置的任务 Lambda
 *
 * 请求结束后记录结果，再用本地保存的配置更新红包/宝箱状态。
 */
internal class RedBagConfigFetchJob(
    private val adManager: NovelViewModel,
    private val reason: String,
) {
    /**
     * 执行红包配置拉取
     */
    suspend fun run() {
        val result = adManager.userRepository.fetchSettings()
        result.onSuccess {
            "小说红包/宝箱配置请求成功: reason=$reason"
        }
        result.onFailure {
            "小说红包/宝箱配置请求失败: reason=$reason, error=${it.message}"
        }
        // This runs after both success and failure, so the popup config is refreshed even when the
        // fetch fails; reviewMode is true only when getWxShareStatus returns 1.
        val settings = adManager.appPreferences
        adManager.updateRewardPopupConfig(
            reviewMode = settings.getWxShareStatus() == 1,
            rewardedEcpmYuan = settings.getRewardedEcpmYuan(),
            reason = reason
        )
    }
}
