/*
 * Gson-mapped pair of start and end strings, both defaulting to empty.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class FuliReserveWindow(
    @SerializedName("start")
    val start: String = "",
    @SerializedName("end")
    val end: String = ""
)
