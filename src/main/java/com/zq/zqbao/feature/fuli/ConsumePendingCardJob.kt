/*
 * Moves a queued reward popup into the active slot after 520 ms, the same as the flip tween; does
 * nothing when none is queued.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun consumePendingCardJob(
    pendingRewardPopup: MutableState<FlipCardRewardPopupState?>,
    activeRewardPopup: MutableState<FlipCardRewardPopupState?>,
) {
    val pendingReward = pendingRewardPopup.value ?: return
    delay(520)
    activeRewardPopup.value = pendingReward
    pendingRewardPopup.value = null
}
