/*
 * Emits the given password into the view model's mutable event flow; emit may suspend until the
 * flow accepts it.
 */
package com.fendano.ysmfxs.feature.teen

internal class SubmitVerifyPasswordJob(
    private val viewModel: TeenModeViewModel,
    private val password: String
) {
    suspend fun run() {
                viewModel.mutableEventFlow.emit(password)
    }
}
