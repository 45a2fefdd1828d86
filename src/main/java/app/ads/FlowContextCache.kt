/*
 * Keeps the latest flow context per trimmed, lowercased ad type, plus a second entry keyed by type
 * and placement id when a placement id is given. Lookups try the type-and-placement entry first
 * and fall back to the type entry. A context's slot user data is handed out once: getCachedMessage
 * returns it and writes back a copy without it, while getFlowContext reads without consuming. Both
 * maps are concurrent, and the write-back uses conditional replacement.
 */
package app.ads

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * 按广告类型（及 placementId）缓存广告流上下文，adSlotUserData 取出后即从缓存中清除。
 */
class FlowContextCache {
    /**
     * Keys are normalized ad types; the second map uses "type|placementId".
     */
    val contextsByType = ConcurrentHashMap<String, FlowContext>()
    val contextsByTypeAndPosition = ConcurrentHashMap<String, FlowContext>()

    fun getCachedMessage(adType: String, adPosition: String?): String? {
        val flowCoinKey = adType.trim().lowercase(Locale.ROOT)
        if (flowCoinKey.isBlank()) return null

        // The caller's adPosition is matched against the placement id part of the key written by
        // saveFlowContext.
        val normalizedPosition = adPosition?.trim().takeIf { !it.isNullOrBlank() }
        val flowContext = if (normalizedPosition != null) {
            contextsByTypeAndPosition[
                "$flowCoinKey|$normalizedPosition"
            ]
        } else {
            null
        } ?: contextsByType[flowCoinKey] ?: return null

        val message = flowContext.adSlotUserData?.trim().takeIf {
            !it.isNullOrEmpty()
        } ?: return null

        // 取出后清空缓存里的 adSlotUserData，使其只被使用一次
        val consumedContext = flowContext.copy(adSlotUserData = null)
        // The type entry is overwritten only if it still has the same placement and position, so a
        // context saved since the lookup keeps its user data.
        contextsByType[flowCoinKey].takeIf {
            it?.placementId == flowContext.placementId &&
                it?.adPosition == flowContext.adPosition
        }?.let { contextsByType[flowCoinKey] = consumedContext }
        if (normalizedPosition != null) {
            // Replaces only if the entry still equals the context just read, leaving any newer
            // save untouched.
            contextsByTypeAndPosition.replace("$flowCoinKey|$normalizedPosition", flowContext, consumedContext)
        }
        return message
    }

    fun saveFlowContext(
        flowType: Int,
        adType: String,
        adPosition: String,
        placementId: String?,
        adSlotUserData: String?,
    ) {
        // A context is kept if it has a positive flow type or user data; flowType 0 with blank
        // data is dropped, flowType 0 with data is kept.
        if (flowType <= 0 && adSlotUserData.isNullOrBlank()) return
        val flowCoinKey = adType.trim().lowercase(Locale.ROOT)
        if (flowCoinKey.isBlank()) return
        // A blank position falls back to the normalized type; blank placement id and user data
        // become null.
        val context = FlowContext(
            flowType = flowType,
            adType = flowCoinKey,
            adPosition = adPosition.trim().ifBlank { flowCoinKey },
            updatedAt = System.currentTimeMillis(),
            placementId = placementId?.trim().takeIf { !it.isNullOrBlank() },
            adSlotUserData = adSlotUserData?.trim().takeIf { !it.isNullOrBlank() },
        )
        // Every save replaces the type entry, even when its placement differs from the previous
        // one.
        contextsByType[flowCoinKey] = context
        val normalizedPosition = context.placementId
        if (!normalizedPosition.isNullOrBlank()) {
            contextsByTypeAndPosition["$flowCoinKey|$normalizedPosition"] = context
        }
    }

    fun clearFlowContextsByType(adType: String) {
        val flowCoinKey = adType.trim().lowercase(Locale.ROOT)
        contextsByType.remove(flowCoinKey)
        // Removes every placement entry for the type by key prefix.
        contextsByTypeAndPosition.keys.removeAll { it.startsWith("$flowCoinKey|") }
    }

    fun clearFlowContextsByTypeAndFlowId(adType: String, placementId: String?) {
        // Only the placement entry is removed; the type entry stays, and a null placement id does
        // nothing.
        if (placementId != null) contextsByTypeAndPosition.remove("${adType.trim().lowercase(Locale.ROOT)}|$placementId")
    }

    /**
     * Reads without consuming adSlotUserData.
     */
    fun getFlowContext(adType: String, adPosition: String?): FlowContext? {
        val flowCoinKey = adType.trim().lowercase(Locale.ROOT)
        if (flowCoinKey.isBlank()) return null
        val normalizedPosition = adPosition?.trim().takeIf { !it.isNullOrBlank() }
        if (normalizedPosition != null) {
            val exact = contextsByTypeAndPosition["$flowCoinKey|$normalizedPosition"]
            if (exact != null) return exact
        }
        return contextsByType[flowCoinKey]
    }

}
