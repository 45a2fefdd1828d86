package app.update

import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.VersionCheckResponse
import kotlin.coroutines.cancellation.CancellationException

/**
 * 版本检查器
 * 负责从服务器获取最新版本信息
 */
class VersionChecker(private val apiService: ApiService) {

    /**
     * This throws only to pass on coroutine cancellation. An unsuccessful or data-less response and any other exception both become
     * Result.failure, with the code and message kept.
     */
    suspend fun checkVersion(version: String): Result<VersionCheckResponse> {
        return try {
            val response = apiService.checkVersion(version)
            if (response.isSuccess && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception("code=${response.code}, msg=${response.msg ?: "版本检查失败"}"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(Exception("版本检查网络异常: ${e.message}", e))
        }
    }
}
