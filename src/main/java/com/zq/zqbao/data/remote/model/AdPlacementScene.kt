package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 广告场景
 */
data class AdPlacementScene(
    val adFormat: String? = null,
    @SerializedName(value = "placementId", alternate = ["placement_id", "codeId", "code_id", "ritId", "rit_id"])
    val placementId: String? = null,
    val sceneId: String? = null,
    val sceneDesc: String? = null,
    val type: Int = 0,
    val extraData: Map<String, Any>? = null,
    val rspCount: Int = 1,
    val isClick: Int = 1,
    val isShow: Int = 1,
    val isLoad: Int = 1,
    val status: Int = 1,
    val isAuto: Int = 1,
    val isShake: Int = 0,
    val isBidNotify: Int = 0,
    val advTimeOut: Int = 5000,
    val advFirstTimeOut: Int = 3000,
    val isMultiProcess: Int = 0
)
