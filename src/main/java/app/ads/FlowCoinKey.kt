/*
 * Immutable value pairing a flow type with a coin type key and ad position.
 */
package app.ads

/**
 * 广告流的金币类型与广告位。
 */
internal data class FlowCoinKey(
    val flowType: Int,
    val coinTypeKey: String,
    val adPosition: String,
) {
    override fun toString(): String =
        "FlowContext(flowType=$flowType, coinTypeKey=$coinTypeKey, adPosition=$adPosition)"
}
