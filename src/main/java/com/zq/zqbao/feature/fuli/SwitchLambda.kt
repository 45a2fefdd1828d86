/*
 * Packs several unrelated one-argument callbacks into one function object: the kind given at
 * construction picks a branch, and that branch casts the stored target and the incoming argument
 * to the types it needs. A mismatched target or argument fails with ClassCastException at call
 * time, so each kind must be paired with a matching target when the object is built. Branches
 * cover a lazy list body, forwarding an item to selectMethod, handling a closed rewarded ad,
 * building a splash ad container, regex group lookup, header and JSON value formatting, and
 * serialization descriptor building. Kinds outside 0 to 10 fall to the Triple descriptor branch.
 */
package com.zq.zqbao.feature.fuli

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyListScope
import androidx.lifecycle.viewModelScope
import app.ads.AdType
import app.paging.ListIndexLambda
import com.google.gson.JsonObject
import com.zq.zqbao.feature.question.QuestionViewModel
import com.zq.zqbao.feature.question.RewardQueryTask
import com.zq.zqbao.feature.splash.SplashAdViewModel
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import okhttp3.Request

internal class SwitchLambda(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // Passing null as the key leaves items keyed by position, and the count is read from
            // the list when the branch runs.
            val w = arg as LazyListScope
            val list = target as List<*>
            // One member-ratio card per item.
            w.items(list.size, null, ListIndexLambda(list, 19)) { index -> MemberRatioCard(list[index] as MemberRatioItem) }
        }
        1 -> (target as WithdrawViewModel2).selectMethod(arg as FuliItem)
        2 -> run {
            val isRewarded = arg as Boolean
            val vm = target as QuestionViewModel
            // Removing the REWARDED entry means later lookups of that type in adInfoByType find
            // nothing until it is filled again.
            vm.advHelper.adInfoByType.remove(AdType.REWARDED)
            if (vm.prefs.isBgMusicEnabled()) vm.sendMusicAction("com.zq.zqbao.media.ACTION_RESUME")
            val adSessionId = vm.pendingRewardKey
            // The event records only whether a session key exists, not the key itself. It is read
            // before restoreQuestions and refreshCoinBalance run.
            vm.trackQuestionEvent(
                "reward_ad_close",
                "isRewarded=$isRewarded,hasAdSessionId=${!adSessionId.isNullOrBlank()}",
            )
            vm.restoreQuestions()
            vm.refreshCoinBalance()
            // Null becomes an empty string and surrounding whitespace is dropped. For example, "
            // ab " yields "ab", while null or "   " takes the skip path.
            val trimmed = vm.pendingRewardKey
                ?.trim()
                .orEmpty()
                .trim()
            if (trimmed.isBlank()) {
                vm.trackQuestionEvent("reward_query_skip", "reason=ad_session_empty")
            } else {
                // Cancelling the previous job first means at most one reward query from this path
                // runs at a time. The new job is stored so the next close can cancel it.
                vm.rewardJob?.cancel()
                vm.rewardJob = vm.viewModelScope.launch {
                    RewardQueryTask(vm, trimmed).run()
                }
            }
            // Preloading only happens when the flag reads "1". With a codeId the next rewarded ad
            // is prepared; without one, the question's ad placement is fetched first.
            if (vm.prefs.readFlag() == "1") {
                val codeId = vm.prefs.getCodeId()
                if (!codeId.isNullOrEmpty()) {
                    vm.viewModelScope.launch {
                        vm.advHelper.prepareRewardAd(codeId, vm.advHelper.rewardUserId)
                    }
                } else {
                    vm.viewModelScope.launch { vm.requestRewardAd() }
                }
            }
            // Unit is returned explicitly because the last statement in the run block is an if.
            Unit
        }
        3 -> run {
            val ctx = arg as Context
            val vm = target as SplashAdViewModel
            val container = FrameLayout(ctx)
            // View.post queues the call, so placement runs later on the UI thread once the
            // container has been returned and attached, not while it is being built.
            container.post { vm.placePendingBottomAdIfNeeded(container) }
            container
        }
        // The groups' iterator maps each index to its group.
        4 -> (target as MatchGroupCollection)[arg as Int]
        5 -> run {
            val name = arg as String
            // values(name) collects every header with that name, and joinToString separates them
            // with ", ". Two Accept values a and b give "Accept=a, b", and a missing header gives
            // "Accept=".
            val values = (target as Request).headers.values(name)
            "$name=${values.joinToString()}"
        }
        6 -> run {
            val key = arg as String
            (target as JsonObject).get(key).let { el ->
                when {
                    // A missing key yields null. For arrays, only a primitive first element
                    // counts, so ["x","y"] gives "x", while [] or [{}] give null. Objects and
                    // JsonNull also end in null.
                    el == null -> null
                    el.isJsonArray -> el.asJsonArray.firstOrNull()?.let { if (it.isJsonPrimitive) it.asString else null }
                    el.isJsonPrimitive -> el.asString
                    else -> null
                }
            }
        }
        7 -> run {
            val w = arg as ClassSerialDescriptorBuilder
            // Element order fixes the indices: type is 0 and value is 1.
            w.element("type", String.serializer().descriptor)
            // If simpleName is null, the template prints "null". Otherwise a base class Foo names
            // the value descriptor kotlinx.serialization.Polymorphic<Foo>.
            val baseName = (target as PolymorphicSerializer<*>).baseClass.simpleName
            w.element(
                "value",
                buildSerialDescriptor("kotlinx.serialization.Polymorphic<$baseName>", SerialKind.CONTEXTUAL),
            )
        }
        8 -> run {
            // Formats one element as "name: serialName"; for example, an Int element named id
            // gives "id: kotlin.Int". An index outside the descriptor's elements throws.
            val i = arg as Int
            val d = target as SerialDescriptor
            "${d.getElementName(i)}: ${d.getElementDescriptor(i).serialName}"
        }
        // Ignores its argument and returns Unit.
        9 -> Unit
        // Produces the same output as kind 8 for the same descriptor and index.
        10 -> run {
            val i = arg as Int
            val h = target as SerialDescriptor
            "${h.getElementName(i)}: ${h.getElementDescriptor(i).serialName}"
        }
        else -> {
            // Reached by every kind not matched above. The elements first, second and third take
            // indices 0, 1 and 2 in that order.
            val w = arg as ClassSerialDescriptorBuilder
            val t3 = target as Triple<KSerializer<*>, KSerializer<*>, KSerializer<*>>
            w.element("first", t3.first.descriptor)
            w.element("second", t3.second.descriptor)
            w.element("third", t3.third.descriptor)
        }
    }
}
