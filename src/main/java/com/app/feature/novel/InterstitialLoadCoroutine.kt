package com.app.feature.novel

import app.ads.AdType

/** Requests the novel reader interstitial ad. */
internal suspend fun NovelViewModel.InterstitialLoadCoroutine(tag: String) =
  advRequest.requestAd(
    AdType.INTERSTITIAL,
    "novel_reader_interstitial",
    false,
    73,
    "novel_reader_interstitial",
    tag,
  )
