/*
 * Pushes each ad show state into a spin collector that reads two states and writes two mutable
 * ones, suspending while the flow runs.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class CollectRewardStateJob(
    private val viewModel: FuliViewModel,
    private val value: State<Boolean>,
    private val value2: State<String?>,
    private val value3: MutableState<Boolean>,
    private val it: MutableState<List<String>>
) {
    suspend fun run() {
        viewModel.adShowState.collect(FuliSpinCollector(value, value2, value3, it))
    }
}
