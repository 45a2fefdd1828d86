/*
 * Moves the quiz on after an answer. It records the answer in parallel and waits one second. Then
 * it opens the red-bag reward dialog once the answered count reaches the target, or reshuffles for
 * the next question in the current list, or reloads the list. The reward branch also sets the
 * minimum reward coins from the rewarded eCPM, the exchange rate and a once-per-day preference.
 */
package com.zq.zqbao.feature.question

import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.QuestionInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToLong

internal suspend fun CoroutineScope.startNextRewardRound(
    fuliQuestion: QuestionInfo,
    fuliIsCorrect: QuestionViewModel,
    fuliAnswer: Int,
    wikiSubject: Int,
    fuliViewModel: String,
    isCorrect: Boolean,
    questionScore: Int
) {
    // Questions with id 0 are not recorded, such as the built-in fallback questions from
    // loadQuestionList.
    if (fuliQuestion.id != 0) {
        // This launches in the caller's scope, so recording runs alongside the delay and does not
        // hold up the round.
        launch {
            fuliIsCorrect.submitAnswerRecord(
                fuliAnswer = fuliQuestion,
                fuliScore = fuliViewModel,
                isCorrect = isCorrect,
                questionScore = questionScore
            )
        }
    }
    delay(1000L)
    // The index advances on every path, including when the reward dialog is shown.
    val fuliLoading = ++fuliIsCorrect.currentIndex
    if (fuliAnswer >= wikiSubject) {
        val ecpmYuanInput = fuliIsCorrect.prefs
        fuliIsCorrect.coinBalanceState.value =
            fuliIsCorrect.repository.getLocalUser()?.coin ?: 0.0
        fuliIsCorrect.cashBalanceState.value =
            fuliIsCorrect.repository.getLocalUser()?.cash ?: 0.0
        val fuliYuan = ecpmYuanInput.getRewardedEcpmYuan()
        val dhRateInput = ecpmYuanInput.getDhRate()
        val dhRateYaunValue = if (dhRateInput > 0.0) dhRateInput else 10000.0
        // Coins are eCPM yuan divided by 1000, times the rate. For example, 30 yuan at the default
        // rate of 10000 gives 300 coins, and 600 yuan gives 6000.
        val displayedRewardCoins = (fuliYuan / 1000.0) * dhRateYaunValue
        val shouldShowForFallbackAmount: Long = if (fuliYuan <= 0.0) {
            0L
        } else {
            val displayedCoins = (
                fuliYuan / 1000.0 * if (dhRateYaunValue > 0.0) dhRateYaunValue else 10000.0
            ).roundToLong()
            if (displayedCoins < 0L) 0L else displayedCoins
        }
        val showByAmount = shouldShowForFallbackAmount > 5000L
        val invalidScensConfigTimeoutMessage = QuestionViewModel.todayDateKey()
        // This is true when the amount is not above 5000 and the stored daily_minimum_date differs
        // from today. For example, 300 coins with an older stored date still get the 5000 minimum.
        val placeId = !showByAmount && fuliIsCorrect.appContext
            .getSharedPreferences("fuli_red_bag_min_reward", 0)
            .getString("daily_minimum_date", null) != invalidScensConfigTimeoutMessage
        val minimumRewardCoins: Long? = if (showByAmount || placeId) {
            5000L
        } else {
            null
        }
        fuliIsCorrect.minimumRewardCoinsState.value = minimumRewardCoins
        val todayKey = QuestionViewModel.todayDateKey()
        // Diagnostic summary of the minimum-reward decision; it is built but not emitted.
        val decisionMessage = "答题红包最低金币判断: source=answer_round, rewardedEcpmYuan=$fuliYuan" +
            ", dhRate=$dhRateYaunValue" +
            ", rewardedEcpmYuan/1000*dhRate=$displayedRewardCoins" +
            ", displayedRewardCoins=$shouldShowForFallbackAmount" +
            ", threshold=5000, showByAmount=$showByAmount" +
            ", dailyFallback=$placeId" +
            ", minimumRewardCoins=$minimumRewardCoins" +
            ", prefsKey=daily_minimum_date, todayKey=$todayKey"
        fuliIsCorrect.rewardDialogVisibleState.value = true
        fuliIsCorrect.trackQuestionEvent(
            "redbag_popup_show",
            "answeredCount=$fuliAnswer,target=$wikiSubject"
        )
        fuliIsCorrect.viewModelScope.launch { fuliIsCorrect.PrefetchNextQuestionsJob() }
        return
    }
    if (fuliLoading < fuliIsCorrect.questionList.size) {
        fuliIsCorrect.shuffleOptions()
        return
    }
    // Past the end of the list, the list is reloaded with false, so round progress is kept.
    fuliIsCorrect.viewModelScope.launch {
        fuliIsCorrect.loadQuestionList(false)
    }
}
