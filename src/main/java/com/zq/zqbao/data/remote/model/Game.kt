/*
 * Holds one game entry read by Gson; since every parameter has a default, a missing JSON key keeps
 * that default. The flags below turn integer codes into booleans and have no backing field, so
 * Gson ignores them.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 游戏数据模型
 */
data class Game(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("icon")
    val icon: String = "",

    @SerializedName("banner")
    val banner: String = "",

    @SerializedName("description")
    val description: String = "",

    @SerializedName("categoryId")
    val categoryId: Int = 0,

    @SerializedName("type")
    val type: Int = 1,  // 1=H5, 2=APK

    @SerializedName("url")
    val url: String = "",

    @SerializedName("apkUrl")
    val apkUrl: String = "",

    @SerializedName("packageName")
    val packageName: String = "",

    @SerializedName("size")
    val size: String = "",

    @SerializedName("gameVersion")
    val gameVersion: String = "",

    @SerializedName("hot")
    val hot: Int = 0,

    @SerializedName("order")
    val order: Int = 0,

    @SerializedName("status")
    val status: Int = 1,

    @SerializedName("adEnabled")
    val adEnabled: Int = 0,

    @SerializedName("adSceneId")
    val adSceneId: String = "",

    @SerializedName("bridgeEnabled")
    val bridgeEnabled: Int = 0
) {
    /**
     * Only type 1 counts as H5 and only 2 as APK; any other code, such as 3, makes both false.
     */
    val isH5: Boolean get() = type == 1
    val isApk: Boolean get() = type == 2
    /**
     * Only exactly 1 enables; 0 or a missing key reads as false.
     */
    val isAdEnabled: Boolean get() = adEnabled == 1
    val isBridgeEnabled: Boolean get() = bridgeEnabled == 1
}
