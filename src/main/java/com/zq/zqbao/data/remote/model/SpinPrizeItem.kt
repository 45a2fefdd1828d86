package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 轮盘上的单个奖品项，remark 兼容多种字段名。
 */

data class SpinPrizeItem(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("rewardType")
    val rewardType: Int = 0,
    @SerializedName("rewardTypeText")
    val rewardTypeText: String = "",
    @SerializedName("amount")
    val amount: Double = 0.0,
    @SerializedName(
        value = "remark",
        alternate = ["remarks", "prizeRemark", "prize_remark", "desc", "description"]
    )
    val remark: String = "",
    @SerializedName("sort")
    val sort: Int = 0,
    @SerializedName("index")
    val index: Int = 0
)
