/*
 * Request body with a required target uid and nullable optional message.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class AddFriendRequest(
    @SerializedName("targetUid") val targetUid: String,
    @SerializedName("message") val message: String? = null
)
