package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

// ==================== 代理邀请 ====================

data class AgentInvitationResponse(
        @SerializedName("stats") val stats: AgentInvitationStats = AgentInvitationStats(),
        @SerializedName("promotionRecords") val promotionRecords: List<AgentPromotionRecord> = emptyList(),
        @SerializedName("rewardRecords") val rewardRecords: List<AgentRewardRecord> = emptyList(),
        @SerializedName("page") val page: Int = 1,
        @SerializedName("pageSize") val pageSize: Int = 10,
        @SerializedName("totalPromotion") val totalPromotion: Int = 0,
        @SerializedName("totalReward") val totalReward: Int = 0
)
