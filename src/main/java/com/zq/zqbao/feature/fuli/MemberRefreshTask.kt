/*
 * Refreshes VIP levels from the host's repository. A non-empty result is sorted, published to
 * cardListState, saved as JSON through adGate, and followed by a header update. Failures are only
 * logged. hasPendingReward is cleared afterwards in both cases.
 */
package com.zq.zqbao.feature.fuli

import com.app.feature.novel.ItemComparator
import android.util.Log
import kotlinx.coroutines.CoroutineScope

internal class MemberRefreshTask(
    private val host: FuliViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * This lets the task be passed where a suspend lambda taking a scope is expected; the scope
     * itself is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        host.repository.getVipLevels()
            .onSuccess { levels ->
                if (levels.isNotEmpty()) {
                    val sorted = levels.sortedWith(
                        ItemComparator(FuliSortComparator(14), 15)
                    )
                    host.cardListState.value = sorted
                    val updatedAt = System.currentTimeMillis()
                    val json = host.gson.toJson(sorted)
                    host.adGate.saveVipLevelsJson(json)
                    host.updateHeader()
                }
            }
            .onFailure { error ->
                val message = "刷新会员等级失败: ${error.message}"
                Log.w("MemberRefreshTask", message, error)
            }
        host.hasPendingReward = false
    }
}
