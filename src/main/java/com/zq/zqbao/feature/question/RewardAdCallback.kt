/*
 * Handles rewarded ad results for QuestionViewModel. On failure, both modes drop the cached
 * rewarded ad info. Only the show path (mode 0) also tracks the failure, cancels the pending
 * reward, resumes background music when it is enabled and restores the questions. Success needs no
 * action in either mode.
 */
package com.zq.zqbao.feature.question

import app.ads.AdCallback
import app.ads.AdType
import app.support.AppLog

/** reward ad result callback for preload/show paths (mode 0: show, otherwise: preload). */
internal class RewardAdCallback(
    private val owner: QuestionViewModel,
    private val mode: Int
) : AdCallback {
    override fun onFail(code: Int, msg: String) {
        if (mode != 0) {
            owner.advHelper.adInfoByType.remove(AdType.REWARDED)
            val errMsg = msg
            AppLog.e("预加载激励视频失败: code=$code, msg=$errMsg")
            return
        }
        owner.advHelper.adInfoByType.remove(AdType.REWARDED)
        AppLog.e("激励视频展示失败: code=$code, msg=$msg")
        owner.trackQuestionEvent("reward_ad_show_fail", "code=$code,msg=${owner.normalizeComma(msg)}")
        owner.cancelPendingReward(owner.pendingRewardKey, true)
        if (owner.prefs.isBgMusicEnabled()) {
            owner.sendMusicAction("com.zq.zqbao.media.ACTION_RESUME")
        }
        owner.restoreQuestions()
    }

    override fun onSuccess() {
        if (mode != 0) {
            return
        }
    }
}
