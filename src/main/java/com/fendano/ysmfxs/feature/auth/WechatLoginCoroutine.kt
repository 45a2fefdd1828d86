/*
 * Performs one WeChat login: invoking it wraps the code in a request and returns the result of the
 * API's wechatLogin call unchanged.
 */
package com.fendano.ysmfxs.feature.auth

import com.zq.zqbao.data.remote.api.WechatLoginRequest

internal class WechatLoginCoroutine(
    private val remoteDataSource: AuthRepository,
    private val code: String
) {
    suspend operator fun invoke() =
        remoteDataSource.apiService.wechatLogin(WechatLoginRequest(code))
}
