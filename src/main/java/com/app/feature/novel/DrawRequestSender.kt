package com.app.feature.novel

import ads.AdType
import ads.requestAd

/**
 * Requests a non-preloaded DRAW ad and sends bookId as both bookId and book.
 */
suspend fun DrawRequestSender(
    viewModel: NovelViewModel,
    bookId: String?,
    sid: String?
) = viewModel.adRepository.requestAd(
    adType = AdType.DRAW,
    bookId = bookId,
    preload = false,
    contentWeight = 74,
    book = bookId,
    sid = sid
)
