/*
 * Forwards popup events to the view model with a page label chosen by pageType: 0 gives the novel
 * home label, and any other value gives the bookshelf label.
 */
package com.app.feature.novel

class NovelPageEventReporter(
    private val viewModel: NovelViewModel,
    private val pageType: Int,
) : (String, String, String, String) -> Unit {
    override operator fun invoke(kind: String, action: String, source: String, extra: String) {
        when (pageType) {
            0 -> viewModel.trackPopupEvent("小说首页", kind, action, source, extra)
            else -> viewModel.trackPopupEvent("小说书架", kind, action, source, extra)
        }
    }
}
