package com.zq.zqbao.feature.fuli

internal class PreloadCoroutine(
    private val fetcher: h5.n,
) {
    /**
     * Returns whatever fetcher.u() yields; any exception propagates to the caller.
     */
    suspend fun preload(): Any? {
        return fetcher.u()
    }
}
