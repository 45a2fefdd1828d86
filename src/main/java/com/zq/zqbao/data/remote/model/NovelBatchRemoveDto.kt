/*
 * Reply of a batch removal: the number of items removed.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class NovelBatchRemoveDto(
    @SerializedName("removed") val removed: Int = 0,
)
