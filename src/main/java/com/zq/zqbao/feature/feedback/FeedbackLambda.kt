/*
 * Turns one argument into a side effect or a result, choosing the branch by switchId and casting
 * capturedFirst, capturedSecond and the argument to the types that branch expects. The branches
 * clamp feedback text length, clear an error before forwarding input, add up frame-time gaps, and
 * register user-refresh receivers inside a DisposableEffect. Others start reward claims for the
 * sleep and walker view models, remove a Handler callback, decode a Bundle, insert a user row, and
 * unlock a mutex when a continuation fails.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zq.zqbao.feature.feedback

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.sqlite.SQLiteConnection
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.feature.fuli.FuliMoreWelfareSheetState
import com.zq.zqbao.feature.fuli.FuliScreenUserRefreshReceiver
import com.zq.zqbao.feature.fuli.FuliViewModel
import com.zq.zqbao.feature.question.HomeRefreshReceiver
import com.zq.zqbao.feature.question.QuestionViewModel
import com.app.feature.novel.DisposableEffectHandle
import com.zq.zqbao.feature.sleep.SleepCoinViewModel
import com.zq.zqbao.feature.sleep.SleepPhase
import com.zq.zqbao.feature.sleep.webSocketTimeoutCheck
import com.zq.zqbao.feature.walker.RewardMode
import com.zq.zqbao.feature.walker.WalkerViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.KSerializer
import androidx.savedstate.serialization.decodeFromSavedState
import com.zq.zqbao.data.local.db.dao.UserDao_Impl
import kotlinx.coroutines.sync.MutexImpl

/** 按 [switchId] 分派的单参数回调。 */
class FeedbackLambda(
    val switchId: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?,
) : Function1<Any?, Any?> {

    /**
     * Each branch casts the captured values and the argument to its own types, so a switchId built
     * with the wrong captures fails with ClassCastException when invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (switchId) {
            0 -> {
                val v_2 = p1 as String
                val v_1 = capturedFirst as State<FeedbackFormUiState>
                val v_3 = v_1.value.config.maxContentLength

                val v_0 = capturedSecond as MutableState<String>

                // The limit is the larger of 300 and the configured maximum: with a config of 200,
                // up to 300 characters are accepted, and with 500, up to 500. Longer input is
                // dropped and the previous text stays.
                if (v_2.length <= if (v_3 < 300) 300 else v_3) {
                    v_0.value = v_2
                }
                return Unit
            }

            1 -> {
                val v_2 = p1 as String

                val v_0 = capturedSecond as MutableState<String?>

                // The error state is cleared before the text goes on to the captured callback, so
                // the callback can set a new error that is not wiped out afterwards.
                v_0.value = null
                (capturedFirst as Function1<Any?, Any?>).invoke(v_2)
                return Unit
            }

            // The comment task's review form (ReviewFormState: status, screenshotUri) exists nowhere in the code.
            2 -> throw UnsupportedOperationException("FeedbackLambda 2: ReviewFormState")

            // 3 (the more-welfare sheet's items) needs ItemMapper, ChapterKeySelector and WelfareItemContent; 4 the fuli
            // lifecycle observer (androidx.navigation.a_2, FuliLifecycleHandler): none of them exists in the code.
            3 -> throw UnsupportedOperationException("FeedbackLambda 3: WelfareItemContent")
            4 -> throw UnsupportedOperationException("FeedbackLambda 4: FuliLifecycleHandler")

            5 -> {
                val v_0 = capturedFirst as Ref.ObjectRef<Long?>
                val it = p1 as Long
                val prev = v_0.element
                if (prev != null) {
                    // The first call only records a timestamp. Later calls add the gap, clamped to
                    // 0..64: with a previous value of 1_000_000_000 and a new one of
                    // 1_016_000_000, the gap is 16 and the counter grows by 16. A backwards step
                    // adds 0.
                    val deltaMs = (it - prev) / 1_000_000L
                    val addSec = deltaMs.coerceIn(0L, 64L)
                    val v_1 = capturedSecond as MutableLongState
                    v_1.longValue += addSec
                }
                // The newest timestamp is always stored, so the next gap is measured from this
                // call.
                v_0.element = it
                return Unit
            }

            6 -> {
                val v_1 = p1 as DisposableEffectScope
                // Both receiver branches listen for the same USER_REFRESH action and register a
                // receiver bound to their own view model.
                val filter = IntentFilter("com.fendano.ysmfxs" + ".action.USER_REFRESH")

                val v_0 = capturedSecond as FuliViewModel
                val v_3 = FuliScreenUserRefreshReceiver(v_0)

                val v_5 = capturedFirst as Context
                // On API 33 and above registration names the export flag (not exported); older versions use plain
                // registerReceiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ContextCompat.registerReceiver(v_5, v_3, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
                } else {
                    v_5.registerReceiver(v_3, filter)
                }
                // Returned as the DisposableEffect result, carrying the context and the registered
                // receiver.
                return DisposableEffectHandle(v_1, v_5, v_3)
            }

            // FuliViewModel.reportVipListShown exists nowhere in the code.
            7 -> throw UnsupportedOperationException("FeedbackLambda 7: reportVipListShown")

            8 -> {
                val v_1 = p1 as DisposableEffectScope
                val filter = IntentFilter("com.fendano.ysmfxs" + ".action.USER_REFRESH")

                val v_0 = capturedSecond as QuestionViewModel
                val v_3 = HomeRefreshReceiver(v_0)

                val v_5 = capturedFirst as Context
                // Same version split as the Fuli receiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ContextCompat.registerReceiver(v_5, v_3, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
                } else {
                    v_5.registerReceiver(v_3, filter)
                }
                return DisposableEffectHandle(8, v_5, v_3)
            }

            9 -> {
                val v_1 = p1 as Boolean
                // Only a true result starts a claim; false leaves the sleep view model untouched.
                if (v_1) {
                    val v_0 = capturedFirst as SleepCoinViewModel
                    v_0.claimAction = SleepPhase.ClaimBase
                    val v_3 = "wake_ready_ad_sdk_rewarded"
                    var v_2 = v_0.uiStateFlow.value
                    // Shows loading and clears any old error and the reward-video flag before the
                    // claim check starts.
                    var it = v_2.copy(loading = true, rewardVideoLoading = false, errorMessage = null)
                    v_0.uiStateFlow.value = it
                    val v_4 = v_0.pendingRecordId
                    // The tag sent to the timeout check depends on the phase: Wake uses the
                    // wake-ready tag and every other phase uses the bonus tag.
                    val v_5 = if (capturedSecond == SleepPhase.Wake) { v_3 } else { "bonus_ad_sdk_rewarded" }
                    v_0.pendingCoinRecord = v_4
                    val it_0 = v_0.autoClaimJob
                    if (it_0 != null) {
                        val it_1 = it_0.isActive
                        if (it_1) {
                            // An active earlier auto-claim job is cancelled first, so only one
                            // timeout check runs per view model.
                            v_0.autoClaimJob?.cancel(null)
                        }
                    }
                    v_0.autoClaimJob = v_0.viewModelScope.launch { v_0.webSocketTimeoutCheck(v_5) }
                }
                return Unit
            }

            // The walker's lifecycle observer (androidx.navigation.a_2) exists nowhere in the code.
            10 -> throw UnsupportedOperationException("FeedbackLambda 10: walker lifecycle observer")

            11 -> {
                val v_1 = p1 as Boolean
                if (v_1) {
                    val v_0 = capturedFirst as RewardMode
                    val v_2 = capturedSecond as WalkerViewModel
                    // 兑换沿用已保存的记录 id，其余情况优先取当前记录 id
                    val v_3 = if (v_0 == RewardMode.Exchange) {
                        v_2.exchangeRecordIdOverride
                    } else {
                        (v_2.exchangeRecordId.takeIf { it > 0 } ?: v_2.exchangeRecordIdOverride)
                    }
                    // Only a positive id is saved. In a non-exchange mode, an exchangeRecordId of
                    // 12 becomes the override, while 0 falls back to the existing override and
                    // leaves it unchanged.
                    if (v_3 > 0) {
                        v_2.exchangeRecordIdOverride = v_3
                    }
                    val v_4 = if (v_0 == RewardMode.Exchange) { "exchange_ad_sdk_rewarded" } else { "bonus_ad_sdk_rewarded" }
                    // claimingReward is set before the fallback is scheduled, so the UI shows the
                    // claim as running while the callback is awaited.
                    v_2.uiStateFlow.update { it.copy(claimingReward = true) }
                    v_2.scheduleRewardCallbackFallback(v_3, v_4)
                }
                return Unit
            }

            12 -> {
                // The handler a HandlerContext posts to (its own field is private to kotlinx).
                val v_0 = capturedFirst as android.os.Handler

                val v_1 = capturedSecond as Runnable
                // Removes the runnable from the handler, so a posted callback that has not run yet
                // never runs.
                v_0.removeCallbacks(v_1)
                return Unit
            }

            13 -> {
                val v_1 = p1 as Bundle
                val v_0 = capturedFirst as KSerializer<Any?>
                val v_2 = capturedSecond as SavedStateConfiguration
                // Rebuilds a value from the Bundle using the captured serializer and saved-state
                // configuration, and returns it.
                return decodeFromSavedState(v_0 as KSerializer<Any>, v_1, v_2)
            }

            14 -> {
                // Inserts the captured UserEntity through the DAO's insert adapter on the
                // connection it is given.
                val v_1 = p1 as SQLiteConnection
                (capturedFirst as UserDao_Impl).__insertAdapterOfUserEntity.insert(v_1, capturedSecond as UserEntity)
                return Unit
            }

            else -> {
                // Covers every switchId not listed above: when a failure arrives, the mutex is
                // unlocked for the owner recorded on the waiting continuation.
                val th = p1 as Throwable
                val v_0 = capturedSecond as MutexImpl.CancellableContinuationWithOwner
                val v_1 = capturedFirst as Mutex
                val v_2 = v_0.owner
                v_1.unlock(v_2)
                return Unit
            }
        }
    }
}
