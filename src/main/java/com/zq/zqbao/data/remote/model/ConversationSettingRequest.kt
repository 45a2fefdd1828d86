/*
 * JSON request body, serialized with Gson, that carries a conversation's optional noDisturb and
 * pinned flags.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ConversationSettingRequest(
    @SerializedName("noDisturb")
    val noDisturb: Boolean? = null,
    @SerializedName("pinned")
    val pinned: Boolean? = null
)
