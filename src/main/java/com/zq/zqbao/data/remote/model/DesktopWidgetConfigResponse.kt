/*
 * Gson-mapped server model for the desktop widget's configuration, with helpers that decide
 * whether the widget is shown, which vendors it is enabled for and which display mode applies.
 * Every parameter has a default, so Kotlin generates a no-argument constructor and keys absent
 * from the JSON keep these defaults.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class DesktopWidgetConfigResponse(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("entryTitle") val entryTitle: String = "添加小组件",
    @SerializedName("entryIconUrl") val entryIconUrl: String = "",
    @SerializedName("widgetIconUrl") val widgetIconUrl: String = "",
    @SerializedName("widgetBgUrl") val widgetBgUrl: String = "",
    @SerializedName("widgetPreviewBgUrl") val widgetPreviewBgUrl: String = "",
    @SerializedName("widgetTitle") val widgetTitle: String = "菜谱赚钱",
    @SerializedName("widgetSubtitle") val widgetSubtitle: String = "打开福利赚钱",
    @SerializedName("widgetTitleColor") val widgetTitleColor: String = "#FFFFFF",
    @SerializedName("widgetSubtitleColor") val widgetSubtitleColor: String = "#F7FFFFFF",
    @SerializedName("widgetBgColor") val widgetBgColor: String = "#FF8B27",
    // 动态渲染字段：模板类型、规格、场景映射与文案区/挂件列表。
    @SerializedName("widgetLayoutType") val widgetLayoutType: String = "image_bg_left_icon",
    @SerializedName("widgetSize") val widgetSize: String = "2x2",
    @SerializedName("widgetScene") val widgetScene: String = "default",
    @SerializedName("widgetHeaderTitle") val widgetHeaderTitle: String = "",
    @SerializedName("widgetRewardText") val widgetRewardText: String = "",
    @SerializedName("widgetItems") val widgetItems: List<DesktopWidgetItemResponse> = emptyList(),
    @SerializedName("displayMode") val displayMode: String = "system",
    @SerializedName("enabledVendors") val enabledVendors: List<String> = emptyList(),
    @SerializedName("systemWidgetEnabled") val systemWidgetEnabled: Boolean = true,
    @SerializedName("vendorWidgetEnabled") val vendorWidgetEnabled: Boolean = false,
    @SerializedName("fallbackToSystem") val fallbackToSystem: Boolean = true,
    @SerializedName("vendorCards") val vendorCards: Map<String, DesktopWidgetVendorCardResponse> = emptyMap(),
    @SerializedName("targetType") val targetType: String = "app",
    @SerializedName("targetValue") val targetValue: String = "",
    @SerializedName("sort") val sort: Int = 0,
    @SerializedName("dynamicTitle") val dynamicTitle: String = "",
    @SerializedName("dynamicSubtitle") val dynamicSubtitle: String = "",
    @SerializedName("requestSource") val requestSource: String = "",
    @SerializedName("requestAction") val requestAction: String = "",
    @SerializedName("requestUserId") val requestUserId: Long = 0,
    @SerializedName("serverTime") val serverTime: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null
) {
    // Usable only when status is exactly 1 and both title and subtitle contain non-whitespace
    // text; for example, status 0 returns false whatever the texts hold.
    fun isUsable(): Boolean = status == 1 && widgetTitle.isNotBlank() && widgetSubtitle.isNotBlank()

    fun isVendorEnabled(vendor: String): Boolean {
        // Trimming matters because the comparisons below ignore case but not surrounding spaces,
        // so " Huawei " becomes "huawei" and still matches an "HUAWEI" list entry.
        val key = vendor.trim().lowercase()
        // A blank vendor never counts as enabled, whatever the list or map holds.
        if (key.isBlank()) return false
        // Either source is enough: a name in enabledVendors, or a vendorCards key matching
        // case-insensitively whose card has enabled set; a matching card with enabled false does
        // not count.
        return enabledVendors.any { it.equals(key, ignoreCase = true) } ||
            vendorCards.any { (cardKey, card) -> cardKey.equals(key, ignoreCase = true) && card.enabled }
    }

    // A blank mode falls back to "system", and " Vendor " becomes "vendor".
    fun normalizedDisplayMode(): String = displayMode.trim().lowercase().ifBlank { "system" }
}
