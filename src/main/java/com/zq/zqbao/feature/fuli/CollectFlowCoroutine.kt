/*
 * Suspends while the ad gate flow is collected into CurrentUserCollector.
 */
package com.zq.zqbao.feature.fuli

private suspend fun FuliViewModel.collectAdGate() =
    adGate.flow.collect(CurrentUserCollector(this, 0))
