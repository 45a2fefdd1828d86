/*
 * Suspends while the repository refreshes user config for the given source.
 */
package com.zq.zqbao.feature.fuli

internal class LoadFuliSuspend(
    private val repo: WithdrawViewModel2,
    private val layer: WithdrawSource
) {
    suspend fun run() {
        repo.refreshUserConfig(layer)
    }
}
