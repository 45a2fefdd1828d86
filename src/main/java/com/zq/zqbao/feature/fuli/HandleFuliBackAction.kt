package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Implemented as Function0 so an instance can be passed wherever a no-argument callback is
 * expected.
 */
class HandleFuliBackAction(
    private val viewModel: FuliViewModel,
    private val destination: FuliDestination,
    private val onBack: () -> Unit,
    private val onDismiss: () -> Unit,
    private val signState1: State<Any?>,
    private val signState2: State<Any?>,
    private val signState3: State<Any?>,
    private val signState4: State<Any?>,
    private val signFlag1: MutableState<Any?>,
    private val signFlag2: MutableState<Any?>,
    private val signFlag3: MutableState<Any?>,
    private val signFlag4: MutableState<Any?>,
    private val signFlag5: MutableState<Any?>,
    private val kind: Int
) : Function0<Unit> {
    override operator fun invoke() {
        // Forwards the four sign states and five flags to handleFuliBack in declaration order.
        // handleFuliBack exists nowhere; FuliScreen goes back through its BackHandler.
        throw UnsupportedOperationException("handleFuliBack")
    }
}
