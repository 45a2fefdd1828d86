/*
 * Chapter coin reward as a novel UI event, with token and optional remote ids.
 */
package com.app.feature.novel

data class ChapterCoinReward(
    val token: Long,
    val coinAmount: Double,
    val remoteBookId: Long?,
    val remoteChapterId: Long?
) : NovelUiEvent
