/*
 * One FlowCollector whose behaviour is picked by kind, with two untyped slots, first and second,
 * whose meaning depends on that kind. Each branch of emit casts the slots to what it expects, so
 * the constructor caller must pass matching objects. Kinds 0 to 7 route app events into UI state,
 * callbacks or paging triggers. Kinds 8 to 10 forward, skip or stop a flow. Any other kind emits
 * START once on the first subscriber.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.di

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ads.RewardedAdLoadFailPromptEvent
import app.cache.ApkCache
import app.compose.dispatch.ToastUtils
import app.update.DownloadResult
import app.update.Success
import com.fendano.ysmfxs.MainActivity
import com.fendano.ysmfxs.feature.auth.AuthEvent
import com.fendano.ysmfxs.feature.auth.LoginSuccess
import com.fendano.ysmfxs.feature.auth.ToastMessage
import com.zalratec.app.feature.main.MainViewModel
import com.app.feature.novel.NovelRemoteUiState
import com.zq.zqbao.feature.caipu.CaipuCategoryListUiState
import com.zq.zqbao.feature.fuli.AccountDetailTabUiState
import com.zq.zqbao.feature.fuli.FlipCardPendingClearEvent
import com.zq.zqbao.feature.fuli.FuliSignDialogEvent
import com.zq.zqbao.feature.fuli.RewardQueueManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

/**
 * 按 kind 分派到不同事件处理逻辑的收集器。
 */
class DispatchingCollector(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : FlowCollector<Any?> {

    /**
     * Puts pendingCardIndex in first and the pulse in second, the reverse of the parameter order,
     * as branch 7 expects.
     */
    constructor(
        skipNextFlipCardObservePulse: MutableState<Long>,
        pendingCardIndex: MutableState<Int?>
    ) : this(7, pendingCardIndex, skipNextFlipCardObservePulse)

    /**
     * Puts the predicate in first and the result holder in second, as branch 10 expects.
     */
    constructor(
        result: Ref.ObjectRef<Any?>,
        predicate: suspend (Any?) -> Boolean
    ) : this(10, predicate, result)

    /** 首个订阅者出现时发出一次 START。 */
    suspend fun emitStartOnFirstSubscriber(subscriptionCount: Int) {
        // Only a positive count acts. The BooleanRef latch in first lets START go out once, and a
        // later drop to zero never resets it.
        if (subscriptionCount > 0) {
            val started = first as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (second as FlowCollector<SharingCommand>).emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as RewardedAdLoadFailPromptEvent
                if (event.displayType.equals("toast", ignoreCase = true)) {
                    Toast.makeText(first as MainActivity, event.message, Toast.LENGTH_SHORT).show()
                } else {
                    (second as MutableState<RewardedAdLoadFailPromptEvent?>).value = event
                }
            }
            1 -> when (val event = value as AuthEvent) {
                LoginSuccess -> (first as () -> Unit).invoke()
                is ToastMessage -> ToastUtils.show(second as Context, 0, event.message)
            }
            2 -> {
                val result = value as DownloadResult
                val viewModel = first as MainViewModel
                viewModel.downloadState.tryEmit(result)
                // Every result is forwarded; only a Success also clears isDownloading and hands
                // the file to the APK cache to install.
                if (result is Success) {
                    viewModel.isDownloading.value = false
                    (second as ApkCache).install(result.file)
                }
            }
            3 -> if (value as Boolean) {
                val state = first as NovelRemoteUiState
                // Skips the call while a load is running or when no more good books remain, so
                // repeated true values do not start a second load.
                if (state.goodBooksHasMore && !state.isGoodBooksLoadingMore) {
                    (second as () -> Unit).invoke()
                }
            }
            4 -> {
                val index = (value as Number).toInt()
                val state = second as State<CaipuCategoryListUiState>
                // Example: 10 items give lastIndex 9 and threshold 7, so indexes 7 to 9 ask for
                // more. 2 items give -1, coerced to 0, so any index does. An empty list is
                // excluded by the check below.
                val threshold = (state.value.list.lastIndex - 2).coerceAtLeast(0)
                val shouldLoadMore = state.value.hasMore &&
                    !state.value.isLoading &&
                    !state.value.isRefreshing &&
                    state.value.list.isNotEmpty() &&
                    index >= threshold
                (first as FlowCollector<Boolean>).emit(shouldLoadMore)
            }
            5 -> {
                val index = (value as Number).toInt()
                val state = second as AccountDetailTabUiState
                val items = state.records
                // Same threshold rule as branch 4, applied to the account records.
                val threshold = (items.lastIndex - 2).coerceAtLeast(0)
                val shouldLoadMore = state.hasMore &&
                    !state.isLoadingMore &&
                    !state.isRefreshing &&
                    items.isNotEmpty() &&
                    index >= threshold
                (first as FlowCollector<Boolean>).emit(shouldLoadMore)
            }
            6 -> {
                val event = value as FuliSignDialogEvent
                val signRewardTip = second as MutableState<String?>
                // An already shown tip just gets the new text; otherwise the message is queued as
                // a sign reward with Int.MAX_VALUE as its first argument.
                if (signRewardTip.value != null) {
                    signRewardTip.value = event.message
                } else {
                    (first as RewardQueueManager).addSignReward(Int.MAX_VALUE, "sign_dialog_event", event.message, "", "")
                }
            }
            7 -> {
                val event = value as FlipCardPendingClearEvent
                val pulse = second as MutableState<Long>
                // The pulse is bumped before the index is set, so it changes on every event, even
                // when the index repeats.
                pulse.value = pulse.value + 1L
                (first as MutableState<Int?>).value = event.index
            }
            // Any throwable from downstream, cancellation included, is stored in second before
            // being rethrown, so the owner can inspect it.
            8 -> try {
                (first as FlowCollector<Any?>).emit(value)
            } catch (e: Throwable) {
                (second as Ref.ObjectRef<Throwable?>).element = e
                throw e
            }
            9 -> {
                val skipped = first as Ref.IntRef
                // The first value only raises the counter from 0 to 1 and is dropped; every later
                // value is forwarded.
                if (skipped.element >= 1) {
                    (second as FlowCollector<Any?>).emit(value)
                } else {
                    skipped.element = skipped.element + 1
                }
            }
            10 -> {
                if ((first as suspend (Any?) -> Boolean).invoke(value)) {
                    (second as Ref.ObjectRef<Any?>).element = value
                    // Throwing AbortFlowException stops the upstream after the first match. This
                    // internal kotlinx class is reachable because of the file's suppressions.
                    throw AbortFlowException(this)
                }
            }
            else -> emitStartOnFirstSubscriber((value as Number).toInt())
        }
    }
}
