/*
 * Wraps a single SMS-code request: invoking it builds the request from the phone and returns
 * whatever the API's sendSmsCode call returns.
 */
package com.fendano.ysmfxs.feature.auth

import com.zq.zqbao.data.remote.api.SendSmsCodeRequest

internal class SendSmsCodeCoroutine(
    private val remoteDataSource: AuthRepository,
    private val phone: String
) {
    suspend operator fun invoke() =
        remoteDataSource.apiService.sendSmsCode(SendSmsCodeRequest(phone))
}
