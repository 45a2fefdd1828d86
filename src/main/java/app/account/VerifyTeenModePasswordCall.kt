/*
 * Sends the password to the teen mode verification endpoint and returns the server's verified
 * flag.
 */
package app.account

import com.zq.zqbao.data.remote.model.TeenModeVerifyPasswordRequest
import retrofit2.HttpException
import errors.ErrorFactory

internal class VerifyTeenModePasswordCall(
    private val userRepository: UserRepository,
    private val password: String,
) {
    suspend fun invoke(): Result<Boolean> {
        return try {
            val response = userRepository.apiService.verifyTeenModePassword(
                TeenModeVerifyPasswordRequest(password = password),
            )
            if (response.isSuccess && response.data != null) {
                // A wrong password can come back as success(false) rather than as a failure.
                Result.success(response.data!!.verified)
            } else {
                Result.failure(Exception(response.msg ?: "密码校验失败"))
            }
        } catch (e: HttpException) {
            // HTTP errors get their message from parseHttpErrorMessage, with the fixed text passed
            // along, and keep the HttpException as the cause.
            Result.failure(Exception(userRepository.parseHttpErrorMessage(e, "密码校验失败"), e))
        } catch (e: Exception) {
            ErrorFactory.createError("verifyTeenModePassword 接口异常: ", e.message, "message", e)
        }
    }
}
