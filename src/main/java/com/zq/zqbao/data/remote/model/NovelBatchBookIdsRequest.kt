/*
 * Request body carrying the book ids for a batch novel call.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class NovelBatchBookIdsRequest(
    @SerializedName("bookIds") val bookIds: List<Long> = emptyList(),
)
