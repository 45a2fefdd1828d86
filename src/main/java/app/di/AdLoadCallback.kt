/*
 * Routes rewarded-ad load results to one of three owners, picked by which secondary constructor
 * built the callback. Each constructor stores its owner in target, a string in label and an extra
 * object in payload, and onSuccess and onFail branch on target's runtime type and cast payload
 * back to what that constructor stored. For the MainActivity preload owner, both outcomes clear
 * rewardedLoading, and success also records the code id. For the NovelViewModel owner, success
 * shows the ad on the stored Activity and failure logs and toasts. A continuation owner is resumed
 * with a failed result only in onFail, and onSuccess leaves it untouched.
 */
package app.di

import app.ads.AdCallback
import android.app.Activity
import app.support.AppLog
import com.fendano.ysmfxs.MainActivity
import androidx.lifecycle.viewModelScope
import com.app.feature.novel.NovelViewModel
import com.app.feature.novel.chestStatusQuery
import kotlinx.coroutines.launch
import com.zq.zqbao.feature.fuli.RewardAdShowResult
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/**
 * 激励广告回调：按创建方（主入口预加载、小说红包宝箱、广告展示）分别处理成功与失败。
 */
class AdLoadCallback private constructor(
    private val target: Any,
    private val label: String,
    private val payload: Any
    ) : AdCallback {
        /**
         * label carries the code id and payload the reason string, which both callbacks cast back
         * to String for logging.
         */
        constructor(activity: MainActivity, codeId: String, reason: String) : this(activity, codeId, reason as Any)
        /**
         * label carries the source later passed to chestStatusQuery, and payload carries the
         * Activity the ad is shown on.
         */
        constructor(viewModel: NovelViewModel, activity: Activity, source: String) : this(viewModel, source, activity as Any)
        /**
         * The continuation becomes target; the AtomicBoolean is kept unread until onFail, so its
         * value at failure time goes into the result.
         */
        constructor(source: String, continuation: CancellableContinuation<RewardAdShowResult>, dismissedByUser: AtomicBoolean) : this(continuation, source, dismissedByUser as Any)

        override fun onSuccess() {
            // Each branch's payload cast relies on the private constructor being reached only
            // through the secondary constructor matching target's type.
            when (target) {
                is NovelViewModel -> {
                    val viewModel = target
                    val activity = payload as Activity
                    viewModel.advHelper.showRewardedAd(
                        activity,
                        // After a rewarded showing the chest's state is queried again, as the
                        // novel's own reward loader does (chestStatusQuery with the source).
                        onDismiss = { rewarded ->
                            if (rewarded) viewModel.viewModelScope.launch { viewModel.chestStatusQuery(label) }
                        }
                    )
                }

                is MainActivity -> {
                    val activity = target
                    val reason = payload as String

                    // Both outcomes reset rewardedLoading so it does not stay set after a finished
                    // load; only success stores codeId.
                    activity.rewardedLoading = false
                    activity.rewardedCodeId = label
                    AppLog.d("主入口激励视频预加载成功: codeId=$label reason=$reason")
                }
            }
        }

        override fun onFail(code: Int, message: String) {
            when (target) {
                is CancellableContinuation<*> -> {
                    val source = label
                    val dismissedByUser = payload as AtomicBoolean
                    // A blank source only skips the log line; the continuation is still resumed
                    // below.
                    if (!source.isBlank()) {
                        AppLog.d("$source 展示失败: code=$code, msg=$message")
                    }
                    @Suppress("UNCHECKED_CAST")
                    val continuation = target as CancellableContinuation<RewardAdShowResult>
                    // Resuming a continuation that has already been resumed throws
                    // IllegalStateException, so the isActive check skips the resume once the
                    // continuation is no longer active.
                    if (continuation.isActive) {
                        continuation.resume(
                            RewardAdShowResult(
                                false,
                                dismissedByUser.get(),
                                true
                            )
                        )
                    }
                }

                is NovelViewModel -> {
                    val viewModel = target
                    val source = label
                    AppLog.d("小说红包宝箱激励广告加载失败: source=$source, code=$code, msg=$message")

                    viewModel.showToast("激励广告加载失败")
                }

                is MainActivity -> {
                    val activity = target
                    val reason = payload as String
                    val codeId = label

                    activity.rewardedLoading = false
                    AppLog.d("主入口激励视频预加载失败: code=$code, msg=$message, codeId=$codeId reason=$reason")
                }

            }
        }
    }
