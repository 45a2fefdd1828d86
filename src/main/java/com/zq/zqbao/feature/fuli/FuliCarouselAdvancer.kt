/*
 * Loops until its coroutine is cancelled, moving the shared index forward every three seconds and
 * wrapping to zero after the last item.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

internal suspend fun <T> FuliCarouselAdvancer(items: List<T>, currentIndex: MutableIntState) {
  while (true) {
    delay(3000L)
    currentIndex.intValue =
        ((currentIndex.intValue + 1) % items.size)
  }
}
