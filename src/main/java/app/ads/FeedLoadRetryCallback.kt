/*
 * Wraps a feed-load callback so that failures schedule another load while feed ads stay enabled.
 */
package app.ads

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class FeedLoadRetryCallback(private val retryCounter: Ref.IntRef, private val delegate: AdCallback,
     private val owner: AdManager,private val onFeedLoaded: (FeedLoadRetryCallback) -> Unit
):AdCallback{

   override fun onFail(errCode: Int, msg: String) {
      val isEnabled = owner.feedAvailability[AdType.FEED] == true
      // Retries happen only while the counter is negative; for example, starting at -2 gives two
      // retries before the delegate sees the failure.
      if (isEnabled && retryCounter.element < 0) {
         retryCounter.element++
         owner.coroutineScope.launch(block = FeedAutoLoadCoroutine(owner, onFeedLoaded, retryCounter, delegate))
         return
      }
      this.delegate.onFail(errCode, msg)
   }

   override fun onSuccess() {
      // Once the counter is reset to 0, later failures go straight to the delegate.
      retryCounter.element = 0
      delegate.onSuccess()
   }
}
