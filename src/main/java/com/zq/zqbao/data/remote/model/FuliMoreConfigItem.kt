/*
 * Describes one entry of an extra config list; every parameter has a default, with downloadType
 * starting at 2 and status at 1.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class FuliMoreConfigItem(
    val id: Int = 0,
    val icon: String = "",
    val name: String = "",
    @SerializedName("avgAdvPrice")
    val avgAdvPrice: String = "",
    @SerializedName("downloadLink")
    val downloadLink: String = "",
    @SerializedName("downloadType")
    val downloadType: Int = 2,
    @SerializedName("order")
    val order: Int = 0,
    val status: Int = 1
)
