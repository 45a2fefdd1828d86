/*
 * Emits the given message as a one-shot toast event.
 */
package com.fendano.ysmfxs.feature.auth

internal class ShowMessageFlow(
    private val viewModel: AuthViewModel,
    private val message: String
) {
    suspend operator fun invoke() {
        viewModel.toastEvents.emit(ToastMessage(message))
    }
}
