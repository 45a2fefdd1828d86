package coroutines

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState


import android.app.Activity
import android.content.Context

import com.fendano.ysmfxs.MainActivity
import com.app.feature.novel.Audience
import com.app.feature.novel.NovelNavState
import com.app.feature.novel.NovelViewModel
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.feature.food.FoodMode
import com.zq.zqbao.feature.food.FoodScreenKt
import com.zq.zqbao.feature.food.FoodViewModel
import com.zq.zqbao.feature.food.SearchFoodTrimmed
import com.zq.zqbao.feature.fuli.FuliViewModel


import androidx.lifecycle.viewModelScope
import app.support.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch


/**
 * One two-argument function type shared by several call sites. caseIndex picks the branch and
 * fixes what receiver, payload and both arguments must be; a mismatch throws ClassCastException.
 */
class TaggedFunction2(
    public val caseIndex: Int,
    public val receiver: Any?,
    public val payload: Any?,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? = when (caseIndex) {
        // Kinds 0 and 1, and the last branch, are library lambdas (kotlinx's thread-context fold,
        // the Compose composer's slot removal, the saveable serializer) merged into this class; the
        // libraries run their own copies and no app code builds them.
        0, 1 -> throw UnsupportedOperationException("library lambda, kind $caseIndex")
        2 -> {
            val active = first as Boolean
            val cpIndex = second as Int?
            val main = receiver as MainActivity?
            if (main != null) {
                main.mainTabActive = active
                main.activeCpIndex = cpIndex
                main.refreshTimerState("surface_change")
            } else {
                val context = payload as Context
                AppLog.d("主Tab插屏状态通知丢弃: MainActivity unavailable active=$active cpIndex=$cpIndex context=${context.javaClass.name}")
            }
            Unit
        }
        3 -> {
            val gender = first as Audience
            val kind = second as NovelNavState
            val selectedTabIndex = payload as MutableIntState
            // Resets the selected tab to the first one. The event is tracked before the channel
            // switch.
            selectedTabIndex.intValue = 0
            (receiver as NovelViewModel).trackEvent(
                "切换首页频道",
                "小说首页",
                properties = mapOf(
                    "gender" to gender.key,
                    "rankingKind" to kind.key,
                ),
            )
            (receiver as NovelViewModel).switchChannel(gender, kind)
            Unit
        }
        4 -> {
            val key = first as String
            val label = second as String
            val vm = receiver as FoodViewModel
            // A blank key launches no search, but the mode still switches to SearchResult.
            if (!key.isBlank()) {
                vm.viewModelScope.launch(
                    block = SearchFoodTrimmed(vm, key, label, null) as suspend CoroutineScope.() -> Unit
                )
            }
            val mode = FoodMode.SearchResult
            val limit = FoodScreenKt.ResultLimit
            val selected = payload as MutableState<FoodMode>
            selected.value = mode
            Unit
        }
        5 -> {
            val title = first as String
            val url = second as String
            // Only the reported string goes through StringUtils.truncate; the callback below
            // receives the untouched title and url.
            val urlHost = "title=$title,url=${url.take(120)}"
            (receiver as FuliViewModel).reportExtra(10033, urlHost)
            (payload as (String, String) -> Unit).invoke(title, url)
            Unit
        }
        6 -> {
            val task = first as FuliTaskItem
            val index = second as Int
            val activity = payload as Context
            // Safe cast: a Context that is not an Activity passes null to onFlipCard instead of
            // throwing.
            val context = activity as? Activity
            (receiver as FuliViewModel).onFlipCard(task, index, context, "list")
            Unit
        }
        else -> throw UnsupportedOperationException("library lambda, kind $caseIndex")
    }
}
