package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/** 基础列表单项（解析为 pageData 内元素） */
data class SpinPrizeRecordItem(
    @SerializedName("id", alternate = ["recordId", "record_id"])
    val id: Int = 0,
    @SerializedName("recordType", alternate = ["record_type", "type"])
    val recordType: String? = null,
    @SerializedName("title", alternate = ["name", "prizeName", "prizeTitle", "displayName", "rewardName"])
    val title: String? = null,
    @SerializedName("rewardType", alternate = ["reward_type"])
    val rewardType: Int = 0,
    @SerializedName("rewardTypeText", alternate = ["reward_type_text", "typeText", "type_text"])
    val rewardTypeText: String? = null,
    @SerializedName("amount", alternate = ["rewardAmount", "prizeAmount", "value"])
    val amount: Double = 0.0,
    @SerializedName("amountText", alternate = ["rewardText", "rewardAmountText", "displayAmount", "prizeAmountText", "valueText"])
    val amountText: String? = null,
    @SerializedName("unit", alternate = ["amountUnit", "rewardUnit", "prizeUnit"])
    val unit: String? = null,
    @SerializedName("iconUrl", alternate = ["icon", "prizeIcon", "prizeIconUrl", "rewardIcon", "rewardIconUrl"])
    val iconUrl: String? = null,
    @SerializedName("iconText", alternate = ["badgeText", "tagText", "labelText"])
    val iconText: String? = null,
    @SerializedName("flowType", alternate = ["flow_type"])
    val flowType: Int = 0,
    @SerializedName("coinTypeKey", alternate = ["coin_type_key"])
    val coinTypeKey: String? = null,
    @SerializedName("sourceModule", alternate = ["source_module"])
    val sourceModule: String? = null,
    @SerializedName("sourceId", alternate = ["source_id"])
    val sourceId: String? = null,
    @SerializedName("createdAt", alternate = ["created_at", "createdTime", "createTime", "time"])
    val createdAt: String? = null
)
