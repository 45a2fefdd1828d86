/*
 * Turns a callback-based interstitial load into a suspending call that returns a Boolean, with one
 * flag shared by the load callback and cancellation.
 */
package app.ads

import android.app.Activity
import com.zq.zqbao.feature.fuli.PluginLoadCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

class AdLoadCoroutine(
    private val adManager: AdFlowController,
    private val placementCode: String,
    private val activity: Activity
) {
    suspend fun load(): Boolean = suspendCancellableCoroutine { cont ->
        val isCompleted = AtomicBoolean(false)
        GroMoreAdManager.loadInterstitial(adManager.advHelper, placementCode, PluginLoadCallback(isCompleted, cont, 8), activity)
        // Cancellation sets the flag that was handed to the callback, so both work from one
        // completion state.
        cont.invokeOnCancellation { isCompleted.set(true) }
    }
}
