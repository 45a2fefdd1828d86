/*
 * Bundles many small zero-argument callbacks behind one Function0, so each call site builds an
 * instance with up to four captured values and an index, and invoke casts those values to the
 * types that index expects before running that branch. Each index from 0 to 15 has its own branch,
 * and any other index runs the interstitial ad loader. Nothing is kept between calls except the
 * captured values. The Compose states passed in belong to the caller and are changed in place
 * here. A captured value of the wrong type for its index fails with ClassCastException only when
 * invoke runs.
 */
package androidx.navigationevent.compose

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigationevent.NavigationEventInfo
import androidx.work.ForegroundInfo
import androidx.work.impl.utils.WorkForegroundUpdater

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.app.feature.novel.Audience
import com.app.feature.novel.BookshelfConfirmAction
import com.app.feature.novel.BookshelfTab
import com.app.feature.novel.COIN_BURST_KEYFRAMES
import com.app.feature.novel.NovelRankingTypeItem
import com.app.feature.novel.handleSelection
import com.app.feature.novel.NovelViewModel
import com.app.feature.novel.NovelNavState
import com.app.feature.novel.NovelTab
import com.app.feature.novel.LazyListScrollToTopJob
import com.app.feature.novel.ScrollListToTopCoroutine
import com.app.feature.novel.NovelBook
import com.zq.zqbao.data.remote.model.FoodItemData
import com.zq.zqbao.data.remote.model.FoodSearchResponse
import com.zq.zqbao.feature.food.FoodDialogType
import com.zq.zqbao.feature.food.FoodMode
import com.zq.zqbao.feature.food.FoodUiState
import com.zq.zqbao.feature.food.FoodSearchViewModel
import com.zq.zqbao.feature.fuli.RedBagRainViewModel
import com.zq.zqbao.feature.fuli.FuliViewModel
import com.zq.zqbao.feature.fuli.FuliTaskState
import com.zq.zqbao.feature.fuli.RainPhase
import com.zq.zqbao.feature.fuli.REWARD_AMOUNTS
import com.zq.zqbao.feature.fuli.RainUiState
import com.zq.zqbao.feature.fuli.ReviewStatus

import app.ads.AdSdkState
import app.ads.SplashlessVideoLoadListener
import app.ads.SplashAdLoadListener
import app.ads.AdCallback
import app.ads.AdEvent
import ads.AdSlotType
import app.ads.GroMoreAdManager

import messages.MessageChecks
import strings.StringChecks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import java.lang.ref.Reference
import java.util.UUID

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Intrinsics

/**
 * Several screen callbacks merged into one class; [caseIndex] selects the one that runs.
 */
class g_2(
    target: Any?,
    secondary: Any?,
    stateHolder: Any?,
    extra: Any?,
    caseIndex: Int,
) : Function0<Any?> {
    /**
     * Fixed at construction and compared on every invoke. A value outside 0..15 is not rejected;
     * it falls into the else branch and is treated as an interstitial load.
     */
    val caseIndex: Int = caseIndex
    /**
     * The four captured values have no fixed meaning: each branch casts them differently, so
     * target, secondary, stateHolder and extra only name positions. In case 7, for example,
     * stateHolder is a tracking function.
     */
    val target: Any? = target
    val secondary: Any? = secondary
    val stateHolder: Any? = stateHolder
    val extra: Any? = extra

    /**
     * Cases 0 and 1 return whatever their delegated call returns. Every other branch returns Unit,
     * including the early exits in the two ad loaders.
     */
    override fun invoke(): Any? {
        // Only the two ad branches use this, as scratch while checking the weak-reference
        // fallback. Every other branch leaves it null.
        var result: Activity? = null
        when (this.caseIndex) {
            // Passes the four captured values through unchanged, so the order in which the caller
            // supplied them must match the parameter order of the call.
            0 -> return RememberNavigationEventStateKt.a(
                this.target as NavigationEventState,
                this.secondary as NavigationEventInfo,
                this.stateHolder as List<*>,
                this.extra as List<*>
            )
            // Same pass-through as case 0. The result of the call is returned as is.
            1 -> return WorkForegroundUpdater.a(
                this.target as WorkForegroundUpdater,
                this.secondary as UUID,
                this.stateHolder as ForegroundInfo,
                this.extra as Context
            )
            2 -> {
                // Case 2 tracks a back event from the detail screen for the captured book, then
                // copies the tab name from stateHolder into extra.
                val tabState: MutableState<String> = this.stateHolder as MutableState<String>
                (this.target as NovelViewModel).trackEvent(
                    "详情页返回",
                    "小说详情",
                    null,
                    this.secondary as NovelBook,
                    null,
                    null,
                    null,
                    116
                )
                // Unknown or missing tab names fall back to Tabs
                val tab: NovelTab = runCatching {
                    // valueOf throws for any name that is not a NovelTab constant, and runCatching
                    // turns that into Tabs. A stored "Foo", for example, is written back as
                    // "Tabs".
                    NovelTab.valueOf(tabState.value)
                }.getOrDefault(NovelTab.Tabs)
                (this.extra as MutableState<String>).value = tab.name
                return Unit
            }
            3 -> {
                // Case 3 acts only when the tapped audience differs from the stored one. Tapping
                // the selected audience again neither scrolls nor writes state.
                val selectedAudience: MutableState<String> = this.stateHolder as MutableState<String>
                if (selectedAudience.value != (this.target as Audience).name) {
                    (this.secondary as CoroutineScope).launch(
                        block = LazyListScrollToTopJob(this.extra as LazyListState, null)
                    )
                    // The scroll job is launched before the selection is written, but it runs in
                    // the coroutine scope, so it may finish after this assignment.
                    selectedAudience.value = this.target.name
                }
                return Unit
            }
            4 -> {
                // Case 4 compares by ranking kind name, so two items that share a kind count as
                // the same selection and do not trigger a scroll.
                val selectedKind: MutableState<String> = this.stateHolder as MutableState<String>
                if (selectedKind.value != (this.target as NovelRankingTypeItem).kind.name) {
                    (this.secondary as CoroutineScope).launch(
                        block = ScrollListToTopCoroutine(this.extra as LazyListState, null)
                    )
                    selectedKind.value = this.target.kind.name
                }
                return Unit
            }
            5 -> {
                // Case 5 passes the selection state itself and also its value as read at this
                // moment, so handleSelection gets both the live state and a snapshot.
                val selection: MutableState<String> = this.stateHolder as MutableState<String>
                handleSelection(
                    this.target as Function1<NovelTab?, Unit>,
                    this.secondary as Function1<String?, Unit>,
                    selection,
                    this.extra as MutableState<String>,
                    selection.value
                )
                return Unit
            }
            // Case 6 confirms the book first, then clears the dialog flag, then runs the caller's
            // callback, so the callback sees the dialog already closed.
            6 -> {
                (this.target as NovelViewModel).confirmBook(this.secondary as NovelBook)
                (this.extra as MutableState<Boolean>).value = false
                (this.stateHolder as Function0<Unit?>).invoke()
                return Unit
            }
            7 -> {
                // Case 7: an empty selection does nothing, with no tracking and no confirmation
                // dialog.
                if ((this.target as Set<String?>).isNotEmpty()) {
                    val tab: BookshelfTab = this.secondary as BookshelfTab
                    // The History tab picks the texts for deleting browsing history, and any other
                    // tab picks the texts for removing books from the shelf. With 3 items selected
                    // on History, the tracking map carries selectedCount 3 and the action's last
                    // argument is true.
                    val string: String =
                        if (tab == BookshelfTab.History) "展示删除浏览历史确认框" else "展示移出书架确认框"
                    (this.stateHolder as Function2<String?, Map<String, Any?>?, Unit?>).invoke(
                        string,
                        mapOf(Pair("tab", tab.label), Pair("selectedCount", this.target.size))
                    )
                    (this.extra as MutableState<BookshelfConfirmAction?>).value =
                        BookshelfConfirmAction(
                            if (tab == BookshelfTab.History) "删除浏览历史" else "移出书架",
                            if (tab == BookshelfTab.History) "确定删除选中的" + this.target.size + "条浏览历史吗？" else "确定将选中的" + this.target.size + "本书移出书架吗？",
                            this.target as MutableSet<String?>,
                            tab == BookshelfTab.History
                        )
                }
                return Unit
            }
            8 -> {
                // Case 8 stores the audience name before calling the navigation function, which
                // receives the audience and a navigation state that may be null.
                val audience: Audience = this.target as Audience
                val keyframes: List<*> = COIN_BURST_KEYFRAMES
                (this.extra as MutableState<String?>).value = audience.name
                (this.secondary as Function2<Audience?, NovelNavState?, Unit?>).invoke(
                    audience,
                    this.stateHolder as NovelNavState?
                )
                return Unit
            }
            // Case 9 runs the caller's callback first, then puts the stateHolder string on the
            // clipboard as plain text labelled "uid".
            9 -> {
                (this.target as Function0<Unit?>).invoke()
                (this.secondary as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        "uid",
                        this.stateHolder as String?
                    )
                )
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.extra as Context?, "ID已复制", 0).show()
                return Unit
            }
            10 -> {
                // Case 10 is the food screen's back handling. An open dialog takes priority over
                // any mode change.
                val dialogState: MutableState<FoodDialogType?> = this.secondary as MutableState<FoodDialogType?>
                if (dialogState.value != null) {
                    // While saving or uploading an image, the dialog stays open and the back press
                    // changes nothing.
                    if (!(this.stateHolder as State<FoodUiState>).value.saving && !(this.stateHolder as State<FoodUiState>).value.uploadingImage) {
                        dialogState.value = null
                    }
                } else if ((this.extra as MutableState<FoodMode?>).value == FoodMode.Library) {
                    (this.extra as MutableState<FoodMode?>).value = FoodMode.Record
                } else if ((this.extra as MutableState<FoodMode?>).value == FoodMode.Search) {
                    (this.extra as MutableState<FoodMode?>).value = FoodMode.Record
                } else if ((this.extra as MutableState<FoodMode?>).value == FoodMode.SearchResult) {
                    // From SearchResult, a non-empty result list clears the error and goes to
                    // Record. A null response, null list or empty list goes back to Search. With
                    // no dialog open and any other mode, such as Record, nothing changes.
                    val data: FoodSearchResponse? =
                        (this.stateHolder as State<FoodUiState>).value.searchData
                    if (data != null) {
                        val list: List<FoodItemData?>? = data.list
                        if (list != null && !list.isEmpty()) {
                            (this.target as FoodSearchViewModel).clearError()
                            (this.extra as MutableState<FoodMode?>).value = FoodMode.Record
                        } else {
                            (this.extra as MutableState<FoodMode?>).value = FoodMode.Search
                        }
                    } else {
                        (this.extra as MutableState<FoodMode?>).value = FoodMode.Search
                    }
                }
                return Unit
            }
            11 -> {
                val task: FuliTaskState = this.target as FuliTaskState
                val status: ReviewStatus = task.status
                if (status == ReviewStatus.PendingUpload) {
                    (this.secondary as ManagedActivityResultLauncher<String?, *>).launch("image/*")
                } else if (status == ReviewStatus.ReadyToSubmit) {
                    (this.stateHolder as Function1<FuliTaskState?, Unit?>).invoke(
                        FuliTaskState.copy(
                            task,
                            ReviewStatus.UnderReview,
                            null,
                            null,
                            null,
                            null,
                            0,
                            0,
                            0,
                            null,
                            null,
                            null,
                            0,
                            null,
                            true,
                            65533
                        )
                    )
                    (this.extra as Function0<Unit?>).invoke()
                }
                return Unit
            }
            12 -> {
                // Case 12 checks submission twice: once on the state passed in, and again on the
                // view model's current state, so a tap during submission neither confirms nor
                // closes.
                val rainState: State<RainUiState> = this.extra as State<RainUiState>
                if (!rainState.value.isSubmitting) {
                    val viewModel: RedBagRainViewModel = this.target as RedBagRainViewModel
                    val rainUiState: RainUiState = viewModel.uiState.value
                    // Confirmation happens only in the Result phase. Tracking runs first, so it
                    // records the collected and settled coin values as they were before
                    // confirmResult.
                    if (!rainUiState.isSubmitting && rainUiState.phase == RainPhase.Result) {
                        viewModel.trackAction(
                            10038,
                            "source=result_confirm,collectedCoins=" + rainUiState.collectedCoins + ",settledCoinAmount=" + rainUiState.settledCoinAmount + ",settledFromServer=" + rainUiState.settledFromServer
                        )
                        viewModel.confirmResult()
                    }
                    // This reads the passed state again after confirmResult. The broadcast goes
                    // out only for server-settled results, and any exception from sending it is
                    // swallowed by runCatching.
                    if (rainState.value.settledFromServer) {
                        val context: Context = (this.secondary as Context?)!!
                        runCatching {
                            context.sendBroadcast(Intent("com.fendano.ysmfxs" + ".action.USER_REFRESH"))
                        }
                    }
                    (this.stateHolder as Function0<Unit?>).invoke()
                }
                return Unit
            }
            13 -> {
                // Case 13 reads the dialog flag before resetting it, so the secondary callback
                // fires only if the dialog was actually showing. The route reset and refresh
                // happen either way.
                val dialogState: MutableState<Boolean> = this.stateHolder as MutableState<Boolean>
                val wasShowing: Boolean = dialogState.value
                dialogState.value = false
                (this.extra as MutableState<String?>).value = "Main"
                (this.target as FuliViewModel).refresh()
                if (wasShowing) {
                    (this.secondary as Function0<Unit?>).invoke()
                }
                return Unit
            }
            14 -> {
                val rewardAmounts: List<*> = REWARD_AMOUNTS
                // Case 14 tracks the rate as a double, then picks the route from it: 0.5 gives
                // "Withdraw", while 1.0 or more gives "NonMemberWithdraw".
                val rate: State<Number> = this.secondary as State<Number>
                (this.target as FuliViewModel).trackAction(
                    10001,
                    "source=top_header,rate=" + rate.value.toDouble()
                )
                (this.stateHolder as MutableState<String?>).value = "Main"
                (this.extra as MutableState<String?>).value = if (rate.value.toDouble() >= 1.0) "NonMemberWithdraw" else "Withdraw"
                return Unit
            }
            15 -> {
                // Case 15 loads a splash ad. A passed Activity that is finishing or destroyed
                // counts as absent.
                val adManager: GroMoreAdManager = this.target as GroMoreAdManager
                val codeId: String? = this.secondary as String?
                val splashLoadListener: com.zq.zqbao.feature.splash.SplashLoadListener? = this.stateHolder as com.zq.zqbao.feature.splash.SplashLoadListener?
                var activity: Activity? = this.extra as Activity?
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    activity = null
                }
                // Fall back to the last remembered splash activity when none usable was passed
                if (activity == null) {
                    // The remembered reference may be cleared or point to a dying Activity, and
                    // either case leaves activity null.
                    val weakReference: Reference<*>? = adManager.splashActivityRef
                    if (weakReference != null) {
                        activity = weakReference.get() as Activity?
                        if (activity == null || activity.isFinishing || activity.isDestroyed) {
                            result = null
                        } else {
                            result = activity
                        }
                        activity = result
                    } else {
                        activity = null
                    }
                }
                // Loading still goes ahead without an Activity, falling back to the application
                // context after this warning.
                if (activity == null) {
                    MessageChecks.concatAndCheck("开屏广告加载未传入Activity，部分ADN可能失败: codeId=", codeId, "message")
                }
                // The tag records which kind of context the native loader was created with.
                val createAdNative: TTAdNative? = GroMoreAdManager.createAdNative(
                    if (activity != null) activity else adManager.appContext,
                    if (activity != null) "splash_activity" else "splash_application"
                )
                // When no loader can be created, the listener gets code -1, and neither the code
                // id nor a session is recorded.
                if (createAdNative == null) {
                    if (splashLoadListener != null) {
                        splashLoadListener.onFail(-1, "SDK 未就绪")
                    }
                    return Unit
                }
                val codeIds: MutableMap<AdSlotType?, String?> = adManager.codeIdsByType
                val splashType: AdSlotType = AdSlotType.SPLASH
                // Stores the latest splash code id, replacing any earlier one, before the session
                // exists.
                codeIds.put(splashType, codeId)
                // The same session id is used for the LOAD_START report and given to the load
                // listener, so the later events of this load share it.
                val sessionId: String = adManager.createSessionId(splashType)
                GroMoreAdManager.reportEvent(
                    adManager,
                    splashType,
                    AdEvent.LOAD_START,
                    sessionId,
                    null,
                    null,
                    504
                )
                // The screen width and height become the accepted image size. Both are cast to
                // Number and truncated with toInt.
                val screenSize: Pair<*, *> = adManager.screenSize()
                MessageChecks.concatAndCheck("  codeId=", codeId, "message")
                Intrinsics.checkNotNullParameter(
                    "  screenSize=" + screenSize.first + "x" + screenSize.second,
                    "message"
                )
                Intrinsics.checkNotNullParameter("  isSdkReady=" + AdSdkState.isSdkReady(), "message")
                Intrinsics.checkNotNullParameter("  readyElapsed=" + AdSdkState.readyElapsedMs() + "ms", "message")
                val adSlotBuilder: AdSlot.Builder = AdSlot.Builder().setCodeId(codeId)
                    .setImageAcceptedSize((screenSize.first as Number).toInt(), (screenSize.second as Number).toInt())
                // The caller's listener is wrapped together with the manager, session and code id,
                // so results flow back through the manager first.
                createAdNative.loadSplashAd(
                    adSlotBuilder.build(),
                    SplashAdLoadListener(adManager, sessionId, codeId, splashLoadListener),
                    3500
                )
                return Unit
            }
            else -> {
                // Any index other than 0..15 loads an interstitial ad. Activity selection and the
                // no-loader failure follow the same steps as the splash branch, using the
                // interstitial reference and tags.
                val adManager: GroMoreAdManager = this.target as GroMoreAdManager
                val codeId: String? = this.secondary as String?
                val adCallback: AdCallback? = this.stateHolder as AdCallback?
                var activity: Activity? = this.extra as Activity?
                Intrinsics.checkNotNullParameter(
                    "【插屏-10a】loadInterstitial 开始: codeId=" + codeId + ", sdkReady=" + AdSdkState.isSdkReady(),
                    "message"
                )
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    activity = null
                }
                // Fall back to the last remembered interstitial activity when none usable was passed
                if (activity == null) {
                    val weakReference: Reference<*>? = adManager.interstitialActivityRef
                    if (weakReference != null) {
                        activity = weakReference.get() as Activity?
                        if (activity == null || activity.isFinishing || activity.isDestroyed) {
                            result = null
                        } else {
                            result = activity
                        }
                        activity = result
                    } else {
                        activity = null
                    }
                }
                if (activity == null) {
                    MessageChecks.concatAndCheck("【插屏-10a】插屏加载未传入Activity，部分ADN可能失败: codeId=", codeId, "message")
                }
                val createAdNative: TTAdNative? = GroMoreAdManager.createAdNative(
                    if (activity != null) activity else adManager.appContext,
                    if (activity != null) "interstitial_activity" else "interstitial_application"
                )
                // As in the splash branch, a missing loader reports -1 to the callback and returns
                // before any code id or session is recorded.
                if (createAdNative == null) {
                    if (adCallback != null) {
                        (adCallback as AdCallback).onFail(-1, "SDK 未就绪")
                    }
                    return Unit
                }
                val codeIds: MutableMap<AdSlotType?, String?> = adManager.codeIdsByType
                val interstitialType: AdSlotType = AdSlotType.INTERSTITIAL
                // Overwrites the previously stored interstitial code id before the session is
                // created.
                codeIds.put(interstitialType, codeId)
                val sessionId: String = adManager.createSessionId(interstitialType)
                StringChecks.concatAndCheck(
                    "【插屏-10c】loadInterstitial: adNative 创建成功，sessionId=",
                    sessionId,
                    "，调用 loadFullScreenVideoAd",
                    "message"
                )
                GroMoreAdManager.reportEvent(
                    adManager,
                    interstitialType,
                    AdEvent.LOAD_START,
                    sessionId,
                    null,
                    null,
                    504
                )
                // Extras are looked up per slot name and code id, and a missing entry becomes an
                // empty string before it is passed to buildUserData.
                var escaped: String? = adManager.adExtras.lookup("interstitial", codeId)
                if (escaped == null) {
                    escaped = ""
                }
                val userData: String = adManager.buildUserData(escaped)
                val adSlotBuilder: AdSlot.Builder = AdSlot.Builder().setCodeId(codeId)
                // User data is attached to the slot only when it is non-empty. Otherwise the slot
                // carries just the code id.
                if (userData.length > 0) {
                    adSlotBuilder.setUserData(userData)
                    StringChecks.appendAndCheck(
                        StringBuilder("插屏加载携带 AdSlot userData: codeId=").append(codeId).append(", sid="),
                        sessionId,
                        "message"
                    )
                }
                // The interstitial is requested through the full-screen video call, and its
                // listener receives the manager, session id, code id and the caller's callback,
                // which may be null.
                createAdNative.loadFullScreenVideoAd(
                    adSlotBuilder.build(),
                    SplashlessVideoLoadListener(adManager, sessionId, codeId, adCallback)
                )
                return Unit
            }
        }
    }
}
