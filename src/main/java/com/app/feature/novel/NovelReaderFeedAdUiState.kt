/*
 * FeedAdRenderer binds only when showToken matches the latest state and visible is true.
 */
package com.app.feature.novel

data class NovelReaderFeedAdUiState(
    val isLoading: Boolean = false,
    val visible: Boolean = false,
    val showToken: Long = 0,
    val sceneId: String = ""
)
