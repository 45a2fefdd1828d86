package app.ads

import com.zq.zqbao.data.remote.model.RewardedAdLoadFailPrompt

/** Fetches the reward fail prompt and keeps it: returns the normalized prompt, or null on failure. */
internal suspend fun RewardedAdPromptManager.fetchRewardFailPrompt(): RewardedAdLoadFailPrompt? {
    return runCatching {
        val response = apiService.getRewardedAdLoadFailPrompt()
        if (!response.isSuccess()) {
            AdLog.d("HTTP 获取激励广告失败提示配置失败: code=${response.code}, msg=${response.msg}")
            return@runCatching null
        }
        // latestPrompt is replaced only when the response carries data. A null data field or a
        // failure keeps the old value and returns null.
        return@runCatching response.data?.normalized()?.also { p -> latestPrompt = p }
    }.onFailure { AdLog.d("HTTP 获取激励广告失败提示配置异常: ${it.message}") }.getOrNull()
}
