/*
 * Puts several flow collectors into one class, where kind picks the branch of emit and the three
 * untyped fields hold different objects for each kind, cast back inside that branch. Kinds 0 to 2
 * write incoming events into Compose state, while kinds 3 to 5 pass values on to a downstream
 * collector. The secondary constructors fix the field order for kinds 1, 2, 4 and 5, and kinds 0
 * and 3 go through the primary constructor. The file-level suppression lets the file reference
 * internal kotlinx.coroutines members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fendano.ysmfxs.MainActivity
import com.app.feature.novel.COIN_BURST_KEYFRAMES
import com.app.feature.novel.ChapterCoinReward
import com.app.feature.novel.NovelTab
import com.app.feature.novel.NovelTag
import com.app.feature.novel.ToastMessage
import com.zq.zqbao.feature.fuli.FlipCardPendingClearEvent
import com.zq.zqbao.feature.fuli.REWARD_AMOUNTS
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

// 多个 FlowCollector 合并为一个类，由 kind 决定 emit 的行为
class StateCollector(
    private val kind: Int,
    private val holder: Any?,
    private val state: Any?,
    private val extra: Any?
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    // kind 1：小说页面事件（Toast / 金币奖励）
    constructor(
        context: Context,
        tabState: State<*>,
        rewardState: MutableState<*>
    ) : this(1, context, rewardState, tabState)

    // kind 2：翻牌事件
    constructor(
        counterState: MutableState<*>,
        indexState: MutableState<*>,
        pendingIndexState: MutableState<*>
    ) : this(2, pendingIndexState, counterState, indexState)

    // kind 4：dropWhile
    constructor(
        matched: Ref.BooleanRef,
        downstream: FlowCollector<Any?>,
        predicate: suspend (Any?) -> Boolean
    ) : this(4, matched, downstream, predicate)

    // kind 5：在指定上下文中把值交给下游
    constructor(
        downstream: FlowCollector<Any?>,
        emitContext: CoroutineContext
    ) : this(5, emitContext, threadContextElements(emitContext), emitTo(downstream))

    /**
     * Each branch casts holder, state and extra back to the types its constructor stored, and a
     * value of another type throws ClassCastException. Any kind outside 0 to 4 takes the else
     * branch, which forwards the value under the given context.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // 收到事件时读取文本并设为可见
                if (value != null) {
                    // The event's content is never read here, and any non-null value only starts
                    // the reload.
                    val prefs = (holder as MainActivity).prefs
                    // This suspends the emit until the stored message loads. The text is set before
                    // the flag, so it is already present when visibility turns true.
                    val message = normalizeAccountDisabledMessage(prefs.loadMessage())
                    (state as MutableState<String>).value = message
                    (extra as MutableState<Boolean>).value = true
                }
            }
            1 -> {
                // Every value must be a NovelTag, and any NovelTag other than the two handled
                // below has no effect.
                val event = value as NovelTag
                when (event) {
                    // ToastMessage -> 显示Toast提示
                    is ToastMessage -> {
                        val context = holder as Context
                        Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                    }
                    // ChapterCoinReward -> 更新金币奖励状态
                    is ChapterCoinReward -> {
                        // The tab is read when the event arrives, so a reward that comes while
                        // another tab is shown is dropped, not kept for later.
                        val tab = extra as State<NovelTab>
                        val keyframes = COIN_BURST_KEYFRAMES
                        // 只在阅读器标签页时更新
                        if (tab.value == NovelTab.Reader) {
                            val reward = value as ChapterCoinReward
                            state as MutableState<ChapterCoinReward>
                            state.value = reward
                        }
                    }
                }
            }
            2 -> {
                // Following the kind 2 constructor, state is the counter, extra is the last index
                // and holder is the pending index.
                val event = value as FlipCardPendingClearEvent
                val rewardAmounts = REWARD_AMOUNTS
                // 计数器加一，每个事件都产生一次新的更新
                val tokenState = state as MutableState<Long>
                // For example, a counter of 4 becomes 5, so observers see a change even when the
                // same index arrives twice in a row.
                val newToken = tokenState.value + 1L
                tokenState.value = newToken
                // 记录本次事件的位置
                val indexState = extra as MutableState<Int?>
                indexState.value = event.index
                // 与待处理位置相同时清除待处理位置
                val pendingIdx = holder as MutableState<Int>
                val currentPending = pendingIdx.value
                // For example, if pending is 3, an event with index 3 sets it to -1, while index 2
                // leaves it at 3.
                if (event.index == currentPending) {
                    pendingIdx.value = -1
                }
            }
            3 -> {
                // distinctUntilChanged：与上一个值等价时不向下游发送
                val distinct = holder as DistinctFlowImpl<*>
                // The NULL sentinel means nothing has been sent yet, so the first value always
                // passes.
                val previous = state as Ref.ObjectRef<Any?>
                val last = previous.element
                if (last === NULL || !(distinct.areEquivalent as (Any?, Any?) -> Boolean)(last, value)) {
                    // The stored value changes only for values that are forwarded, and it is set
                    // before the downstream emit.
                    previous.element = value
                    (extra as FlowCollector<Any?>).emit(value)
                }
            }
            4 -> {
                // dropWhile：条件第一次不成立后，之后的值都直接发送
                val runOnce = holder as Ref.BooleanRef
                val downstream = state as FlowCollector<Any?>
                if (!runOnce.element) {
                    val ready = extra as suspend (Any?) -> Boolean
                    // For example, with the predicate x < 3 and the values 1, 2, 3, 1, the first
                    // two are dropped; 3 sets the flag, so 3 and 1 are forwarded.
                    if (ready(value)) return
                    runOnce.element = true
                }
                downstream.emit(value)
            }
            else -> {
                // kind 5：在收集器的上下文中执行下游的 emit
                withContextUndispatched(holder as CoroutineContext, value, state as Any, extra as suspend (Any?) -> Unit)
            }
        }
    }

    /**
     * emitTo turns the downstream collector into the suspend function that withContextUndispatched
     * calls with each value. The thread context value kept in state is computed once, when the
     * kind 5 constructor runs.
     */
    private companion object {
        fun emitTo(downstream: FlowCollector<Any?>): suspend (Any?) -> Unit = { downstream.emit(it) }
    }
}
