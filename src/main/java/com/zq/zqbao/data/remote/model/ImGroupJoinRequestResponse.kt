/*
 * Wraps the list of group join requests, which is empty when the JSON omits it.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImGroupJoinRequestResponse(
    @SerializedName("list") val list: List<ImGroupJoinRequestItem> = emptyList()
)
