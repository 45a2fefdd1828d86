package ads

import java.util.concurrent.ConcurrentHashMap

/**
 * Reward keys whose server confirmation is still awaited, with whether the socket was connected
 * when the key was tracked.
 */
object PendingRewardTracker {
    private val pending = ConcurrentHashMap<String, Boolean>()

    fun track(key: String, socketConnected: Boolean) {
        pending[key] = socketConnected
    }

    fun remove(key: String) {
        pending.remove(key)
    }
}
