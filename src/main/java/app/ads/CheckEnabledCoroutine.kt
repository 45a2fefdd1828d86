/*
 * Returns false when the SDK is uninitialised; otherwise returns whatever awaiting
 * AdSdkState.stateFlow yields.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope

class CheckEnabledCoroutine : suspend (CoroutineScope) -> Any? {
   override suspend fun invoke(scope: CoroutineScope): Any? {
      if (!AdSdkState.initialized) {
         return false
      } else {
         val enabledFlow = AdSdkState.stateFlow
         val enabled = enabledFlow.await()
         return enabled
      }
   }
}
