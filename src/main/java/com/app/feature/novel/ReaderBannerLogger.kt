package com.app.feature.novel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Reads all four states, which records them as read when called inside composition or a snapshot
 * observer.
 */
fun ReaderBannerLogger(
    bannerState: State<NovelBannerAdUiState>,
    controlsVisible: MutableState<Boolean>,
    catalogVisible: MutableState<Boolean>,
    guideVisible: State<Boolean>
) {
    // The message is only built here; it is not written anywhere.
    val message = "阅读页Banner容器显示: token=${bannerState.value.showToken}, landscape=true, controls=${controlsVisible.value}, catalog=${catalogVisible.value}, guide=${guideVisible.value}"
}
