package app.ads

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FeedAutoLoadCoroutine(private val owner: AdManager, private val onFeedLoaded: (FeedLoadRetryCallback) -> Unit,
    private val retryCounter: Ref.IntRef, private val feedCallback: AdCallback) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) {
      // Load the feed again after a short pause if feed ads are still enabled
      delay(5000L)
      // Feed ads may have been switched off during the delay, so this checks again before
      // reloading.
      if (owner.feedAvailability[AdType.FEED] == true) {
         // The new callback shares the same retry counter.
         onFeedLoaded.invoke(FeedLoadRetryCallback(retryCounter, feedCallback, owner, onFeedLoaded))
      }
   }
}
