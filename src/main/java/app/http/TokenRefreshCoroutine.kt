/*
 * Saves the tracking code and refresh token to the session, then returns null if the response had
 * no refresh token and Unit otherwise.
 */
package app.http

import com.zq.zqbao.data.remote.model.TrackResponse

internal suspend inline fun tokenRefreshCoroutine(
    tokenHolder: SignedTokenAuthenticator,
    trackCode: String,
    trackResponse: TrackResponse,
): Unit? {
    tokenHolder.session.saveTokens(trackCode, trackResponse.refreshToken)
    trackResponse.refreshToken ?: return null
    return Unit
}
