/*
 * Pairs a reward with an optional pair id and a required task key.
 */
package app.ads

data class RewardPairContext(
    val rewardPairId: String?,
    val rewardTaskKey: String
)
