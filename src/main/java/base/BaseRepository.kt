package base

import com.zq.zqbao.data.remote.response.ApiResponse
import com.zq.zqbao.data.remote.response.ResultState
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/** Base of the auth repository: runs a call and turns its reply or failure into a ResultState. */
abstract class BaseRepository {

    /** A reply with a success code gives Success with its data; anything else gives Error. */
    protected suspend fun <T> safeApiCall(call: suspend () -> ApiResponse<T>): ResultState = try {
        val response = call()
        if (response.isSuccess) {
            ResultState.Success(response.data)
        } else {
            ResultState.Error(response.code, response.msg ?: "请求失败")
        }
    } catch (e: HttpException) {
        ResultState.Error(e.code(), e.message())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ResultState.Error(-1, e.message ?: "网络异常")
    }
}
