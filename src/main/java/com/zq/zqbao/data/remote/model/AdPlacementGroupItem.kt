/*
 * Pairs a position, which defaults to -1, with a hiddle value, which defaults to 0.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class AdPlacementGroupItem(
    @SerializedName("position") val position: Int = -1,
    @SerializedName("hiddle") val hiddle: Int = 0
)
