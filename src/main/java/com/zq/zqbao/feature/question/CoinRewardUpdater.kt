/*
 * Applies an answer coin reward. It loads the user on the IO dispatcher unless one is passed in,
 * then computes the new coin total. When a user exists, it publishes and reports that total.
 * Finally it emits a numbered reward effect.
 */
package com.zq.zqbao.feature.question

import com.zq.zqbao.data.local.db.entity.UserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun answerCoinReward(
    infoOverride: UserEntity?,
    amntOverride: Double?,
    coinBonus: Double,
    coinEffectOwner: QuestionViewModel
) {
    val user = infoOverride
        ?: withContext(Dispatchers.IO) { coinEffectOwner.loadUser() }
    // For example, 120.0 coins plus a 30.0 bonus gives 150.0, unless amntOverride is set.
    val newCoinAmount = amntOverride ?: ((user?.coin ?: 0.0) + coinBonus)
    coinEffectOwner.lastRewardAmount = newCoinAmount
    if (user != null) {
        coinEffectOwner.currentUserState.value = user.copy(coin = newCoinAmount)
        withContext(Dispatchers.IO) {
            coinEffectOwner.reportBalance(newCoinAmount, user)
        }
    }
    coinEffectOwner.rewardSequence++
    val fuliIndex = coinEffectOwner.rewardSequence
    coinEffectOwner.coinEffectState.value = AnswerCoinRewardEffect(fuliIndex, coinBonus, newCoinAmount)
}
