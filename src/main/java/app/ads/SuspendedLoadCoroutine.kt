/*
 * Turns the callback-based loadRewardVideo call into a suspending call. It resumes with true on
 * success. On failure it throws an exception whose message carries the code and text; for example,
 * code 3 with "timeout" gives "ad_load_3:timeout".
 */
package app.ads

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class SuspendedLoadCoroutine(private val loader: AdFlowController, private val key: String) : suspend (CoroutineScope) -> Any? {
   override suspend fun invoke(scope: CoroutineScope): Any? {
      return suspendCancellableCoroutine<Boolean> { cont ->
         // Guards against resuming the continuation more than once
         val resumed = AtomicBoolean(false)
         val helper = loader.advHelper
         val mapped = helper.rewardUserId
         // A negative rewardUserId is replaced with 0; for example, -1 becomes 0.
         helper.loadRewardVideo(key, if (mapped >= 0) mapped else 0, object : AdCallback {
            override fun onSuccess() {
               if (resumed.compareAndSet(false, true)) {
                  cont.resume(true)
               }
            }

            override fun onFail(i: Int, s: String) {
               if (resumed.compareAndSet(false, true)) {
                  cont.resumeWithException(Exception("ad_load_$i:$s"))
               }
            }
         })
         // Marking the coroutine as resumed on cancellation makes any later success or failure
         // callback do nothing.
         cont.invokeOnCancellation { resumed.set(true) }
      }
   }
}
