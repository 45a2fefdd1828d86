/*
 * Request body that names a task by taskKey; rewardPairId is optional and is serialized under that
 * same name.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class FuliActionRequest(
    val taskKey: String,
    @SerializedName("rewardPairId")
    val rewardPairId: String? = null,
)
