/*
 * Gson-mapped card holding a position, open flag and optional number.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Deserialization also accepts "opened" for status and "digit" for number.
 */
data class FuliTaskFlipCardCard(
    val position: Int = 0,
    @SerializedName("status", alternate = ["opened"])
    val status: Boolean = false,
    @SerializedName("number", alternate = ["digit"])
    val number: Int? = null
)
