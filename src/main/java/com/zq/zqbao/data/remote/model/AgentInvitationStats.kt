/*
 * Holds four invitation counters that Gson fills from the keys named in each annotation; each
 * counter defaults to 0 when its key is absent.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class AgentInvitationStats(
        @SerializedName("totalInviteCount") val totalInviteCount: Int = 0,
        @SerializedName("todayInviteCount") val todayInviteCount: Int = 0,
        @SerializedName("yesterdayInviteCount") val yesterdayInviteCount: Int = 0,
        @SerializedName("totalWithdrawUsers") val totalWithdrawUsers: Int = 0
)
