/*
 * Runs a SuspendedLoadCoroutine for the key on the main dispatcher and returns its result.
 */
package app.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 class LoadCoroutineStarter(private val loader: AdFlowController,private val key: String): suspend () -> Any? {
   override suspend fun invoke():Any? = withContext(Dispatchers.Main, SuspendedLoadCoroutine(loader,
         key))
}
