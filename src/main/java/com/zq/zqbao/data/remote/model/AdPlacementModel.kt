/*
 * Decides ad options from placement data: the ad-slot user-data JSON, returned only when that slot
 * is enabled, and bottom-tab visibility from placement groups. Groups come from the global list
 * or, failing that, from JSON arrays parsed from each placement. Negative positions are dropped
 * and the first item for each position wins.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

private val adPlacementGroupGson = Gson()
private val adPlacementGroupListType: Type = object : TypeToken<List<AdPlacementGroupItem>>() {}.type

private fun parsePlacementGroupItems(raw: String?): List<AdPlacementGroupItem> {
    val text = raw?.trim().orEmpty()
    if (text.isEmpty()) return emptyList()
    // Malformed JSON or a JSON null gives an empty list instead of throwing, so one bad placement
    // does not drop the groups of the others.
    return runCatching {
        adPlacementGroupGson.fromJson<List<AdPlacementGroupItem>>(text, adPlacementGroupListType) ?: emptyList()
    }.getOrDefault(emptyList())
}

fun AdPlacementData.resolveBhdsAdSlotUserDataJson(): String? {
    val adSlot = bhds?.adSlotUserData ?: return null
    val json = adSlot.json?.trim().orEmpty()
    // Whitespace-only JSON counts as absent even when the slot is enabled.
    return if (adSlot.enabled && json.isNotEmpty()) json else null
}

/**
 * 解析全局 [group]；若缺失则尝试各 [AdPlacementConfig.group] JSON 数组。
 */
fun AdPlacementData.resolvedPlacementGroupItems(): List<AdPlacementGroupItem> {
    val fromGlobal = group.orEmpty().filter { it.position >= 0 }.distinctBy { it.position }
    if (fromGlobal.isNotEmpty()) return fromGlobal

    // Reached when the global list yields nothing, for example when every global item has position
    // -1.
    return placements.orEmpty()
        .flatMap { parsePlacementGroupItems(it.group) }
        .filter { it.position >= 0 }
        .distinctBy { it.position }
}

/**
 * 底部导航 [position] 位是否按后台展示。
 * - [group] 无对应 position：默认展示
 * - [AdPlacementGroupItem.hiddle] == 0：隐藏
 * - 非 0（如 1）：展示
 */
fun AdPlacementData.shouldShowBottomTab(
    position: Int,
    @Suppress("UNUSED_PARAMETER") fkValue: Int = fk
): Boolean {
    // Groups are resolved again on every call, so each tab check parses placement JSON again
    // whenever the global list is empty.
    val item = resolvedPlacementGroupItems().find { it.position == position } ?: return true
    return item.hiddle != 0
}
