/*
 * Builds a TrackRequest from the constructor values and sends it through the repository's API
 * service, returning the response data on success. Empty userId, page, referrer and source strings
 * become null, while action and sessionId pass through as given.
 */
package app.account

import app.settings.FetchFlagAsInteger
import com.zq.zqbao.data.remote.api.TrackRequest
import com.zq.zqbao.data.remote.model.TrackResponse
import errors.ErrorFactory

internal class TrackUserCall(
    private val userId: String?,
    private val action: String?,
    private val page: String?,
    private val referrer: String?,
    private val source: String?,
    private val sessionId: Int?,
    private val repository: UserRepository,
) {
    suspend fun invoke(): Result<TrackResponse> {
        return try {
            // Because takeIf maps an empty string to null, page = "" and page = null produce the
            // same request.
            val userIdNotEmpty = userId?.takeIf { it.isNotEmpty() }
            val pageNotEmpty = page?.takeIf { it.isNotEmpty() }
            val referrerNotEmpty = referrer?.takeIf { it.isNotEmpty() }
            val sourceNotEmpty = source?.takeIf { it.isNotEmpty() }
            // The stored user id is read before the request is built.
            val userIdInt = FetchFlagAsInteger(repository.appPreferences)()
            // The second argument is always null, and the FetchFlagAsInteger result goes in the
            // last position.
            val request = TrackRequest(
                userIdNotEmpty,
                null,
                action,
                pageNotEmpty,
                referrerNotEmpty,
                sourceNotEmpty,
                sessionId,
                userIdInt,
            )
            val response = repository.apiService.trackUser(request)
            // Success needs both isSuccess and non-null data.
            if (response.isSuccess && response.data != null) {
                Result.success(response.data!!)
            } else {
                Result.failure(Exception(response.msg ?: "track 请求失败"))
            }
        } catch (e: Exception) {
            // Every exception, including an HTTP error, goes through ErrorFactory.createError, and
            // its result is returned.
            ErrorFactory.createError("track 接口异常: ", e.message, "message", e)
        }
    }
}
