/*
 * Request body carrying the list of member ids to add, as Longs.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class AddGroupMembersRequest(
    @SerializedName("memberIds") val memberIds: List<Long>
)
