/*
 * Captures the generic type ApiResponse<TrackResponse> in a TypeToken subclass, so Gson can parse
 * it despite type erasure.
 */
package com.zq.zqbao.data.remote.interceptor

import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.remote.model.TrackResponse
import com.zq.zqbao.data.remote.response.ApiResponse

internal class TokenAuthenticatorRefreshTokenApiResponse1 : TypeToken<ApiResponse<TrackResponse>?>()
