package com.zq.zqbao.feature.fuli

class SpinPageLoadAction(
    private val viewModel: FuliViewModel,
) {
    /**
     * Each call reloads the spin page and publishes it through adState.
     */
    suspend operator fun invoke() {
        // A failed load leaves the current spin page untouched.
        runCatching { viewModel.repository.getSpinPage() }.onSuccess { spinPage ->
            viewModel.adState.value = spinPage
        }
    }
}
