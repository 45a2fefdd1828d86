/*
 * Forwards the popup's state and callbacks positionally to QuestionRewardRedBagContent; as an
 * AnimatedVisibilityScope extension it can only be called inside AnimatedVisibility content, as
 * RedBagPopupContent does.
 */
package com.zq.zqbao.feature.question

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Composable
internal fun AnimatedVisibilityScope.RedBagVisibleContent(
    isAdShown: Boolean,
    isClaimed: Boolean,
    coinAmount: Long?,
    onBoxClick: () -> Unit,
    onWatchAd: () -> Unit,
    onGiveUp: () -> Unit,
) {
    QuestionRewardRedBagContent(
        isAdShown,
        isClaimed,
        coinAmount,
        onBoxClick,
        onWatchAd,
        onGiveUp,
    )
}
