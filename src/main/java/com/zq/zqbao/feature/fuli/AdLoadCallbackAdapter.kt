/*
 * Adapts an ad callback into a suspended Boolean result. A waiting coroutine resumes with true on
 * success or false on failure, depending on mode.
 */
package com.zq.zqbao.feature.fuli

import app.ads.AdCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AdLoadCallbackAdapter(
    private val continuation: CancellableContinuation<Boolean>,
    private val mode: Int
) : AdCallback {
    override fun onSuccess() {
        // With mode 0, a success leaves the continuation suspended, so only onFail or cancellation
        // ends the wait.
        when (mode) {
            0 -> Unit
            else -> if (continuation.isActive) continuation.resume(true)
        }
    }

    override fun onFail(code: Int, msg: String) {
        when (mode) {
            // The isActive check skips a continuation that is already resumed or cancelled,
            // because resuming twice throws.
            0 -> if (continuation.isActive) continuation.resume(false)
            else -> if (continuation.isActive) continuation.resume(false)
        }
    }
}
