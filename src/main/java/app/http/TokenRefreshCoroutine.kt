package app.http

import com.zq.zqbao.data.remote.model.TrackResponse

internal suspend inline fun tokenRefreshCoroutine(
    tokenHolder: SignedTokenAuthenticator,
    trackCode: String,
    trackResponse: TrackResponse,
): Unit? {
    tokenHolder.session.setAppDhrate(trackCode)
    val token = trackResponse.refreshToken ?: return null
    tokenHolder.session.setAppRate(token)
    return Unit
}
