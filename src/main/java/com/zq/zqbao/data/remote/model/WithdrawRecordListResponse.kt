package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class WithdrawRecordListResponse(
    @SerializedName("list") val list: List<Map<String, Any?>> = emptyList(),
    @SerializedName("total") val total: Int = 0,
)
