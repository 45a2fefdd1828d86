package com.app.feature.novel

import android.widget.FrameLayout
import androidx.compose.runtime.State

class LayoutUpdater(
    private val viewModel: NovelViewModel,
    private val stateHolder: State<NovelBannerAdUiState>,
    private val mode: Int,
) : (FrameLayout) -> Unit {
    /**
     * The slot is read from stateHolder on each call, so the latest show token is attached.
     */
    override fun invoke(layout: FrameLayout) {
        when (mode) {
            0 -> viewModel.onBannerShown(layout, stateHolder.value.showToken)
            else -> viewModel.onBannerShown(layout, stateHolder.value.showToken)
        }
    }
}
