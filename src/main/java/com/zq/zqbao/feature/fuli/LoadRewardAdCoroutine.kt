/*
 * Turns the callback-based showInterstitial call on adManager into a suspending Boolean. The
 * lambda passed as the third argument resumes with true, and a listener onFail resumes with false.
 * A shared AtomicBoolean lets only the first of these outcomes resume the continuation.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import app.ads.AdCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

private class LoadRewardAdCoroutine(
    private val adRepository: FuliViewModel,
    private val activity: Activity
) {
    suspend fun run(): Boolean = suspendCancellableCoroutine { cont ->
        val resumed = AtomicBoolean(false)

        val adListener = object : AdCallback {
            override fun onSuccess() {}

            override fun onFail(code: Int, message: String) {
                if (resumed.compareAndSet(false, true)) {
                    cont.resume(false)
                }
            }
        }

        adRepository.adManager.showInterstitial(
            activity,
            adListener,
            {
                if (resumed.compareAndSet(false, true)) {
                    cont.resume(true)
                }
            }
        )

        // Marking the flag on cancellation makes any callback that arrives later skip resume.
        cont.invokeOnCancellation {
            resumed.set(true)
        }
    }
}
