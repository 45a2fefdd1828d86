/*
 * Logs overlay render decisions each time the overlay, review mode, give-up visibility, rewarded
 * eCPM or dhRate key changes. Other rewardState changes do not rerun it. Since rewardLog drops
 * messages, nothing is emitted or drawn.
 */
package com.app.feature.novel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

// Diagnostic messages are built but not emitted.
private fun rewardLog(message: String) = Unit

@Composable fun RedPacketOverlayLog(overlay: String, rewardState: NovelRewardPopupConfig, giveUpVisible: Boolean) { LaunchedEffect(overlay, rewardState.isReviewMode, giveUpVisible, rewardState.rewardedEcpmYuan, rewardState.dhRate) { rewardLog("首页红包/宝箱弹层渲染判定: overlay=$overlay, isReviewMode=${rewardState.isReviewMode}, showGiveUpButton=$giveUpVisible, rewardedEcpmYuan=${rewardState.rewardedEcpmYuan}, dhRate=${rewardState.dhRate}") } }
