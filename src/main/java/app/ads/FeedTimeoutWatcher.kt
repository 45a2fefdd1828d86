/*
 * Waits 20 seconds and then reports a feed load timeout with code -1002, unless FeedLoadCallback
 * has already claimed the shared flag. If the coroutine is cancelled during the delay, nothing is
 * reported.
 */
package app.ads

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 普通信息流加载超时（20000ms）兜底：若此时仍无回调落地，则按失败处理。
 */
internal suspend fun feedTimeoutWatcher(
    handled: AtomicBoolean,
    advHelper: GroMoreAdManager,
    codeId: String,
    sessionId: String,
    callback: AdCallback?,
) {
    delay(20000L)
    withContext(Dispatchers.Main.immediate) {
        // The flag is claimed on the main thread, so only one of the timeout or the load callback
        // can report.
        if (!handled.compareAndSet(false, true)) return@withContext

        val timeoutMsg = "普通信息流加载超时: codeId=$codeId, timeout=20000ms"
        AdLogManager.e(timeoutMsg)
        advHelper.reportAdEvent(AdType.FEED, AdEvent.LOAD_FAIL, sessionId, msg = timeoutMsg)
        callback?.onFail(-1002, timeoutMsg)
    }
}
