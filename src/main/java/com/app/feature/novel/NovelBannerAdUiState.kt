/*
 * Holds the banner ad's loading and visibility flags with its request token and scene id.
 */
package com.app.feature.novel

data class NovelBannerAdUiState(
    val isLoading: Boolean = false,
    val visible: Boolean = false,
    val showToken: Long = 0L,
    val sceneId: String = ""
)
