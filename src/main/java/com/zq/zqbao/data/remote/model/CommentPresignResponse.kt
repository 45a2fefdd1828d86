/*
 * Presign result read by Gson: an upload URL, object key, public URL, expiry and a
 * string-to-string headers map, each falling back to an empty or zero default when absent.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class CommentPresignResponse(
    @SerializedName("uploadUrl") val uploadUrl: String = "",
    @SerializedName("objectKey") val objectKey: String = "",
    @SerializedName("publicUrl") val publicUrl: String = "",
    @SerializedName("expireAt") val expireAt: Long = 0L,
    @SerializedName("headers") val headers: Map<String, String> = emptyMap()
)
