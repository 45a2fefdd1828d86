package com.app.feature.novel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Same as the landscape logger, but the message reports landscape=false.
 */
fun PortraitBannerLogger(
    bannerState: State<NovelBannerAdUiState>,
    controlsVisible: MutableState<Boolean>,
    catalogVisible: MutableState<Boolean>,
    guideVisible: State<Boolean>
) {
    // The message is only built here; it is not written anywhere.
    val message = "阅读页Banner容器显示: token=${bannerState.value.showToken}, landscape=false, controls=${controlsVisible.value}, catalog=${catalogVisible.value}, guide=${guideVisible.value}"
}
