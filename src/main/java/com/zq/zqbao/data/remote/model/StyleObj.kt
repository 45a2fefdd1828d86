/*
 * Holds optional text styling values read from JSON; every field is nullable, so an absent key
 * leaves that value null.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class StyleObj(
    @SerializedName("fontSize") val fontSize: Int?,
    @SerializedName("fontStyle") val fontStyle: String?,
    @SerializedName("fontColor") val fontColor: String?,
    @SerializedName("backgroundColor") val backgroundColor: String?,
    @SerializedName("padding") val padding: String?
)
