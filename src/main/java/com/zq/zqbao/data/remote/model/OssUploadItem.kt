/*
 * An uploaded file's url and its key, both empty by default.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class OssUploadItem(
    @SerializedName("url") val url: String = "",
    @SerializedName("key") val key: String = "",
)
