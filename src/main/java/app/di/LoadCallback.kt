/*
 * Ad callback whose mode selects how it is used. With mode 0, target is a
 * CancellableContinuation<Boolean> that a coroutine is suspended on while an interstitial loads;
 * success resumes it with true and failure with false. With any other mode, target is the
 * MainActivity during a timer-driven show; success only logs, and failure clears the activity's
 * adShowing flag.
 */
package app.di

import app.support.AppLog

import app.ads.AdCallback
import com.fendano.ysmfxs.MainActivity
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

// mode 0：加载回调，target 为等待结果的协程；其他：定时展示回调，target 为 MainActivity
class LoadCallback(
    val codeId: String,
    val cpIndex: Int,
    val flowType: Int,
    val mode: Int,
    val target: Any?
) : AdCallback {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess() {
        when (mode) {
            0 -> {
                AppLog.i("主Tab插屏加载成功: cpIndex=$cpIndex, flowType=$flowType, codeId=$codeId")
                (target as CancellableContinuation<Boolean>).let { cont ->
                    if (cont.isActive) {
                        // The isActive guard skips a continuation that is already resumed or
                        // cancelled, because resuming it twice throws IllegalStateException.
                        cont.resume(true)
                    }
                }
            }
            else -> {
                AppLog.i("主Tab插屏展示成功: source=timer cpIndex=$cpIndex, flowType=$flowType, codeId=$codeId")
            }
        }
    }

    /**
     * Both modes cast target without checking, so a target that does not match the mode throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFail(code: Int, msg: String) {
        when (mode) {
            0 -> {
                AppLog.w("主Tab插屏加载失败: cpIndex=$cpIndex, flowType=$flowType, code=$code, msg=$msg")
                (target as CancellableContinuation<Boolean>).let { cont ->
                    if (cont.isActive) {
                        cont.resume(false)
                    }
                }
            }
            else -> {
                (target as MainActivity).adShowing = false
                AppLog.e("主Tab插屏展示失败: source=timer cpIndex=$cpIndex, flowType=$flowType, code=$code, msg=$msg")
            }
        }
    }
}
