/*
 * Feeds walker step bus events to the step branch of WalkerStateCollector, kind 1.
 */
package com.zq.zqbao.feature.walker

/**
 * 监听 StepEventBus，将符合条件的步数事件交给 ViewModel 处理。
 */
class WalkerStepsObserver(private val viewModel: WalkerViewModel) {
    suspend fun observe() {
        WalkerStepBus.flow.collect(WalkerStateCollector(viewModel, 1))
    }
}
