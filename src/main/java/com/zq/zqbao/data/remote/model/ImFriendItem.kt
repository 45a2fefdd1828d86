/*
 * Represents one friend entry, with a computed display name. All constructor fields default, so
 * the JSON can leave any key out.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImFriendItem(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("userId")
    val userId: Long = 0,
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("remarkName")
    val remarkName: String = "",
    @SerializedName("status")
    val status: Int = 1,
    @SerializedName("noDisturb")
    val noDisturb: Int = 0,
    @SerializedName("source")
    val source: String = "",
    @SerializedName("createdAt")
    val createdAt: String? = null
) {
    /**
     * Returns the first non-blank of remarkName, name and uid. With all three blank and userId 42,
     * it returns 42 followed by the fixed suffix.
     */
    val displayName: String
        get() = when {
            remarkName.isNotBlank() -> remarkName
            name.isNotBlank() -> name
            uid.isNotBlank() -> uid
            else -> "${userId}用户"
        }
}
