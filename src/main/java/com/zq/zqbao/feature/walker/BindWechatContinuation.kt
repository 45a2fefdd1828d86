/*
 * Builds a WeChat bind request from the open and union IDs and sends it through the given API
 * service.
 */
package com.zq.zqbao.feature.walker

import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.WalkerWechatBindRequest

suspend fun bindWechatRequest(
    apiService: ApiService,
    openId: String,
    unionId: String,
) = apiService.bindWalkerWechat(
    WalkerWechatBindRequest(
        openId,
        unionId
    )
)
