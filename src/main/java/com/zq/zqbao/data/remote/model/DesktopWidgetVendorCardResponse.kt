package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 桌面小组件厂商卡片配置。
 */
data class DesktopWidgetVendorCardResponse(
    @SerializedName("enabled") val enabled: Boolean = false,
    /** 卡片ID */
    @SerializedName("cardId") val cardId: String = "",
    /** 卡片包名 */
    @SerializedName("cardPackage") val cardPackage: String = "",
    /** 卡片路径 */
    @SerializedName("cardPath") val cardPath: String = "",
    /** hap 地址 */
    @SerializedName("hapUri") val hapUri: String = ""
)
