/*
 * Emits a ToastMessage built from bookId on the view model's events flow.
 */
package com.app.feature.novel

internal class ReadingEventEmitter(
    private val viewModel: NovelViewModel,
    private val bookId: String
) {
    suspend fun run() {
        viewModel.events.emit(ToastMessage(bookId))
    }
}
