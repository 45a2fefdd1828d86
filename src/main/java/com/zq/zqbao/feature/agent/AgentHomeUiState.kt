package com.zq.zqbao.feature.agent

import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.data.remote.model.AgentHomeResponse

/**
 * 代理商页面状态
 */
data class AgentHomeUiState(
    val isLoading: Boolean = false,
    val data: AgentHomeResponse? = null,
    val cachedUser: UserEntity? = null,
    val errorMessage: String? = null,
    val wxShareStatus: Int = 0
);
