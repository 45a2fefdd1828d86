package app.ads

/**
 * 广告流上下文。
 */
data class FlowContext(
    val flowType: Int,
    val adType: String,
    val adPosition: String,
    val placementId: String?,
    val adSlotUserData: String?,
    val updatedAt: Long,
)
