/*
 * await rethrows the Deferred's failure or cancellation to the caller.
 */
package app.ads

import kotlinx.coroutines.Deferred

/**
 * 等待 Deferred 完成并返回其结果
 */
private class SdkReadyAwaiter(
    private val source: Deferred<*>
) {
    suspend fun await(): Any? {
        return source.await()
    }
}
