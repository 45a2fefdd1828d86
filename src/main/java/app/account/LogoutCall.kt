/*
 * Calls the logout endpoint and, when the response succeeds with data, writes the returned tokens
 * and user fields into app preferences and the repository, then returns that data. Any other
 * outcome becomes a failed Result.
 */
package app.account

import com.zq.zqbao.data.remote.model.TrackResponse
import retrofit2.HttpException
import errors.ErrorFactory

internal class LogoutCall(
    private val userRepository: UserRepository,
) {
    suspend fun invoke(): Result<TrackResponse> {
        return try {
            val response = userRepository.apiService.logout()
            // Both the success flag and non-null data are required; a success without data goes to
            // the failure branch.
            if (response.isSuccess && response.data != null) {
                val trackResponse = response.data!!
                userRepository.appPreferences.setAppDhrate(trackResponse.accessToken)
                // The refresh token is stored only when present; a null leaves whatever was saved
                // before untouched.
                trackResponse.refreshToken?.let { userRepository.appPreferences.setAppRate(it) }
                val user = trackResponse.user
                // A null name, avatar or code is saved as an empty string, so these fields are
                // never passed as null.
                userRepository.appPreferences.saveUserInfo(
                    user.id,
                    user.uid,
                    user.account,
                    user.name ?: "",
                    user.avatar ?: "",
                    user.code ?: "",
                )
                userRepository.saveTrackedUser(trackResponse)
                Result.success(trackResponse)
            } else {
                Result.failure(Exception(response.msg ?: "退出登录失败"))
            }
        } catch (e: HttpException) {
            // HttpException is a subclass of Exception, so it must be caught first; it is returned
            // as is, without going through ErrorFactory.
            Result.failure(e)
        } catch (e: Exception) {
            ErrorFactory.createError("logout 接口异常: ", e.message, "message", e)
        }
    }
}
