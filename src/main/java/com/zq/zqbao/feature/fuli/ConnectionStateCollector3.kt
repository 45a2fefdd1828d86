package com.zq.zqbao.feature.fuli

class ConnectionStateCollector3(
    private val viewModel: FuliViewModel
) {
    /**
     * Suspends until the call below returns and passes its result on untyped.
     */
    suspend operator fun invoke(): Any? {
        return k5.l.n(
            viewModel.socketHelper.connectionState,
            ConnectedStateMapper(2)
        )
    }
}
