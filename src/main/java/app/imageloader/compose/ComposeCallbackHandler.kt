@file:Suppress("UNCHECKED_CAST")

package app.imageloader.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.painter.Painter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import app.compose.dispatch.ToastUtils
import app.compose.image.ImageState
import app.compose.image.LoadingState
import app.compose.image.ResultState
import app.imageloader.PreviewData
import app.navigation.ChapterKeyFactory
import app.paging.BinaryDispatchLambda
import app.paging.LazyItemsLambda
import app.paging.ListIndexLambda
import com.app.feature.novel.Audience
import com.app.feature.novel.BookshelfTab
import com.app.feature.novel.DisposableEffectHandle
import com.app.feature.novel.NovelBook
import com.app.feature.novel.NovelItem
import com.app.feature.novel.NovelListContent
import com.app.feature.novel.NovelRankingTypeItem
import com.app.feature.novel.NovelViewModel
import com.app.feature.novel.SearchRankingCarouselItem
import com.zq.zqbao.data.remote.model.FeedbackThreadMessage
import com.zq.zqbao.feature.caipu.CaipuViewModel
import com.zq.zqbao.feature.feedback.FeedbackKeyBuilder
import com.zq.zqbao.feature.fuli.AccountDetailTabUiState
import com.zq.zqbao.feature.fuli.FuliAccountDetailUiState
import com.zq.zqbao.feature.fuli.FuliAccountFooterItem
import com.zq.zqbao.feature.fuli.WithdrawViewModel
import com.zq.zqbao.feature.walker.StepReadingCallback
import com.zq.zqbao.feature.walker.TodayStepCounter
import com.zq.zqbao.feature.walker.WalkerStepSensor
import com.zq.zqbao.feature.wechatgroup.WeChatGroupSaveCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lazylist.ChapterKeySelector
import util.ErrorReporter

/** 按 [kind] 分派的回调，捕获 [first]、[second]、[third] 三个值。 */
class ComposeCallbackHandler(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : (Any?) -> Any? {

    /**
     * Each branch casts arg and the captured values to the types it expects for that kind, so a
     * handler built with a mismatched kind throws ClassCastException when invoked.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                var imageState = arg as ImageState
                // A loading state takes the painter from first, a result whose data is PreviewData
                // takes second, and any other result takes third. A null painter keeps the state's
                // own painter, and any other state type is returned unchanged.
                if (imageState is LoadingState) {
                    val painter = first as Painter?
                    if (painter != null) {
                        imageState = LoadingState(painter)
                    }
                } else if (imageState is ResultState) {
                    val imageResult = imageState.result
                    if (imageResult.data is PreviewData) {
                        val painter = second as Painter?
                        if (painter != null) {
                            imageState = ResultState(painter, imageResult)
                        }
                    } else {
                        val painter = third as Painter?
                        if (painter != null) {
                            imageState = ResultState(painter, imageResult)
                        }
                    }
                }
                imageState
            }
            1 -> {
                val liveData = second as Ref.ObjectRef<Any?>
                val mediator = third as MediatorLiveData<Any?>
                Transformations.a(first as (Any?) -> Any?, liveData, mediator, arg)
            }
            2 -> {
                val scope = arg as DisposableEffectScope
                LifecycleEffectKt.o(first as LifecycleOwner, second as Lifecycle.Event, third as State<() -> Unit>, scope)
            }
            3 -> {
                val scope = arg as DisposableEffectScope
                LifecycleEffectKt.p(first as LifecycleOwner, second as LifecycleStartStopEffectScope, third as (Any?) -> Any?, scope)
            }
            4 -> {
                val scope = arg as DisposableEffectScope
                LifecycleEffectKt.l(first as LifecycleOwner, second as LifecycleResumePauseEffectScope, third as (Any?) -> Any?, scope)
            }
            5 -> {
                val database = arg as SupportSQLiteDatabase
                AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.l(first as String, second as String, third as Array<Any?>, database)
            }
            6 -> {
                val sourceTab = arg as NovelItem
                val viewModel = first as NovelViewModel
                // Collapses the panel before flagging the search state and switching the current
                // route to "Search".
                NovelViewModel.trackEvent(viewModel, "进入搜索页", sourceTab.tab, null, null, null, null, null, 124)
                viewModel.setPanelExpanded(false)
                (second as MutableState<Boolean>).value = true
                (third as MutableState<String>).value = "Search"
                Unit
            }
            7 -> {
                val tab = arg as NovelItem
                val map = mapOf("tab" to tab.tab)
                NovelViewModel.trackEvent(first as NovelViewModel, "切换底部导航", "小说Tab", null, null, null, null, map, 60)
                (third as MutableState<String>).value = tab.name
                (second as (Any?) -> Any?).invoke(tab)
                Unit
            }
            8 -> {
                val book = arg as NovelBook
                val title = ErrorReporter.formatTitle((first as NovelBook).title)
                val viewModel = second as NovelViewModel
                NovelViewModel.trackEvent(viewModel, "点击同类好书", "小说详情", title, book, null, null, null, 112)
                (third as MutableState<Any?>).value = book.id
                viewModel.openBook(book)
                Unit
            }
            9 -> {
                val scope = arg as LazyListScope
                val list = first as List<Any?>
                val onItemClick = third as (Any?) -> Any?
                if (list.isNotEmpty()) {
                    scope.item(
                        null,
                        null,
                        composableLambdaInstance(-535306262, true, SearchRankingCarouselItem(0, list, onItemClick))
                            as @Composable LazyItemScope.() -> Unit
                    )
                }
                val finishedList = second as List<Any?>
                if (finishedList.isNotEmpty()) {
                    scope.item(
                        null,
                        null,
                        composableLambdaInstance(-172450911, true, SearchRankingCarouselItem(1, finishedList, onItemClick))
                            as @Composable LazyItemScope.() -> Unit
                    )
                }
                Unit
            }
            10 -> {
                val scope = arg as LazyListScope
                val keyFactory = ChapterKeyFactory(25)
                val list = first as List<Any?>
                scope.items(
                    list.size,
                    ChapterKeySelector(2, keyFactory, list),
                    ListIndexLambda(list, 1),
                    composableLambdaInstance(-632812321, true, NovelListContent(list, second as MutableState<Any?>, third as (Any?) -> Any?, 0))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            11 -> {
                val bookId = arg as String
                val selectedState = second as MutableState<Set<String>>
                val selected = selectedState.value
                // Toggles membership. For example, with {"a", "b"}, "a" gives {"b"} and "c" gives
                // {"a", "b", "c"}. A new set is assigned rather than mutated, so the state sees a
                // changed value.
                selectedState.value = if (selected.contains(bookId)) selected - bookId else selected + bookId
                val map = mapOf(
                    "tab" to (first as BookshelfTab).tabName,
                    "selected" to selectedState.value.contains(bookId)
                )
                (third as (Any?, Any?) -> Any?).invoke("切换书架选中状态", map)
                Unit
            }
            12 -> {
                val category = arg as NovelRankingTypeItem
                // This local shadows the handler's own kind property within this branch.
                val kind = category.kind
                (third as MutableState<String>).value = kind.name
                (first as (Any?, Any?) -> Any?).invoke(second as Audience, kind)
                Unit
            }
            13 -> {
                val offset = arg as Float
                (second as MutableState<Boolean>).value = true
                val progressState = third as MutableState<Float>
                // Clamps to 0..1, so 1.3 becomes 1.0 and -0.2 becomes 0.0. The callback receives
                // the clamped value, not the raw offset.
                progressState.value = offset.coerceIn(0.0f, 1.0f)
                (first as (Any?) -> Any?).invoke(progressState.value)
                Unit
            }
            14 -> {
                val text = arg as String
                (second as MutableState<String>).value = text
                (third as MutableState<Boolean>).value = true
                // The query text and its flag are set before the search starts.
                CaipuViewModel.search(first as CaipuViewModel, text)
                Unit
            }
            15 -> {
                val scope = arg as LazyListScope
                val message = first as FeedbackThreadMessage
                val images: List<String> = message.images
                val keyBuilder = FeedbackKeyBuilder(second as String, 0)
                scope.items(
                    images.size,
                    ChapterKeySelector(12, keyBuilder, images),
                    ListIndexLambda(images, 14),
                    composableLambdaInstance(-1091073711, true, NovelListContent(images, third as (Any?, Any?) -> Any?, message, 4))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            16 -> {
                val scope = arg as LazyListScope
                val tabState = first as AccountDetailTabUiState
                val uiState = second as State<FuliAccountDetailUiState>
                val keyLambda = BinaryDispatchLambda(uiState, 6)
                val records = tabState.records
                scope.items(
                    records.size,
                    ChapterKeySelector(15, keyLambda, records),
                    ListIndexLambda(records, 17),
                    composableLambdaInstance(-1091073711, true, LazyItemsLambda(records, third as WithdrawViewModel, 2))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                scope.item(
                    "footer_${uiState.value.selectedTab}",
                    null,
                    composableLambdaInstance(-719664266, true, FuliAccountFooterItem(tabState))
                        as @Composable LazyItemScope.() -> Unit
                )
                Unit
            }
            17 -> {
                val owner = first as LifecycleOwner
                val startedState = second as MutableState<Boolean>
                // Both flags are seeded from the current lifecycle state before the observer is
                // added, so they are correct even if no further event arrives.
                startedState.value = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                val resumedState = third as MutableState<Boolean>
                resumedState.value = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                val observer = androidx.core.view.e(4, owner, startedState, resumedState)
                owner.lifecycle.addObserver(observer)
                DisposableEffectHandle(6, owner, observer)
            }
            18 -> {
                val totalSteps = arg as Long
                val lastTotalSteps = first as Ref.LongRef
                // A total below the last one, as after a counter reset, yields 0 rather than a
                // negative delta. For example, last 120 and total 135 give 15, while last 120 and
                // total 10 give 0.
                var deltaSteps = totalSteps - lastTotalSteps.element
                if (deltaSteps < 0L) {
                    deltaSteps = 0L
                }
                // The baseline always moves to the new total, even when the delta was clamped, so
                // the next delta is measured from here.
                lastTotalSteps.element = totalSteps
                // Only positive deltas are accumulated and emitted.
                if (deltaSteps > 0L) {
                    val sensor = second as WalkerStepSensor
                    val stepReading = sensor.accumulateAccelerometerSteps(deltaSteps, WalkerStepSensor.todayDateString())
                    // Debug message; built but not logged.
                    val message = "Dylan realtime accelerometer steps=$totalSteps, delta=$deltaSteps, todaySteps=${stepReading.todaySteps}"
                    sensor.emitRealtimeReading(stepReading, third as StepReadingCallback)
                }
                Unit
            }
            19 -> {
                val totalSteps = arg as Long
                val lastTotalSteps = first as Ref.LongRef
                // Same delta rules as the sensor branch: no negative deltas, and the baseline
                // always updates.
                var deltaSteps = totalSteps - lastTotalSteps.element
                if (deltaSteps < 0L) {
                    deltaSteps = 0L
                }
                lastTotalSteps.element = totalSteps
                if (deltaSteps > 0L) {
                    val counter = second as TodayStepCounter
                    val stepReading = counter.buildAccelerometerReading(deltaSteps, TodayStepCounter.todayDate())
                    // Debug message; built but not logged.
                    val message = "TodayStep realtime accelerometer waveSteps=$totalSteps, delta=$deltaSteps, todaySteps=${stepReading.todaySteps}"
                    counter.emitRealtimeReading(stepReading, third as StepReadingCallback)
                }
                Unit
            }
            else -> {
                val granted = arg as Boolean
                val urlState = third as MutableState<String>
                val url = urlState.value
                // The pending URL is cleared before the check, so it is consumed once whether or
                // not the save runs.
                urlState.value = ""
                val context = second as Context
                // The toast in the else branch is shown both when permission is denied and when
                // the URL is blank.
                if (granted && !url.isBlank()) {
                    (first as CoroutineScope).launch(
                        block = WeChatGroupSaveCoroutine(null, context, url) as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    ToastUtils.show(context, 0, "需要存储权限才能保存图片")
                }
                Unit
            }
        }
    }
}
