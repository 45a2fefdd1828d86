/*
 * The server's description of the feedback form, read from JSON by Gson under the serialized
 * names: headings, selectable categories, limits on description length and image count, and
 * placeholder texts.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a form can be built without a server reply; the default content
 * placeholder mentions 15, the same as minContentLength.
 */
data class FeedbackPageResponse(
    @SerializedName("title")
    val title: String = "意见反馈",
    @SerializedName("historyTitle")
    val historyTitle: String = "历史反馈",
    @SerializedName("categories")
    val categories: List<FeedbackCategoryOption> = emptyList(),
    @SerializedName("minContentLength")
    val minContentLength: Int = 15,
    @SerializedName("maxContentLength")
    val maxContentLength: Int = 300,
    @SerializedName("maxImageCount")
    val maxImageCount: Int = 6,
    @SerializedName("contentPlaceholder")
    val contentPlaceholder: String = "请填写15字以上描述，以便我们更好地为您提供帮助～",
    @SerializedName("contactPlaceholder")
    val contactPlaceholder: String = "请留下您的邮箱或电话，方便我们联系您哦～",
    @SerializedName("supplementTitle")
    val supplementTitle: String = "请补充详细问题和意见"
)
