package com.zq.zqbao.feature.fuli

internal class PreloadCoroutine(
    private val fetcher: kotlinx.coroutines.Deferred<*>,
) {
    /**
     * Returns whatever fetcher.await() yields; any exception propagates to the caller.
     */
    suspend fun preload(): Any? {
        return fetcher.await()
    }
}
