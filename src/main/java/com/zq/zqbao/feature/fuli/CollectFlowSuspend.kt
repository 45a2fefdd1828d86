/*
 * Collects the view model's reward event flow until the caller is cancelled, handing each event to
 * a FuliSpinCollector that writes into the given Compose states.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import org.json.JSONObject

internal class CollectFlowSuspend(
    private val vm: FuliViewModel,
    private val showAggregateReward: MutableState<Boolean>,
    private val aggregateRewardContent: MutableState<JSONObject?>,
    private val aggregatePopupRequestIndex: MutableIntState,
    private val lastRewardTaskIndex: MutableIntState
) {
    /**
     * The return type is Nothing, so this never returns normally; it ends only on cancellation or
     * a thrown exception.
     */
    suspend fun run(): Nothing {
        vm.rewardEventFlow.collect(com.zq.zqbao.feature.fuli.FuliSpinCollector(showAggregateReward, aggregateRewardContent, aggregatePopupRequestIndex, lastRewardTaskIndex, 2))
    }
}
