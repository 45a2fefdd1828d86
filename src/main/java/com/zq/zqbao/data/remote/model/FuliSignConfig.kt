/*
 * Gson-mapped holder for a list of integer rewards, empty when absent.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class FuliSignConfig(
    @SerializedName("rewards")
    val rewards: List<Int> = emptyList()
)
