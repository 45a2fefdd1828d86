package com.zq.zqbao.feature.fuli

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyListScope
import androidx.lifecycle.viewModelScope
import app.ads.AdType
import app.paging.ListIndexLambda
import com.google.gson.JsonObject
import com.zq.zqbao.feature.agent.AgentListItemContent
import com.zq.zqbao.feature.question.QuestionViewModel
import com.zq.zqbao.feature.splash.SplashAdViewModel
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import okhttp3.Request

/**
 * kind picks the branch. target and arg are cast unchecked, so a mismatched type throws
 * ClassCastException. Any kind outside 0..10 takes the triple-descriptor branch.
 */
internal class SwitchLambda(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val w = arg as LazyListScope
            val list = target as List<*>
            w.items(list.size, null, ListIndexLambda(list, 19), AgentListItemContent(list, 4))
        }
        1 -> (target as WithdrawViewModel2).selectMethod((arg as FuliItem).channelId())
        2 -> run {
            val isRewarded = arg as Boolean
            val vm = target as QuestionViewModel
            // Drops the rewarded callback so this close handler is not invoked again for a later
            // ad.
            vm.ad.adCallbacks.remove(AdType.REWARDED)
            if (vm.shouldResumeMedia.value) vm.sendMusicAction("com.zq.zqbao.media.ACTION_RESUME")
            // Only whether a session id exists is logged, never the id itself.
            val adSessionId = vm.lastAdSessionId
            vm.trackQuestionEvent(
                "reward_ad_close",
                "isRewarded=$isRewarded,hasAdSessionId=${!adSessionId.isNullOrBlank()}",
            )
            vm.restoreQuestions()
            vm.refreshCoinBalance()
            // A null id becomes "", so null and blank ids both take the skip path.
            val trimmed = vm.lastAdSessionId
                ?.trim()
                .orEmpty()
                .trim()
            if (trimmed.isBlank()) {
                vm.trackQuestionEvent("reward_query_skip", "reason=ad_session_empty")
            } else {
                // Cancels any earlier query so at most one retry loop runs per view model.
                vm.rewardJob?.cancel()
                vm.rewardJob = vm.viewModelScope.launch {
                    vm.minuteReward.queryCoinsWithRetry(trimmed)
                }
            }
            // Preloading only happens when the flag reads "1". With a codeId it uses the delayed
            // preload; without one, the sequential preload.
            if (vm.prefs.readFlag() == "1") {
                val codeId = vm.codeId
                if (!codeId.isNullOrEmpty()) {
                    vm.viewModelScope.launch {
                        vm.advHelper.preloadNextAdBeforeReplacingCurrent(
                            codeId,
                            vm.getDelayAdLoadStartDelayMs(),
                        )
                    }
                } else {
                    vm.viewModelScope.launch { vm.advHelper.preloadSequentialNextAdData() }
                }
            }
            // This branch's result is Unit.
            Unit
        }
        3 -> run {
            val ctx = arg as Context
            val vm = target as SplashAdViewModel
            val container = FrameLayout(ctx)
            // post defers placement to the view's message queue; the container is returned before
            // placement runs.
            container.post { vm.placePendingBottomAdIfNeeded(container) }
            container
        }
        4 -> (target as e5.i).b(arg as Int)
        5 -> run {
            val name = arg as String
            // Repeated headers are joined with ", "; an absent header gives "name=".
            val values = (target as Request).headers.values(name)
            "$name=${values.joinToString()}"
        }
        6 -> run {
            val key = arg as String
            (target as JsonObject).get(key).let { el ->
                when {
                    // Missing key gives null. For an array, the first element is used only if it
                    // is a primitive. Objects, JsonNull and empty arrays give null.
                    el == null -> null
                    el.isJsonArray -> el.asJsonArray.firstOrNull()?.let { if (it.isJsonPrimitive) it.asString else null }
                    el.isJsonPrimitive -> el.asString
                    else -> null
                }
            }
        }
        7 -> run {
            val w = arg as ClassSerialDescriptorBuilder
            // Polymorphic layout: a "type" element followed by a "value" element named after the
            // base class.
            w.element("type", w5.o0_2.b)
            val baseName = (target as s5.e<*>).a.simpleName
            w.element(
                "value",
                buildSerialDescriptor("kotlinx.serialization.Polymorphic<$baseName>", u5.c_2.c),
            )
        }
        8 -> run {
            // Renders one element, e.g. "id: kotlin.Int".
            val i = arg as Int
            val d = target as SerialDescriptor
            "${d.getElementName(i)}: ${d.getElementDescriptor(i).serialName}"
        }
        9 -> Unit
        10 -> run {
            val i = arg as Int
            val h = target as SerialDescriptor
            "${h.getElementName(i)}: ${h.getElementDescriptor(i).serialName}"
        }
        else -> {
            // Describes a three-value holder as elements "first", "second", "third", in that
            // order.
            val w = arg as ClassSerialDescriptorBuilder
            val t3 = target as w5.p0_2<*, *, *>
            w.element("first", t3.a.descriptor)
            w.element("second", t3.b.descriptor)
            w.element("third", t3.c.descriptor)
        }
    }
}
