/*
 * Performs one code login: invoking it sends phone and code unchanged to the API's codeLogin call
 * and returns its result as is.
 */
package com.fendano.ysmfxs.feature.auth

import com.zq.zqbao.data.remote.api.SmsCodeLoginRequest

class SmsCodeLoginCoroutine(
    private val remoteDataSource: AuthRepository,
    private val phone: String,
    private val code: String
) {
    suspend operator fun invoke() =
        remoteDataSource.apiService.codeLogin(SmsCodeLoginRequest(phone, code))
}
