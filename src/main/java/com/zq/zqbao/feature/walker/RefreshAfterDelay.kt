/*
 * Waits one second longer than the given milliseconds, for example 500 gives 1500, then refreshes
 * the page.
 */
package com.zq.zqbao.feature.walker

import kotlinx.coroutines.delay

class RefreshAfterDelay(
    private val timestamp: Long,
    private val viewModel: WalkerViewModel,
) {
    suspend operator fun invoke() {
        delay(1000 + timestamp)
        viewModel.refreshPage()
    }
}
