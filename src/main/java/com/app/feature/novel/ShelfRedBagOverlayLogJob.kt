/*
 * Writes one debug log line under NOVEL_HOME_LOG_TAG that records the shelf red-bag overlay's
 * render inputs: overlay type, review mode, give-up button flag, rewarded eCPM and dhRate.
 */
package com.app.feature.novel

import android.util.Log

/**
 * 书架红包浮层渲染日志
 *
 * 记录红包/宝箱浮层当前的渲染条件。
 *
 * @param overlay              当前浮层类型
 * @param state                奖励状态
 * @param showGiveUpButton     是否显示放弃按钮
 */
internal class ShelfRedBagOverlayLogJob(
    private val overlay: String,
    private val state: NovelRewardPopupConfig,
    private val showGiveUpButton: Boolean,
) {
    fun run() {
        Log.d(NOVEL_HOME_LOG_TAG, "书架红包/宝箱弹层渲染判定: overlay=$overlay, " +
            "isReviewMode=${state.isReviewMode}, " +
            "showGiveUpButton=$showGiveUpButton, " +
            "rewardedEcpmYuan=${state.rewardedEcpmYuan}, " +
            "dhRate=${state.dhRate}")
    }
}
