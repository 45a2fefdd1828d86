/*
 * Collects the repository's usage flow for the given user and book with a DispatchingCollector;
 * run suspends until the flow ends or the coroutine is cancelled.
 */
package com.zalratec.app.feature.main

import app.cache.ApkCache
import app.di.DispatchingCollector

/** 协程恢复体 */
internal class UsageFlowCollectCoroutine(
    private val repository: ApkCache,
    private val userId: String,
    private val bookId: String,
    private val viewModel: MainViewModel,
) {
    suspend fun run() {
        val flow = repository.usageFlow(userId, bookId)
        flow.collect(DispatchingCollector(0x2, viewModel, repository))
    }
}
