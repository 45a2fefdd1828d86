/*
 * Drops a pending loadingTasks entry ten seconds after launch, whether or not it was answered.
 */
package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.delay

suspend fun removeCountdownKeyTask(
    viewModel: FuliViewModel,
    cardKey: String,
) {
    delay(10_000)
    viewModel.loadingTasks.remove(cardKey)
}
