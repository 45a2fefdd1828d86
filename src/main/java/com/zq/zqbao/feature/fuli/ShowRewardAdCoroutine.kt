/*
 * Wraps advHelper.showInterstitial from WithdrawViewModel2 as a suspend call returning Boolean. It
 * is true when the third-argument lambda fires and false on onFail. Whichever callback wins
 * compareAndSet resumes the caller, and every later callback is ignored.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import app.ads.AdCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

private class ShowRewardAdCoroutine(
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

        // After cancellation the set flag stops either callback from resuming the continuation.
        cont.invokeOnCancellation {
            resumed.set(true)
        }
    }
}
