/*
 * Request body for a presign call that describes one file by name and byte size; mimeType and
 * marketCode may be left null.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class CommentPresignRequest(
    @SerializedName("fileName") val fileName: String,
    @SerializedName("fileSize") val fileSize: Long,
    @SerializedName("mimeType") val mimeType: String? = null,
    @SerializedName("marketCode") val marketCode: String? = null
)
