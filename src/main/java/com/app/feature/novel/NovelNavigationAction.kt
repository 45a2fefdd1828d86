/*
 * Navigation callback for the novel screens: each call logs a tracking event, then switches the
 * shared screen-state string between "Tabs" and "Ranking" according to the fixed mode.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableState

class NovelNavigationAction(
    private val viewModel: NovelViewModel,
    private val screenState: MutableState<String>,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        // Mode 0 opens the full ranking, 1 leaves search, others leave the ranking page
        when (mode) {
            0 -> {
                viewModel.trackEvent("进入完整榜单", "小说首页")
                val state = viewModel.uiState.value
                // The category is looked up by the selected id in the current state's list; if
                // none matches, null is passed.
                viewModel.onRankingDetailRequested(
                    gender = state.selectedGender,
                    kind = state.selectedRankingKind,
                    category = state.categories.firstOrNull { it.id == state.selectedCategoryId }
                )
                screenState.value = "Ranking"
            }
            1 -> {
                viewModel.trackEvent("搜索页返回", "小说搜索")
                // Mode 1 and every other value both return to "Tabs" and differ only in the event
                // they track.
                screenState.value = "Tabs"
            }
            else -> {
                viewModel.trackEvent("榜单页返回首页", "小说榜单")
                screenState.value = "Tabs"
            }
        }
    }
}
