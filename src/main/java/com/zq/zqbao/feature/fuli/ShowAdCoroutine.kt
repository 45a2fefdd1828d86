/*
 * Suspends until the interstitial shown through WithdrawViewModel2.advHelper reports an outcome.
 * The trailing lambda gives true and the listener's onFail gives false. onSuccess is left empty,
 * so it never resumes the caller. compareAndSet on the shared flag makes sure the continuation
 * resumes at most once.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import app.ads.AdCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

private class ShowAdCoroutine(
    private val adRepository: WithdrawViewModel2,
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
        adRepository.advHelper.showInterstitial(
            activity,
            adListener,
            {
                if (resumed.compareAndSet(false, true)) {
                    cont.resume(true)
                }
            }
        )
        // Once cancelled, the flag is set so that late callbacks become no-ops.
        cont.invokeOnCancellation {
            resumed.set(true)
        }
    }
}
