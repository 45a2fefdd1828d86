/*
 * Suspends until the view model's prefs finish initialising.
 */
package com.fendano.ysmfxs.feature.auth

internal class AwaitInitFlow(
    private val viewModel: AuthViewModel
) {
    suspend operator fun invoke() {
        viewModel.prefs.awaitInit()
    }
}
