/*
 * Waits the given milliseconds plus one second, then refreshes the page.
 */
package com.zq.zqbao.feature.eat

import kotlinx.coroutines.delay

suspend fun EatDelayedRefresh(millis: Long, viewModel: EatViewModel) {
    delay(millis + 1000L)
    viewModel.refreshPage()
}
