/*
 * Groups a required sid with an optional codeId, pair context, flowType and adPosition.
 */
package app.ads

data class RewardShowContext(
    val sid: String,
    val codeId: String?,
    val pairContext: RewardPairContext?,
    val flowType: Int?,
    val adPosition: String?,
)
