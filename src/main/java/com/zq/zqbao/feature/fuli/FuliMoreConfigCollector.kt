/*
 * Collects the cache's flow for one category and sub id, and each emission goes to an
 * AgentRuleLoadEffect bound to the host, this scope, the item and the cache.
 */
package com.zq.zqbao.feature.fuli

import cache.ApkCache
import com.zq.zqbao.data.remote.model.FuliMoreConfigItem
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.FuliMoreConfigCollector(
    repository: ApkCache,
    categoryId: String,
    subId: String,
    host: FuliViewModel,
    item: FuliMoreConfigItem,
) {
    repository.observe(categoryId, subId)
        // 最后一个参数选择收集器的处理分支
        .collect(AgentRuleLoadEffect(host, this, item, repository, 4))
}
