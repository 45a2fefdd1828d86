package com.zq.zqbao.data.remote.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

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

private class ReviewIdDefaultFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getDelegateAdapter(this, type)
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

            override fun read(reader: JsonReader): T {
                val tree = elementAdapter.read(reader)
                if (tree is JsonObject && !tree.has("reviewId") && tree.has("id")) {
                    tree.add("reviewId", tree.get("id"))
                }
                return delegate.fromJsonTree(tree)
            }
        }
    }
}
