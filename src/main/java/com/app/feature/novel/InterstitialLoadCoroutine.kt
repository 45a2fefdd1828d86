package com.app.feature.novel

import ads.AdType
import ads.requestAd

/** Requests the novel reader interstitial ad. */
private suspend fun NovelViewModel.InterstitialLoadCoroutine(tag: String) =
  adRequester.requestAd(
    AdType.INTERSTITIAL,
    "novel_reader_interstitial",
    false,
    73,
    "novel_reader_interstitial",
    tag,
  )
