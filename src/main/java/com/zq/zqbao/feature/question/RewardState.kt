/*
 * Listens to socket messages and connection changes for a QuestionViewModel. Only messages of type
 * notification with a map payload and a non-blank event are handled. An ad_reward shows a reward
 * popup only when its session id matches the view model's pendingRewardKey and RewardCache still
 * watches that session. An answer_coin_reward passes the coin amount and any new balance to
 * answerCoinReward on the main dispatcher. When the connection leaves CONNECTED, a fallback reason
 * is written to the pending session's watch state.
 */
package com.zq.zqbao.feature.question

import app.ads.RewardCache
import app.support.AppLog
import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class RewardState(
    private val viewModel: QuestionViewModel
) : SocketHelper.MessageListener {

    override fun onMessage(
        message: WsMessage
    ) {
        if (
            message.type != "notification"
        ) {
            return
        }

        // A payload that is not a map ends handling; the cast does not check key or value types.
        val data =
            message.data as? Map<String, Any?>
                ?: return

        val event =
            QuestionViewModel.findStringByKeys(data, "event"
            )

        if (event.isBlank()) {
            return
        }

        when (event) {
            "ad_reward" -> {
                // Several key spellings are tried; a null result counts as 0.0.
                val coinAmount =
                    QuestionViewModel.findDoubleByKeys(data, "coinAmount",
                        "coin_amount",
                        "coins",
                        "coin",
                        "rewardCoin",
                        "reward_coin"
                    ) ?: 0.0

                val cashAmount =
                    QuestionViewModel.findDoubleByKeys(data, "cashAmount",
                        "cash_amount",
                        "money",
                        "cash"
                    ) ?: 0.0

                val wsAdSessionId =
                    QuestionViewModel.findStringByKeys(data, "adSessionId",
                        "ad_session_id",
                        "adSesssionId",
                        "ad_sesssion_id"
                    )

                // Without a session id the reward cannot be matched to a pending ad, so it is
                // dropped.
                if (wsAdSessionId.isBlank()) {
                    return
                }

                val wsAdSession =
                    wsAdSessionId.trim()

                val currentAdSession =
                    viewModel.pendingRewardKey
                        ?.trim()

                // Both ids are trimmed before comparing, so " s1" matches "s1". The session must
                // also still be watched in RewardCache, otherwise the message is only logged.
                val currentSession =
                    currentAdSession == wsAdSession &&
                                RewardCache.isWatching(
                                    wsAdSession
                                )

                if (!currentSession) {
                    AppLog.d("跳过非当前答题激励会话ad_reward: adSessionId=$wsAdSessionId, lastAdSessionId=${viewModel.pendingRewardKey}")
                    return
                }

                viewModel.trackQuestionEvent(
                    "reward_ws_received",
                    "event=ad_reward,adSessionId=$wsAdSessionId,coin=$coinAmount,cash=$cashAmount"
                )

                // A popup already shown for this session only clears the pending reward, so the
                // same session never gets a second popup. Note that isShown and
                // cancelPendingReward receive the untrimmed id.
                if (
                    RewardCache.isShown(
                        wsAdSessionId
                    )
                ) {
                    viewModel.cancelPendingReward(
                        wsAdSessionId,
                        true
                    )
                    return
                }

                // The pending reward is cleared only when showRewardPopup reports true; otherwise
                // it stays pending.
                val shown =
                    viewModel.showRewardPopup(
                        reward = coinAmount,
                        cashReward = cashAmount,
                        adSessionId = wsAdSessionId,
                        source = "ws_ad_reward"
                    )

                if (shown) {

                    viewModel.cancelPendingReward(
                        wsAdSessionId,
                        true
                    )

                }
            }

            "answer_coin_reward" -> {

                val coinAmount =
                    QuestionViewModel.toDoubleOrNull(data["coinAmount"])
                        ?: 0.0

                // Zero, negative or missing amounts are ignored before any tracking.
                if (coinAmount <= 0.0) {
                    return
                }

                viewModel.trackQuestionEvent(
                    "answer_reward_ws_received",
                    "coin=$coinAmount"
                )

                // Captured before the coroutine starts, so answerCoinReward gets the user as it
                // was when the message arrived.
                val oldUser =
                    viewModel.currentUserState.value

                // Takes the first non-null of four balance keys. For example, with no newCoin but
                // a coinBalance of 120, the value comes from coinBalance; if none is present it is
                // null.
                val newCoin =
                    QuestionViewModel.toDoubleOrNull(data["newCoin"])
                        ?: QuestionViewModel.toDoubleOrNull(data["coinBalance"])
                        ?: QuestionViewModel.toDoubleOrNull(data["balance"])
                        ?: QuestionViewModel.toDoubleOrNull(data["coin"])

                // Runs in the view model's scope on the main dispatcher, so it stops if the view
                // model is cleared.
                viewModel.viewModelScope.launch(
                    Dispatchers.Main
                ) {
                    answerCoinReward(oldUser, newCoin, coinAmount, viewModel)
                }

            }
        }
    }

    override fun onStateChanged(
        state: ConnectionState
    ) {
        if (
            state != ConnectionState.CONNECTED
        ) {

            // Only a pending session is tagged, and nothing is recorded if normalizeSessionId
            // returns null or watchStates has no entry for it. The state name is lowercased with
            // Locale.ROOT, so the reason text does not depend on the device locale.
            viewModel.pendingRewardKey?.let { pendingRewardKey ->
                val reason =
                    "question_ws_${state.name.lowercase(Locale.ROOT)}"

                RewardCache.normalizeSessionId(
                    pendingRewardKey
                )?.let { sessionId ->
                    RewardCache.watchStates[sessionId]
                        ?.fallbackReason =
                        reason
                }
            }

        }
    }
}
