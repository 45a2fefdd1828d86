/*
 * Implements one Function1 whose integer kind picks which of several Compose callbacks runs, with
 * owner and capture as the two captured values that each body casts to its own types. invoke is
 * the only entry point: each kind casts p1, owner and capture, then either does its work inline
 * (token labels, write recording, the top-level navigation graph) or hands off to a private
 * helper. Instances hold no mutable fields, so any state lives in the Ref holders, MutableState
 * objects and view models passed in. An unhandled kind, or an owner or capture of the wrong type,
 * fails on the first invocation rather than at construction.
 */
package app.compose.dispatch

import androidx.collection.MutableScatterSet
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.compose.runtime.currentComposer
import com.zq.zqbao.feature.agent.AgentNavContent
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.NavType
import android.app.Activity
import com.fendano.ysmfxs.MainActivity
import com.zalratec.app.feature.main.BgMusicDisposable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import com.zq.zqbao.feature.eat.EatLifecycleObserver
import com.zq.zqbao.feature.eat.EatMealUiState
import com.zq.zqbao.feature.eat.EatViewModel
import java.util.Locale
import android.widget.FrameLayout
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import com.app.feature.novel.DisposableEffectHandle
import com.zq.zqbao.feature.caipumine.UserRefreshReceiver
import com.zq.zqbao.feature.caipu.CaipuHomeScreen
import app.ads.AdEventType
import app.ads.AdManager
import app.ads.AdType
import app.ads.FeedAdInteractionListener
import app.ads.FeedRenderListener
import app.ads.FeedVideoAdListener
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.zq.zqbao.feature.caipumine.MineFeedAdUiState
import com.zq.zqbao.feature.caipumine.MineFeedShowCallback
import com.zq.zqbao.feature.caipumine.MineViewModel
import java.util.concurrent.atomic.AtomicBoolean
import com.app.feature.novel.BookshelfTab
import androidx.navigation.navArgument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.navigation.AppNavComposable
import app.navigation.AppThemeUpdateContent
import app.navigation.NovelNavComposable
import app.navigation.StartupRouteContent
import routes.DialogRouteContent
import routes.RouteContent
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Merged Compose lambda bodies; [kind] selects the body that [invoke] runs.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val capture: Any?,
) : Function1<Any?, Any?> {
    /**
     * Dispatches on kind once per call. Every branch returns a value to satisfy Function1: a
     * String for kind 0, the effect result object for kinds 9, 25 and 26, and Unit for the other
     * handled kinds. The constructor accepts any Int, but only the handled kinds can be invoked
     * without an exception.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // p1 must be a non-null String; null or any other type fails the cast before the
            // lookup starts.
            val token = p1 as String
            // The cast makes this branch fail with ClassCastException when owner is not an
            // EventReporter.
            owner as EventReporter
            // Exact, case-sensitive lookup from an English token to a display label, and unknown
            // tokens pass through unchanged. For example, "coin" yields "金币", while "Coin" or
            // "xyz" come back as given. Several tokens share a label: "answer" and "question" both
            // give "答题", and "fail" and "failed" both give "失败".
            val label = when (token) {
                "timeline" -> "朋友圈"
                "duration" -> "时长"
                "success" -> "成功"
                "collection" -> "收藏"
                "alipay" -> "支付宝"
                "answer" -> "答题"
                "banner" -> "Banner"
                "button" -> "按钮"
                "cancel" -> "取消"
                "center" -> "中心"
                "detail" -> "明细"
                "background" -> "后台"
                "dialog" -> "弹窗"
                "direct" -> "直接"
                "double" -> "翻倍"
                "failed" -> "失败"
                "previous" -> "上一页"
                "friend" -> "好友"
                "income" -> "收益"
                "invite" -> "邀请"
                "account" -> "账户"
                "question" -> "答题"
                "latest" -> "最新"
                "logout" -> "退出登录"
                "manual" -> "手动"
                "member" -> "会员"
                "minute" -> "分钟"
                "progress" -> "进度"
                "withdraw" -> "提现"
                "reader" -> "阅读"
                "record" -> "记录"
                "redbag" -> "红包"
                "result" -> "结果"
                "resume" -> "恢复"
                "reward" -> "奖励"
                "search" -> "搜索"
                "streak" -> "三连"
                "submit" -> "提交"
                "toggle" -> "切换"
                "realname" -> "实名"
                "walker" -> "走路"
                "wechat" -> "微信"
                "blocked" -> "被拦截"
                "ad" -> "广告"
                "up" -> "翻倍"
                "ws" -> "WebSocket"
                "day" -> "日间"
                "eat" -> "吃饭"
                "non" -> "非"
                "uid" -> "用户ID"
                "vip" -> "会员"
                "auth" -> "授权"
                "book" -> "书籍"
                "card" -> "卡片"
                "cash" -> "现金"
                "coin" -> "金币"
                "copy" -> "复制"
                "draw" -> "抽奖"
                "exit" -> "退出"
                "fail" -> "失败"
                "flip" -> "翻卡"
                "fuli" -> "福利"
                "give" -> "放弃"
                "home" -> "首页"
                "http" -> "HTTP"
                "load" -> "加载"
                "mine" -> "我的"
                "next" -> "下一页"
                "open" -> "打开"
                "page" -> "页面"
                "prev" -> "上一页"
                "rank" -> "榜单"
                "read" -> "阅读"
                "rule" -> "规则"
                "show" -> "展示"
                "skip" -> "跳过"
                "task" -> "任务"
                "tool" -> "工具"
                "walk" -> "走路"
                "caipu" -> "菜谱"
                "chest" -> "宝箱"
                "claim" -> "领取"
                "click" -> "点击"
                "close" -> "关闭"
                "entry" -> "入口"
                "login" -> "登录"
                "lucky" -> "抽奖"
                "music" -> "音乐"
                "night" -> "夜间"
                "novel" -> "小说"
                "panel" -> "面板"
                "pause" -> "暂停"
                "popup" -> "弹窗"
                "query" -> "查询"
                "ready" -> "就绪"
                "rules" -> "规则"
                "share" -> "分享"
                "sleep" -> "睡觉"
                "start" -> "开始"
                "video" -> "视频"
                "watch" -> "观看"
                "wheel" -> "转盘"
                "heartbeat" -> "心跳"
                "catalog" -> "目录"
                "interstitial" -> "插屏"
                "brightness" -> "亮度"
                "chapter" -> "章节"
                "fallback" -> "兜底"
                "history" -> "浏览历史"
                "confirm" -> "确认"
                "ranking" -> "榜单"
                "reading" -> "阅读"
                "hongbao" -> "红包"
                "request" -> "请求"
                "reserve" -> "预约"
                "settings" -> "设置"
                "dismiss" -> "关闭"
                "ignored" -> "被忽略"
                "foreground" -> "前台"
                "floating" -> "浮层"
                "bookshelf" -> "书架"
                else -> token
            }
            // The flag is raised only on a hit and never cleared here, so a BooleanRef shared
            // across calls stays true once any token matched. "banner" counts as a hit because
            // "Banner" differs from it by case.
            if (label != token) {
                (capture as Ref.BooleanRef).element = true
            }
            // The label is the result for both hits and misses; on a miss it is the token itself.
            label
        }
        // Kinds 1 to 7 are Compose library lambdas (Recomposer, Operations, SnapshotStateList's
        // parcel creator, the font resolver, EditProcessor) merged into this class. Only kind 2 has
        // a public form; the others are internal to the library, which runs its own copies, and no
        // app code builds them.
        2 -> {
            // The write observer of a composition: the composition records the write, and the
            // value joins the set of modified values when there is one.
            (owner as ControlledComposition).recordWriteOf(p1 as Any)
            (capture as MutableScatterSet<Any>?)?.add(p1)
            // Unit is returned once the write has been recorded and, where a set exists, added to
            // it.
            Unit
        }
        // These kinds throw only when invoked; building a dispatcher with one of them succeeds.
        1, 3, 4, 5, 6, 7 -> throw UnsupportedOperationException("Compose library lambda, kind $kind")
        // Registers the app's top-level destinations on the NavGraphBuilder. owner is the
        // NavHostController every screen receives, and capture is a State shared by the login,
        // main and recipe-detail routes. The RouteContent calls use each int from 0 to 29 exactly
        // once, and NovelNavComposable and AppNavComposable each use 0 and 1, so a new route needs
        // a number not yet taken.
        8 -> {
            val builder = p1 as NavGraphBuilder
            val navController = owner as NavHostController
            // The splash route takes no arguments; a new RouteContent is built each time its
            // content lambda runs.
            builder.composable(
                "splash",
                content = routeContent(288511298) { RouteContent(navController, 8)(this, it) }
            )
            // capture is cast once, after splash was already added to the builder, so a non-State
            // capture throws here with only that one route registered.
            val state = capture as State<*>
            // Only login sees the state typed as State<Int>. The cast is unchecked, so a wrong
            // element type surfaces only where StartupRouteContent reads the value.
            builder.composable(
                "login",
                content = routeContent(-268690453) { StartupRouteContent(navController, state as State<Int>)(this, it) }
            )
            builder.composable(
                "sms_login",
                content = routeContent(-613606198) { RouteContent(navController, 24)(this, it) }
            )
            // main and caipu_recipe_detail use the same AppNavComposable type and the same state,
            // told apart by 1 and 0.
            builder.composable(
                "main",
                content = routeContent(-958521943) { AppNavComposable(navController, state, 1)(this, it) }
            )
            builder.composable(
                "invite_friend",
                content = routeContent(-1303437688) { RouteContent(navController, 27)(this, it) }
            )
            builder.composable(
                "my_invitation",
                content = routeContent(-1648353433) { RouteContent(navController, 28)(this, it) }
            )
            builder.composable(
                "agent_home",
                content = routeContent(-1993269178) { RouteContent(navController, 29)(this, it) }
            )
            // agent_invitation and agent_invite_rules go through NovelNavComposable with 0 and 1
            // rather than through RouteContent.
            builder.composable(
                "agent_invitation",
                content = routeContent(1956782373) { NovelNavComposable(navController, 0)(this, it) }
            )
            builder.composable(
                "agent_invite_rules",
                content = routeContent(1611866628) { NovelNavComposable(navController, 1)(this, it) }
            )
            builder.composable(
                "agent",
                content = routeContent(1266950883) { RouteContent(navController, 0)(this, it) }
            )
            builder.composable(
                "agent_income_stats",
                content = routeContent(1650815351) { RouteContent(navController, 1)(this, it) }
            )
            // date is an optional query argument: "agent_daily_income" alone yields a null date,
            // and "agent_daily_income?date=X" yields the string X.
            builder.composable(
                "agent_daily_income?date={date}",
                listOf(navArgument("date") { type = NavType.StringType; nullable = true; defaultValue = null }),
                content = routeContent(1305899606) { RouteContent(navController, 2)(this, it) }
            )
            builder.composable(
                "my_wallet",
                content = routeContent(960983861) { RouteContent(navController, 3)(this, it) }
            )
            builder.composable(
                "my_earnings",
                content = routeContent(616068116) { RouteContent(navController, 4)(this, it) }
            )
            builder.composable(
                "fuli_level_desc",
                content = routeContent(271152371) { RouteContent(navController, 5)(this, it) }
            )
            builder.composable(
                "fuli_reserve",
                content = routeContent(-73763374) { RouteContent(navController, 6)(this, it) }
            )
            builder.composable(
                "fuli_member_withdraw",
                content = routeContent(-418679119) { RouteContent(navController, 7)(this, it) }
            )
            // tab is an Int query argument that falls back to 0 when the route is opened without
            // it.
            builder.composable(
                "fuli_account_detail?tab={tab}",
                listOf(navArgument("tab") { type = NavType.IntType; defaultValue = 0 }),
                content = routeContent(-763594864) { RouteContent(navController, 9)(this, it) }
            )
            builder.composable(
                "theme_settings",
                content = routeContent(-1108510609) { RouteContent(navController, 10)(this, it) }
            )
            builder.composable(
                "teen_mode",
                content = routeContent(-1453426354) { RouteContent(navController, 11)(this, it) }
            )
            // caipu_about_us builds its content from the controller alone, with no index.
            builder.composable(
                "caipu_about_us",
                content = routeContent(-451638152) { AppThemeUpdateContent(navController)(this, it) }
            )
            builder.composable(
                "vip_level",
                content = routeContent(-796553897) { RouteContent(navController, 12)(this, it) }
            )
            builder.composable(
                "vitality",
                content = routeContent(-1141469642) { RouteContent(navController, 13)(this, it) }
            )
            builder.composable(
                "walker",
                content = routeContent(-1486385387) { RouteContent(navController, 14)(this, it) }
            )
            builder.composable(
                "sleep",
                content = routeContent(-1831301132) { RouteContent(navController, 15)(this, it) }
            )
            builder.composable(
                "eat",
                content = routeContent(2118750419) { RouteContent(navController, 16)(this, it) }
            )
            builder.composable(
                "food",
                content = routeContent(1773834674) { RouteContent(navController, 17)(this, it) }
            )
            builder.composable(
                "question",
                content = routeContent(1428918929) { RouteContent(navController, 18)(this, it) }
            )
            // wechat_group is a dialog destination, so its content receives only the back stack
            // entry, with no AnimatedContentScope, and it is shown over the current screen rather
            // than replacing it.
            builder.dialog(
                "wechat_group",
                content = dialogContent(950007679) { DialogRouteContent(navController, 0)(it) }
            )
            builder.composable(
                "feedback",
                content = routeContent(1084003184) { RouteContent(navController, 19)(this, it) }
            )
            builder.composable(
                "my_feedback",
                content = routeContent(739087439) { RouteContent(navController, 20)(this, it) }
            )
            // ticketId is a required path segment, so a route without it does not match this
            // destination.
            builder.composable(
                "feedback_supplement/{ticketId}",
                listOf(navArgument("ticketId") { type = NavType.StringType }),
                content = routeContent(1740875641) { RouteContent(navController, 21)(this, it) }
            )
            // caipu_home calls CaipuHomeScreen directly and ignores both the scope and the back
            // stack entry.
            builder.composable("caipu_home", content = routeContent(0) { CaipuHomeScreen(navController) })
            builder.composable(
                "caipu_search",
                content = routeContent(1395959896) { RouteContent(navController, 22)(this, it) }
            )
            // Both query arguments are nullable strings defaulting to null, so either one or both
            // can be left out of the route.
            builder.composable(
                "caipu_category_list?categoryId={categoryId}&title={title}",
                listOf(
                    navArgument("categoryId") { type = NavType.StringType; nullable = true; defaultValue = null },
                    navArgument("title") { type = NavType.StringType; nullable = true; defaultValue = null }
                ),
                content = routeContent(1051044151) { RouteContent(navController, 23)(this, it) }
            )
            builder.composable(
                "caipu_my_collection",
                content = routeContent(706128406) { RouteContent(navController, 25)(this, it) }
            )
            // recipeId is declared as a Long path argument, and the entry's arguments carry it
            // with that type.
            builder.composable(
                "caipu_recipe_detail/{recipeId}",
                listOf(navArgument("recipeId") { type = NavType.LongType }),
                content = routeContent(361212661) { AppNavComposable(navController, state, 0)(this, it) }
            )
            // title is a required path segment and url an optional query argument that defaults to
            // null.
            builder.composable(
                "webview/{title}?url={url}",
                listOf(
                    navArgument("title") { type = NavType.StringType },
                    navArgument("url") { type = NavType.StringType; nullable = true; defaultValue = null }
                ),
                content = routeContent(16296916) { RouteContent(navController, 26)(this, it) }
            )
            Unit
        }
        // The remaining kinds delegate to private helpers; each cast of p1 names the value type
        // that kind expects.
        12 -> scrollLazyListToFraction(p1 as Float)
        13 -> onTabSelected(p1 as BookshelfTab)
        14 -> resetDragOffsetState(p1 as Offset)
        21 -> resetDragFlags(p1 as Offset)
        24 -> renderFeedAd(p1 as FrameLayout)
        25 -> registerUserRefreshReceiver(p1 as DisposableEffectScope)
        26 -> observeEatLifecycle(p1 as DisposableEffectScope)
        27 -> onMealClick(p1 as EatMealUiState)
        28 -> onBooleanResult(p1)
        16 -> buildAgentNavGraph(p1 as NavGraphBuilder)
        9 -> createBgMusicEffect(p1 as DisposableEffectScope)
        // Kinds 10, 11, 15, 17-20, 22-25 and the last one were lambdas of screens rewritten since:
        // the types they cast to (the main tab model, reader/wallet/earnings view models,
        // list item factories, meal and feed-ad models, the disposal action) exist nowhere in the
        // code, and no code builds these kinds.
        else -> throw UnsupportedOperationException("ComposeLambdaDispatcher kind $kind")
    }

    /**
     * Exposes a composable lambda as the content of a navigation route. The content classes are
     * called from a Kotlin lambda: the Compose compiler gives a class that implements a composable
     * function type no Function4 bridge, and the lambda is already a composable lambda, so [key]
     * (the decompiled group key) is not wrapped a second time.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun routeContent(key: Int, block: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        block

    /** Exposes a composable lambda as the content of a dialog destination (as routeContent). */
    @Suppress("UNUSED_PARAMETER")
    private fun dialogContent(key: Int, block: @Composable (NavBackStackEntry) -> Unit): @Composable (NavBackStackEntry) -> Unit =
        block

    /**
     * Reports a bookshelf switch only when the selected tab name differs from the stored one, then
     * writes the name. The comparison must come before the write; in the other order, the event
     * would never fire.
     */
    private fun onTabSelected(tab: BookshelfTab): Unit {
        val states = owner as MutableState<String>
        if (states.value != tab.name) {
            // capture receives the event name and a map with the single key "tab" holding the new
            // tab's name.
            val events = capture as Function2<String, Map<String, Any?>, Any?>
            events.invoke("切换书架内容", mapOf("tab" to tab.name))
        }
        states.value = tab.name
    }

    /**
     * Maps a fraction to the index of the first item to show. For example, with 50 items and 10
     * visible, the last useful start is 40: 0.5 gives 20, and 1.3 is clamped to 1 and gives 40.
     * With an empty list the visible count is raised to 1, 0 minus 1 is raised to 0, and the index
     * is 0.
     */
    private fun scrollLazyListToFraction(fraction: Float): Unit {
        val states = owner as LazyListState
        var totalItemsCount: Int
        // Counting at least one visible item keeps an empty layout from producing a negative range
        // before the maxOf.
        val visibleCount = states.layoutInfo.visibleItemsInfo.count().coerceAtLeast(1)
        totalItemsCount = maxOf(states.layoutInfo.totalItemsCount - visibleCount, 0)
        var nextIndex: Int
        // Rounding and then clamping keeps the index within 0 to totalItemsCount even for NaN-free
        // out-of-range fractions.
        nextIndex = ((totalItemsCount * fraction.coerceIn(0f, 1f)).roundToInt()).coerceIn(0, totalItemsCount)
        (capture as CoroutineScope).launch {
            // scrollToItem is a suspend function, so it runs in the captured scope. The index was
            // fixed when the callback fired, before the scroll starts, so a layout change in
            // between does not alter it.
            states.scrollToItem(nextIndex)
        }
    }

    /**
     * Ignores the offset it is given and zeroes both the float holder and the float state; only
     * the state write is visible to composables that read it.
     */
    private fun resetDragOffsetState(cumulative: Offset): Unit {
        (owner as Ref.FloatRef).element = 0f
        (capture as MutableState<Float>).value = 0f
    }

    /**
     * Same reset of the float holder as kind 14, but it clears a plain boolean holder instead of a
     * state, so this write alone triggers no recomposition.
     */
    private fun resetDragFlags(cumulative: Offset): Unit {
        (owner as Ref.FloatRef).element = 0f
        (capture as Ref.BooleanRef).element = false
    }

    /**
     * The observer is added when the effect starts; the disposal removes exactly that registration.
     */
    private fun observeEatLifecycle(scope: DisposableEffectScope): Any {
        // The same observer instance is kept for disposal, because removeObserver needs the
        // instance that was added.
        val connection = EatLifecycleObserver(capture as EatViewModel)
        val lifecycleOwner = owner as LifecycleOwner
        lifecycleOwner.lifecycle.addObserver(connection)
        return object : DisposableEffectResult {
            // Disposal removes the observer from the lifecycle captured when the effect started.
            override fun dispose() = lifecycleOwner.lifecycle.removeObserver(connection)
        }
    }

    /**
     * With no activity, nothing happens, not even the tracking call.
     */
    private fun onMealClick(meal: EatMealUiState): Unit {
        val activity = owner as Activity?
        if (activity != null) {
            val destination = capture as EatViewModel
            var key = meal.mealKey
            if (key == null) {
                // Keys fall back to the meal slot name, lowercased with Locale.ROOT so the result
                // does not depend on the device locale.
                key = meal.slot.name.lowercase(Locale.ROOT)
            }
            val visualState = meal.visualState
            val enabled = meal.enabled
            // The tracking event is sent for every click that has an activity, disabled meals
            // included, before the enabled check.
            destination.trackEvent("meal_click", "mealKey=$key,visualState=$visualState,enabled=$enabled")
            if (enabled) {
                // Only ordinals 1 and 2 act; any other visual state does nothing beyond the
                // tracking already sent.
                when (visualState.ordinal) {
                    1 -> {
                        val slot = destination.findSlotByMealKey(key)
                        // A null slot leads to launchClaimRetry with the key and 60, and a slot
                        // that is neither in state "REWARD" nor pendingClaim starts
                        // beginClaimFlow. The condition is false only when the slot's state is
                        // "REWARD" or the slot is pendingClaim, and both require a non-null slot,
                        // so slot!! never meets null in the else branch.
                        if (slot?.state != "REWARD" && (slot == null || !slot.pendingClaim)) {
                            if (slot != null) {
                                destination.beginClaimFlow(slot)
                            } else {
                                destination.launchClaimRetry(key, 60)
                            }
                        } else {
                            destination.beginSlotRewardFlow(slot!!)
                        }
                    }
                    // The makeup claim is the only flow here that receives the activity itself;
                    // the others take a slot or a key.
                    2 -> destination.startMakeupClaim(activity, key)
                }
            }
        }
    }

    /**
     * Shows the preloaded feed ad in the container only when the captured show token equals the
     * view model's refreshVersion and the feed ad state is visible. A stale token or a hidden
     * state returns without rendering and without reporting a failure.
     */
    private fun renderFeedAd(container: FrameLayout): Unit {
        val state = owner as MineViewModel
        val remoteModel = capture as State<MineFeedAdUiState>
        val lastRequestAt = remoteModel.value.showToken
        if (lastRequestAt == state.refreshVersion && state.feedAdState.value.visible) {
            val adManager: AdManager = state.adHelper
            val feedListener = MineFeedShowCallback(state, lastRequestAt)
            val feedAd: TTFeedAd? = adManager.feedAd
            // A missing ad is reported through the show callback with code -1 rather than thrown.
            if (feedAd == null) {
                feedListener.onFail(-1, "普通信息流广告未加载")
            } else {
                val slotRoute = AdType.FEED
                // One session id is generated per show, and SHOW_START and every listener are
                // tagged with it, so the events of one show can be tied together.
                val slotRouteVariant = adManager.generateSessionId(slotRoute)
                adManager.reportAdEvent(slotRoute, AdEventType.SHOW_START, slotRouteVariant)
                // Both flags are new for each show, so nothing carries over from an earlier ad.
                // impressionRecorded is shared with the interaction listener, and feedClosed with
                // the video listener.
                val impressionRecorded = AtomicBoolean(false)
                val feedClosed = AtomicBoolean(false)
                val markFailed = FeedAdInteractionListener(
                    slotRouteVariant,
                    impressionRecorded,
                    adManager,
                    feedAd,
                    feedListener
                )
                // The render listener also receives the container and the interaction listener.
                // All listeners are attached before render(), so callbacks raised by rendering
                // have a receiver.
                feedAd.setExpressRenderListener(
                    FeedRenderListener(slotRouteVariant, adManager, feedAd, feedListener, container, markFailed)
                )
                feedAd.setVideoAdListener(
                    FeedVideoAdListener(slotRouteVariant, adManager, feedListener, feedClosed)
                )
                feedAd.render()
            }
        }
    }

    private fun createBgMusicEffect(scope: DisposableEffectScope): Any {
        // The tab is read once when the effect starts; this body does not see later changes unless
        // the effect runs again.
        val selectedTab = (capture as State<Number>).value.toInt()
        val activity = owner as MainActivity
        // Music is wanted only on tab 0 and only when the preferences allow it; the same flag goes
        // to BgMusicDisposable.
        val flag = selectedTab == 0 && activity.prefs.shouldPlayBgMusic()
        // Fails fast when music should play but the manager was never initialized.
        if (flag) activity.bgMusicManager
        return BgMusicDisposable(flag, activity)
    }

    private fun registerUserRefreshReceiver(scope: DisposableEffectScope): Any {
        // The action string is built from a fixed prefix and suffix; a sender must use the same
        // action for the receiver to get it.
        val filter = IntentFilter("com.fendano.ysmfxs" + ".action.USER_REFRESH")
        val receiver = UserRefreshReceiver(capture as MineViewModel)
        val context = owner as Context
        // From API 33 the registration passes RECEIVER_NOT_EXPORTED, so broadcasts from other apps
        // do not reach the receiver. Older versions use the plain registerReceiver call.
        if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
        // The effect's result is a DisposableEffectHandle built with 2, the context and the same
        // receiver instance that was registered.
        return DisposableEffectHandle(2, context, receiver)
    }

    /**
     * true runs the owner callback, which must be present. false runs the capture callback only
     * when it is not null. A null or non-Boolean result fails the cast.
     */
    private fun onBooleanResult(result: Any?): Unit {
        if (result as Boolean) {
            (owner as () -> Any?).invoke()
        } else {
            (capture as (() -> Any?)?)?.invoke()
        }
    }


    /**
     * Registers the agent sub-graph. Every route builds an AgentNavContent from the same
     * controller and owner callback: home uses the two-argument form and the other routes use
     * indices 1 to 7. Each invoke call passes the current composer and 0 directly.
     */
    private fun buildAgentNavGraph(builder: NavGraphBuilder): Unit {
        val lambda = owner as Function0<*>
        val helAppNavController = capture as NavHostController
        builder.composable(
            "agent/home",
            content = routeContent(703253300) { AgentNavContent(helAppNavController, lambda).invoke(this, it, currentComposer, 0) }
        )
        builder.composable(
            "agent/invitation",
            content = routeContent(-14885077) { AgentNavContent(helAppNavController, lambda, 1).invoke(this, it, currentComposer, 0) }
        )
        builder.composable(
            "agent/income-stats",
            content = routeContent(-1283555156) { AgentNavContent(helAppNavController, lambda, 2).invoke(this, it, currentComposer, 0) }
        )
        builder.composable(
            "agent/wallet",
            content = routeContent(1742742061) { AgentNavContent(helAppNavController, lambda, 3).invoke(this, it, currentComposer, 0) }
        )
        builder.composable(
            "agent/wallet-details",
            content = routeContent(474071982) { AgentNavContent(helAppNavController, lambda, 4).invoke(this, it, currentComposer, 0) }
        )
        builder.composable(
            "agent/earnings",
            content = routeContent(-794598097) { AgentNavContent(helAppNavController, lambda, 5).invoke(this, it, currentComposer, 0) }
        )
        // date is an optional query argument, so "agent/daily-income" alone yields a null date.
        builder.composable(
            "agent/daily-income?date={date}",
            listOf(navArgument("date") { type = NavType.StringType; nullable = true; defaultValue = null }),
            content = routeContent(-2063268176) { AgentNavContent(helAppNavController, lambda, 6).invoke(this, it, currentComposer, 0) }
        )
        builder.composable(
            "agent/rules",
            content = routeContent(963029041) { AgentNavContent(helAppNavController, lambda, 7).invoke(this, it, currentComposer, 0) }
        )
    }
}
