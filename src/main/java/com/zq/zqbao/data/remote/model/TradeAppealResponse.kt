package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 申诉响应 data
 */
data class TradeAppealResponse(
    @SerializedName("id")         val id: Long = 0,
    @SerializedName("appealId")   val appealId: Long = id,
    @SerializedName("orderId")    val orderId: Long = 0,
    @SerializedName("orderNo")    val orderNo: String = "",
    @SerializedName("userId")     val userId: Long = 0,
    @SerializedName("reason")     val reason: String = "",
    @SerializedName("proof")      val proof: TradeAppealProof = TradeAppealProof(),
    @SerializedName("status")     val status: Int = 0,
    @SerializedName("remark")     val remark: String = "",
    @SerializedName("handledBy")  val handledBy: Long? = null,
    @SerializedName("handledAt")  val handledAt: String? = null,
    @SerializedName("createdAt")  val createdAt: String? = null
)
