/*
 * Turns two callback styles, OAID lookup results and Retrofit call callbacks, into the resumption
 * of one cancellable continuation.
 */
package app.compose.dispatch

import app.support.AppLog
import com.github.gzuliyujiang.oaid.IGetter
import com.zq.zqbao.data.remote.api.ApiService

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

// Resumes [continuation] from an OAID lookup or a Retrofit call; [kind] selects how a response is delivered.
internal class OaidCallback(private val continuation: CancellableContinuation<Any?>, private val kind: Int): IGetter, Callback<Any?> {

    /**
     * The isActive check skips a continuation that was already cancelled (for example by a timeout
     * around the lookup) or already resumed, so a late or repeated callback is dropped instead of
     * resuming twice.
     */
    override fun onOAIDGetComplete(result: String?) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }

    /**
     * Errors are logged and become a null result, so a failed lookup looks to the caller the same
     * as one that found no id.
     */
    override fun onOAIDGetError(error: Exception?) {
        AppLog.d("  异步获取 OAID 失败: ${error?.message}")
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    /**
     * Every kind fails the continuation with the transport exception, so the suspended caller sees
     * that exception thrown.
     */
    override fun onFailure(call: Call<Any?>, e: Throwable) {
        when (kind) {
            1 -> {
                continuation.resumeWith(Result.failure(e))
            }
            2 -> {
                continuation.resumeWith(Result.failure(e))
            }
            else -> {
                continuation.resumeWith(Result.failure(e))
            }
        }
    }

    /**
     * Success means a raw HTTP status from 200 to 299. Kinds 1 and 2 turn any other status, such
     * as 404, into HttpException; other kinds resume with the whole Response and leave the status
     * check to the caller.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            2 -> {
                if (response.raw().isSuccessful) {
                    continuation.resume(response.body())
                } else {
                    continuation.resumeWith(Result.failure(HttpException(response)))
                }
            }
            // Kind 1 treats a null body on success as an error: a 204 reply fails with
            // KotlinNullPointerException naming ApiService and the invoked method, whereas kind 2
            // would resume with null.
            1 -> {
                val raw = response.raw().isSuccessful
                if (raw) {
                    val body = response.body()
                    if (body == null) {
                        // Retrofit sets the Invocation tag on requests it builds; the !! throws if
                        // the call carries none.
                        val invocation = call.request().tag(Invocation::class.java)!!
                        val kotlinNullPointerException = KotlinNullPointerException(
                            "Response from " + ApiService::class.java.name + '.' +
                                    invocation.method().name +
                                    " was null but response body type was declared as non-null"
                        )
                        continuation.resumeWith(Result.failure(kotlinNullPointerException))
                    } else {
                        continuation.resume(body)
                    }
                } else {
                    continuation.resumeWith(Result.failure(HttpException(response)))
                }
            }
            else -> {
                continuation.resumeWith(Result.success(response))
            }
        }
    }
}
