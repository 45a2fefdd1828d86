/*
 * Holds one watch session's start time, connection flag and fallback reason.
 */
package app.ads

data class RewardWatchState(
    val wsConnectedAtStart: Boolean,
    val startedAt: Long = System.currentTimeMillis(),
    @Volatile var fallbackReason: String? = null
)
