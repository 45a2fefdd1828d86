/*
 * Sends the given coin amount with the user's cash, and the user's vitality as answerCount, to the
 * repository's balance update.
 */
package com.zq.zqbao.feature.question

import com.zq.zqbao.data.local.db.entity.UserEntity

/** report local balance to backend. */
internal suspend fun QuestionViewModel.reportBalance(
    coin: Double,
    user: UserEntity
) {
    repository.updateBalance(
        coin = coin,
        cash = user.cash,
        answerCount = user.vitality
    )
}
