/*
 * Feeds each daily task emission into the two Compose states, suspending while the flow runs.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.MutableState

class CollectFuliStateJob(
    private val viewModel: FuliViewModel,
    private val value: MutableState<Boolean>,
    private val value3: MutableState<List<String>>
) {
    suspend fun run() {
        viewModel.dailyTaskFlow.collect(ComposeNodeHelpers.DispatchingCollector(value, value3))
    }
}
