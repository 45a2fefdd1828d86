/*
 * Turns a boolean read from listState into a snapshot flow and hands each emitted value to a
 * VitalityActionCollector built from the other arguments.
 */
package com.zq.zqbao.feature.vitality

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.zq.zqbao.feature.agent.StateBooleanSupplier

/**
 * 观察状态快照流，并交给收集器处理
 */
suspend fun VitalityCollectEffect(
    listState: State<*>,
    isAgentComplete: Boolean,
    autoScroll: Boolean,
    onLoadMore: () -> Unit
) {
    // collect suspends for as long as the calling coroutine lives, because a snapshot flow does
    // not complete by itself.
    snapshotFlow(StateBooleanSupplier(listState, 1))
        .collect(VitalityActionCollector(isAgentComplete, autoScroll, onLoadMore, 0))
}
