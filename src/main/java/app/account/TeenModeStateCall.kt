/*
 * Fetches the teen mode state, runs it through the repository's expiry step, saves it to
 * preferences and returns it. A thrown error falls back to the repository's getTeenModeStatus
 * result.
 */
package app.account

import com.zq.zqbao.data.remote.model.TeenModeState
import retrofit2.HttpException

internal class TeenModeStateCall(
    private val userRepository: UserRepository,
) {
    suspend fun invoke(): Result<TeenModeState> {
        return try {
            val response = userRepository.apiService.getTeenModeState()
            if (response.isSuccess && response.data != null) {
                // The saved and returned state is the one after applyTeenModeExpiry, not the raw
                // response.
                val state = userRepository.applyTeenModeExpiry(response.data!!)
                // An updatedAt of zero or below is replaced by the current time, so a value of 0L
                // stores the time of this call.
                userRepository.appPreferences.saveTeenModeState(
                    enabled = state.enabled,
                    hasPassword = state.hasPassword,
                    updatedAt = if (state.updatedAt > 0L) state.updatedAt else System.currentTimeMillis(),
                )
                // The fuli page cache is cleared only when the state is disabled.
                if (!state.enabled) {
                    userRepository.appPreferences.clearFuliPageCache()
                }
                Result.success(state)
            } else {
                // An unsuccessful response does not use the fallback; only thrown exceptions do.
                Result.failure(Exception(response.msg ?: "获取青少年模式状态失败"))
            }
        } catch (e: HttpException) {
            userRepository.getTeenModeStatus()
        } catch (e: Exception) {
            userRepository.getTeenModeStatus()
        }
    }
}
