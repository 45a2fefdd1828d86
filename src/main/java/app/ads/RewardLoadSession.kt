/*
 * Captures one reward-ad load: session, code id, user, pairing context and preload flag.
 */
package app.ads

data class RewardLoadSession(
    val sid: String,
    val codeId: String,
    val userId: Int,
    val adSlotUserData: String,
    val pairContext: RewardPairContext?,
    val flowType: Int?,
    val adPosition: String?,
    val isPreload: Boolean
)
