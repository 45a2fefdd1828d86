/*
 * Requests a DRAW ad, passing the book id (or an empty string when null) and sid.
 */
package com.app.feature.novel

import app.ads.AdType

suspend fun DrawRequestSender(
    viewModel: NovelViewModel,
    bookId: String?,
    sid: String?
) = viewModel.advRequest.requestAd(
    AdType.DRAW,
    bookId.orEmpty(),
    false,
    74,
    bookId,
    sid
)
