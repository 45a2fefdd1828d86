package com.zq.zqbao.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * The envelope of every server reply: `{code, msg|message, data}`. Code 0 or 200 is success.
 */
data class ApiResponse<T>(
    @SerializedName(value = "code", alternate = ["statusCode"]) val code: Int = 0,
    @SerializedName(value = "msg", alternate = ["message"]) val msg: String? = null,
    @SerializedName("data") val data: T? = null,
) {
    val message: String? get() = msg

    @get:JvmName("isSuccessful")
    val isSuccess: Boolean get() = code == 0 || code == 200

    val success: Boolean get() = isSuccess

    fun isSuccess(): Boolean = isSuccess
}
