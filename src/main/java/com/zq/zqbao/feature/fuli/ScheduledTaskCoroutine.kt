/*
 * Reloads a WithdrawViewModel's account flow with priCount and the fixed arguments 1 and true.
 */
package com.zq.zqbao.feature.fuli

internal suspend fun scheduledTask(host: com.zq.zqbao.feature.fuli.WithdrawViewModel, priCount: Int) {
    host.loadAccountFlow(priCount, 1, true)
}
