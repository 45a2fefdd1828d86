/*
 * Wraps the message in a FuliSignDialogEvent and emits it on signEventChannel.
 */
package com.zq.zqbao.feature.fuli

internal suspend fun FuliEmitMessageJob(
    viewModel: FuliViewModel,
    message: String,
) {
    viewModel.signEventChannel.emit(FuliSignDialogEvent(message))
}
