/*
 * Waits for the ad SDK before loading. If the SDK isn't ready yet, a session id is created and a
 * LOAD_START "waiting_sdk_ready" event is reported. When waitSdkReady returns false,
 * reportSdkInitTimeout runs on Main and the action stops; otherwise block runs inside a serialized
 * load.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.WaitForSdkReadyAction(
    manager: GroMoreAdManager,
    adType: AdType,
    placement: String?,
    block: () -> Unit,
    callback: AdCallback?
) {
    // Stays null when the SDK was already ready, so reportSdkInitTimeout then receives no session
    // id.
    val reasonRef = Ref.ObjectRef<String?>()
    if (!AdSdkState.isReady()) {
        reasonRef.element = manager.generateSessionId(adType)
        manager.reportAdEvent(
            adType = adType,
            eventType = AdEventType.LOAD_START,
            sessionId = reasonRef.element,
            msg = "waiting_sdk_ready"
        )
    }
    if (!manager.waitSdkReady()) {
        withContext(Dispatchers.Main.immediate) {
            manager.reportSdkInitTimeout(adType, reasonRef, callback)
        }
        return
    }
    manager.loadAdSerialized(adType, placement.orEmpty()) { block() }
}
