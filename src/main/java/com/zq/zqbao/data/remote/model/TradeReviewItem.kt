package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * 交易评价。
 * @param id 评价标识。
 * @param reviewId 评价标识，缺省时取 id。
 * @param orderId 订单标识。
 * @param orderNo 订单编号。
 * @param userId 用户标识。
 * @param targetUserId 目标用户标识。
 * @param rating 评分。
 * @param tags 标签列表。
 * @param content 内容。
 * @param createdAt 创建时间。
 */
@JsonAdapter(ReviewIdDefaultFactory::class)
data class TradeReviewItem(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("reviewId")
    val reviewId: Long = id,
    @SerializedName("orderId")
    val orderId: Long = 0,
    @SerializedName("orderNo")
    val orderNo: String = "",
    @SerializedName("userId")
    val userId: Long = 0,
    @SerializedName("targetUserId")
    val targetUserId: Long = 0,
    @SerializedName("rating")
    val rating: Int = 0,
    @SerializedName("tags")
    val tags: List<String> = emptyList(),
    @SerializedName("content")
    val content: String = "",
    @SerializedName("createdAt")
    val createdAt: String? = null
)

private class ReviewIdDefaultFactory : IdDefaultAdapterFactory("reviewId")
