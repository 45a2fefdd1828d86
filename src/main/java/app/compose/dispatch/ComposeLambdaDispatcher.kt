package app.compose.dispatch

import app.ads.AdEvent
import ads.AdManager
import ads.AdSlot
import ads.FeedAdFailureHandler
import ads.FeedAdRenderListener
import ads.FeedAdVideoListener
import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.widget.FrameLayout
import androidx.collection.MutableScatterSet
import androidx.core.content.ContextCompat
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.fendano.ysmfxs.MainActivity
import com.zalratec.app.feature.main.BgMusicDisposable
import com.app.feature.novel.DisposeAction
import com.app.feature.novel.ListItemContent
import com.app.feature.novel.MainTab
import com.app.feature.novel.NovelLambda
import com.app.feature.novel.ReaderSettings
import com.app.feature.novel.ReaderViewModel
import com.app.feature.novel.ScrollToIndexTask
import com.app.feature.novel.Tab
import com.app.feature.novel.TabItem
import com.zq.zqbao.feature.agent.AgentInvitationViewModel
import com.zq.zqbao.feature.agent.AgentRouteContent
import com.zq.zqbao.feature.agent.EarningsViewModel
import com.zq.zqbao.feature.agent.IncomeStatsViewModel
import com.zq.zqbao.feature.agent.InvitationSingletons
import com.zq.zqbao.feature.agent.InvitationUiState
import com.zq.zqbao.feature.agent.WalletViewModel
import com.zq.zqbao.feature.caipu.LoadingFooterContent
import com.zq.zqbao.feature.caipu.RecipeListUiState
import com.zq.zqbao.feature.caipumine.FeedAdCallback
import com.zq.zqbao.feature.caipumine.`MineScreenKt$MineScreen$24$1$receiver$1`
import com.zq.zqbao.feature.caipumine.MineUiState
import com.zq.zqbao.feature.caipumine.MineViewModel
import com.zq.zqbao.feature.eat.EatMeal
import com.zq.zqbao.feature.eat.EatViewModel
import com.zq.zqbao.feature.eat.FallbackAction
import com.zq.zqbao.feature.feedback.FeedbackViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listitem.FooterContent
import listitem.ItemContent
import listitem.ItemContentType
import listkey.ItemKeyFactory
import app.navigation.AppNavComposable
import app.navigation.AppThemeUpdateContent
import app.navigation.NovelNavComposable
import app.navigation.StartupRouteContent
import routes.DialogRouteContent
import routes.RouteContent
import tracking.EventTracker
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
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
     * Each branch casts owner and capture to the types that branch expects, so a dispatcher built
     * with the wrong kind fails with ClassCastException on first use.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val token = p1 as String
            owner as EventReporter
            // Tokens with no entry pass through unchanged. Several tokens share one label, such as
            // "prev" and "previous", or "up" and "double", so the mapping cannot be reversed.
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
            // The flag is only ever set, never cleared, so it records that at least one token
            // across calls was translated. A label equal to its own token would leave it unset,
            // and "banner" still counts because its label differs in case.
            if (label != token) {
                (capture as Ref.BooleanRef).element = true
            }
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
            Unit
        }
        1, 3, 4, 5, 6, 7 -> throw UnsupportedOperationException("Compose library lambda, kind $kind")
        8 -> {
            val builder = p1 as NavGraphBuilder
            val navController = owner as NavHostController
            builder.composable(
                "splash",
                content = routeContent(288511298, RouteContent(navController, 8))
            )
            // This one captured state is shared by the login, main and recipe detail destinations.
            val state = capture as State<*>
            builder.composable(
                "login",
                content = routeContent(-268690453, StartupRouteContent(navController, state as State<Int>))
            )
            builder.composable(
                "sms_login",
                content = routeContent(-613606198, RouteContent(navController, 24))
            )
            builder.composable(
                "main",
                content = routeContent(-958521943, AppNavComposable(navController, state, 1))
            )
            builder.composable(
                "invite_friend",
                content = routeContent(-1303437688, RouteContent(navController, 27))
            )
            builder.composable(
                "my_invitation",
                content = routeContent(-1648353433, RouteContent(navController, 28))
            )
            builder.composable(
                "agent_home",
                content = routeContent(-1993269178, RouteContent(navController, 29))
            )
            builder.composable(
                "agent_invitation",
                content = routeContent(1956782373, NovelNavComposable(navController, 0))
            )
            builder.composable(
                "agent_invite_rules",
                content = routeContent(1611866628, NovelNavComposable(navController, 1))
            )
            builder.composable(
                "agent",
                content = routeContent(1266950883, RouteContent(navController, 0))
            )
            builder.composable(
                "agent_income_stats",
                content = routeContent(1650815351, RouteContent(navController, 1))
            )
            // The date is a query parameter, so this destination also matches "agent_daily_income"
            // with no date given.
            builder.composable(
                "agent_daily_income?date={date}",
                listOf(navArgument("date") { type = NavType.StringType; nullable = true; defaultValue = null }),
                content = routeContent(1305899606, RouteContent(navController, 2))
            )
            builder.composable(
                "my_wallet",
                content = routeContent(960983861, RouteContent(navController, 3))
            )
            builder.composable(
                "my_earnings",
                content = routeContent(616068116, RouteContent(navController, 4))
            )
            builder.composable(
                "fuli_level_desc",
                content = routeContent(271152371, RouteContent(navController, 5))
            )
            builder.composable(
                "fuli_reserve",
                content = routeContent(-73763374, RouteContent(navController, 6))
            )
            builder.composable(
                "fuli_member_withdraw",
                content = routeContent(-418679119, RouteContent(navController, 7))
            )
            builder.composable(
                "fuli_account_detail?tab={tab}",
                listOf(navArgument("tab") { type = NavType.IntType; defaultValue = 0 }),
                content = routeContent(-763594864, RouteContent(navController, 9))
            )
            builder.composable(
                "theme_settings",
                content = routeContent(-1108510609, RouteContent(navController, 10))
            )
            builder.composable(
                "teen_mode",
                content = routeContent(-1453426354, RouteContent(navController, 11))
            )
            builder.composable(
                "caipu_about_us",
                content = routeContent(-451638152, AppThemeUpdateContent(navController))
            )
            builder.composable(
                "vip_level",
                content = routeContent(-796553897, RouteContent(navController, 12))
            )
            builder.composable(
                "vitality",
                content = routeContent(-1141469642, RouteContent(navController, 13))
            )
            builder.composable(
                "walker",
                content = routeContent(-1486385387, RouteContent(navController, 14))
            )
            builder.composable(
                "sleep",
                content = routeContent(-1831301132, RouteContent(navController, 15))
            )
            builder.composable(
                "eat",
                content = routeContent(2118750419, RouteContent(navController, 16))
            )
            builder.composable(
                "food",
                content = routeContent(1773834674, RouteContent(navController, 17))
            )
            builder.composable(
                "question",
                content = routeContent(1428918929, RouteContent(navController, 18))
            )
            // A dialog destination, unlike the composable destinations around it.
            builder.dialog(
                "wechat_group",
                content = dialogContent(950007679, DialogRouteContent(navController, 0))
            )
            builder.composable(
                "feedback",
                content = routeContent(1084003184, RouteContent(navController, 19))
            )
            builder.composable(
                "my_feedback",
                content = routeContent(739087439, RouteContent(navController, 20))
            )
            // The ticketId is a path segment, so a route without it does not match this
            // destination.
            builder.composable(
                "feedback_supplement/{ticketId}",
                listOf(navArgument("ticketId") { type = NavType.StringType }),
                content = routeContent(1740875641, RouteContent(navController, 21))
            )
            builder.composable(
                "caipu_search",
                content = routeContent(1395959896, RouteContent(navController, 22))
            )
            builder.composable(
                "caipu_category_list?categoryId={categoryId}&title={title}",
                listOf(
                    navArgument("categoryId") { type = NavType.StringType; nullable = true; defaultValue = null },
                    navArgument("title") { type = NavType.StringType; nullable = true; defaultValue = null }
                ),
                content = routeContent(1051044151, RouteContent(navController, 23))
            )
            builder.composable(
                "caipu_my_collection",
                content = routeContent(706128406, RouteContent(navController, 25))
            )
            builder.composable(
                "caipu_recipe_detail/{recipeId}",
                listOf(navArgument("recipeId") { type = NavType.LongType }),
                content = routeContent(361212661, AppNavComposable(navController, state, 0))
            )
            builder.composable(
                "webview/{title}?url={url}",
                listOf(
                    navArgument("title") { type = NavType.StringType },
                    navArgument("url") { type = NavType.StringType; nullable = true; defaultValue = null }
                ),
                content = routeContent(16296916, RouteContent(navController, 26))
            )
            // The graph builder returns nothing useful, so Unit is the result handed back through
            // invoke.
            Unit
        }
        9 -> createBgMusicEffect(p1 as DisposableEffectScope)
        10 -> observeLifecycleForNavAction(p1 as DisposableEffectScope)
        11 -> formatTabRouteKey(p1 as Int)
        12 -> scrollLazyListToFraction(p1 as Float)
        13 -> onTabSelected(p1 as Tab)
        14 -> resetDragOffsetState(p1 as Offset)
        15 -> buildTabContentTransition(p1 as AnimatedContentTransitionScope<*>)
        16 -> buildAgentNavGraph(p1 as NavGraphBuilder)
        17 -> buildInvitationList(p1 as LazyListScope)
        18 -> onPayTypeSelected(p1 as Int)
        19 -> onEarningsDailyBillClick(p1 as String)
        20 -> onIncomeStatsDailyBillClick(p1 as String)
        21 -> resetDragFlags(p1 as Offset)
        22 -> buildRecipeList(p1 as LazyListScope)
        23 -> buildItemList(p1 as LazyListScope)
        24 -> renderFeedAd(p1 as FrameLayout)
        25 -> registerUserRefreshReceiver(p1 as DisposableEffectScope)
        26 -> observeEatLifecycle(p1 as DisposableEffectScope)
        27 -> onMealClick(p1 as EatMeal)
        28 -> onBooleanResult(p1)
        else -> {
            // Same lifecycle pattern as the other effects, here for the feedback view model with
            // variant 4.
            p1 as DisposableEffectScope
            val connection = androidx.navigation.a_2(capture as FeedbackViewModel, 4)
            val lifecycleOwner = owner as LifecycleOwner
            lifecycleOwner.lifecycle.addObserver(connection)
            DisposeAction(4, lifecycleOwner, connection)
        }
    }

    /** Exposes a composable lambda as the content of a navigation route. */
    private fun routeContent(key: Int, block: Any): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        composableLambdaInstance(key, true, block) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit

    /** Exposes a composable lambda as the content of a dialog destination. */
    private fun dialogContent(key: Int, block: Any): @Composable (NavBackStackEntry) -> Unit =
        composableLambdaInstance(key, true, block) as @Composable (NavBackStackEntry) -> Unit

    /**
     * The event fires only when the tab actually changes. The comparison must run before the
     * assignment below, or the value would already equal the new name and no event would be sent.
     */
    private fun onTabSelected(tab: Tab): Unit {
        val states = owner as MutableState<String>
        if (states.value != tab.name) {
            val events = capture as Function2<String, Map<String, Any?>, Any?>
            events.invoke("切换书架内容", mapOf("tab" to tab.key))
        }
        states.value = tab.name
    }

    private fun formatTabRouteKey(index: Int): String =
        "${(owner as MainTab).name}_${(capture as List<TabItem>)[index].route}"

    /**
     * Maps a fraction to a first-visible index so the last page of items can still be reached. For
     * example, 50 items with 10 visible give a maximum index of 40, and a fraction of 0.5 gives
     * index 20.
     */
    private fun scrollLazyListToFraction(fraction: Float): Unit {
        val states = owner as LazyListState
        var totalItemsCount: Int
        // Treats an empty visible list as one item, so the maximum index stays below the total.
        val visibleCount = states.layoutInfo.visibleItemsInfo.count().coerceAtLeast(1)
        // A list shorter than its visible window clamps to 0 instead of going negative.
        totalItemsCount = maxOf(states.layoutInfo.totalItemsCount - visibleCount, 0)
        var nextIndex: Int
        // Clamping the fraction first means out-of-range drag values land on the first or last
        // index.
        nextIndex = ((totalItemsCount * fraction.coerceIn(0f, 1f)).roundToInt()).coerceIn(0, totalItemsCount)
        (capture as CoroutineScope).launch(
            block = ScrollToIndexTask(states, nextIndex, null) as suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * The cumulative offset is ignored; both drag accumulators go back to zero together.
     */
    private fun resetDragOffsetState(cumulative: Offset): Unit {
        (owner as Ref.FloatRef).element = 0f
        (capture as MutableState<Float>).value = 0f
    }

    /**
     * A stored direction of 0 is treated as 1, so the default slide direction is used when none
     * has been recorded.
     */
    private fun buildTabContentTransition(scope: AnimatedContentTransitionScope<*>): ContentTransform {
        val offsetSign: Int?
        val states = (capture as MutableIntState).intValue
        if (states != 0) offsetSign = states else offsetSign = null
        val thisDirection = offsetSign ?: 1
        // The page turn mode picks the transition: 0 slides in with a short fade, 1 slides both
        // ways over 240 ms, 2 cross-fades over 120 ms, and 3 switches with zero-length fades. Any
        // new mode needs a branch here or it throws.
        return when ((owner as ReaderSettings).pageTurnMode.ordinal) {
            0 -> (slideInHorizontally(tween(260), { fullWidth -> fullWidth * thisDirection }) + fadeIn(tween(80)))
                .togetherWith(fadeOut(tween(90)))
            1 -> slideInHorizontally(tween(240), { fullWidth -> fullWidth * thisDirection })
                .togetherWith(slideOutHorizontally(tween(240), { fullWidth -> -fullWidth * thisDirection }))
            2 -> fadeIn(tween(120)).togetherWith(fadeOut(tween(120)))
            3 -> fadeIn(tween(0)).togetherWith(fadeOut(tween(0)))
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Every agent destination receives the same controller and the same lambda, and only the
     * variant number differs.
     */
    private fun buildAgentNavGraph(builder: NavGraphBuilder): Unit {
        val lambda = owner as Function0<*>
        val helAppNavController = capture as NavHostController
        builder.composable(
            "agent/home",
            content = routeContent(703253300, AgentRouteContent(helAppNavController, lambda))
        )
        builder.composable(
            "agent/invitation",
            content = routeContent(-14885077, AgentRouteContent(helAppNavController, lambda, 1))
        )
        builder.composable(
            "agent/income-stats",
            content = routeContent(-1283555156, AgentRouteContent(helAppNavController, lambda, 2))
        )
        builder.composable(
            "agent/wallet",
            content = routeContent(1742742061, AgentRouteContent(helAppNavController, lambda, 3))
        )
        builder.composable(
            "agent/wallet-details",
            content = routeContent(474071982, AgentRouteContent(helAppNavController, lambda, 4))
        )
        builder.composable(
            "agent/earnings",
            content = routeContent(-794598097, AgentRouteContent(helAppNavController, lambda, 5))
        )
        // The date is an optional query parameter, as in the top-level daily income route.
        builder.composable(
            "agent/daily-income?date={date}",
            listOf(navArgument("date") { type = NavType.StringType; nullable = true; defaultValue = null }),
            content = routeContent(-2063268176, AgentRouteContent(helAppNavController, lambda, 6))
        )
        builder.composable(
            "agent/rules",
            content = routeContent(963029041, AgentRouteContent(helAppNavController, lambda, 7))
        )
    }

    /**
     * An empty record list renders one placeholder item and no footer. The footer is added only
     * after real records.
     */
    private fun buildInvitationList(scope: LazyListScope): Unit {
        val firstRef = owner as State<InvitationUiState>
        if (firstRef.value.records.isEmpty()) {
            scope.item(content = InvitationSingletons.emptyContent as @Composable LazyItemScope.() -> Unit)
        } else {
            val records = firstRef.value.records
            // Keys and content types come from the same records list as the count, so the item
            // count and the lookups stay aligned.
            scope.items(
                records.size,
                ItemKeyFactory(8, NovelLambda(5), records),
                ItemContentType(records, 10),
                composableLambdaInstance(
                    -632812321,
                    true,
                    ItemContent(records, capture as AgentInvitationViewModel, 1)
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
            scope.item(
                content = composableLambdaInstance(
                    1312467827,
                    true,
                    FooterContent(2, capture as AgentInvitationViewModel, firstRef)
                ) as @Composable LazyItemScope.() -> Unit
            )
        }
    }

    /**
     * The selection is tracked before the state changes, and the local state is updated before the
     * view model hears of it.
     */
    private fun onPayTypeSelected(type: Int): Unit {
        val extra = "type=$type"
        val viewModel = owner as WalletViewModel
        EventTracker.track(viewModel.analytics, "wallet_pay_type_select", extra)
        (capture as MutableState<Int?>).value = type
        viewModel.selectPayType(type)
    }

    /**
     * Tracking happens before the date is handed on, so the event is recorded even if the callback
     * navigates away.
     */
    private fun onEarningsDailyBillClick(date: String): Unit {
        val extra = "date=$date"
        val viewModel = owner as EarningsViewModel
        EventTracker.track(viewModel.analytics, "earnings_daily_bill_click", extra)
        (capture as (String) -> Any?).invoke(date)
    }

    private fun onIncomeStatsDailyBillClick(date: String): Unit {
        val extra = "date=$date"
        val viewModel = owner as IncomeStatsViewModel
        EventTracker.track(viewModel.analytics, "income_stats_daily_bill_click", extra)
        (capture as (String) -> Any?).invoke(date)
    }

    /**
     * Same reset as the offset handler, but this one clears a boolean drag flag instead of a float
     * state.
     */
    private fun resetDragFlags(cumulative: Offset): Unit {
        (owner as Ref.FloatRef).element = 0f
        (capture as Ref.BooleanRef).element = false
    }

    /**
     * Unlike the invitation list, this list always ends with a footer, even when it has no
     * recipes.
     */
    private fun buildRecipeList(scope: LazyListScope): Unit {
        val caipuState = owner as State<RecipeListUiState>
        val dishes = caipuState.value.recipes
        scope.items(
            dishes.size,
            ItemKeyFactory(9, NovelLambda(10), dishes),
            ItemContentType(dishes, 12),
            composableLambdaInstance(
                -632812321,
                true,
                ListItemContent(1, dishes, capture as Function1<*, *>)
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
        // The fixed key keeps the footer's identity stable while recipes are appended before it.
        scope.item(
            key = "loading_or_end",
            content = composableLambdaInstance(
                -1702719401,
                true,
                LoadingFooterContent(caipuState)
            ) as @Composable LazyItemScope.() -> Unit
        )
    }

    /**
     * This list has no footer and no empty placeholder; an empty list renders nothing.
     */
    private fun buildItemList(scope: LazyListScope): Unit {
        val keyLambda = NovelLambda(11)
        val items = owner as List<Any?>
        scope.items(
            items.size,
            ItemKeyFactory(10, keyLambda, items),
            ItemContentType(items, 13),
            composableLambdaInstance(
                -632812321,
                true,
                ListItemContent(2, items, capture as Function1<*, *>)
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
    }

    /**
     * Rendering goes ahead only when the ad id captured in the UI state matches the view model's
     * current id and the ad is marked visible. Requests from an older composition are therefore
     * ignored.
     */
    private fun renderFeedAd(container: FrameLayout): Unit {
        val state = owner as MineViewModel
        val remoteModel = capture as State<MineUiState>
        val lastRequestAt = remoteModel.value.feedAdId
        if (lastRequestAt == state.feedAdId && (state.uiState.value as MineUiState).feedAdVisible) {
            val adManager: AdManager = state.adManager
            val feedListener = FeedAdCallback(state, lastRequestAt)
            val feedAd: TTFeedAd? = adManager.feedAd
            // A missing ad is reported through the same failure callback as a render failure, with
            // code -1.
            if (feedAd == null) {
                feedListener.onFail(-1, "普通信息流广告未加载")
            } else {
                val slotRoute = AdSlot.FEED
                // One show id is created per attempt and passed to every listener, so the start,
                // render and video reports all refer to the same show.
                val slotRouteVariant = adManager.newShowId(slotRoute)
                adManager.report(slotRoute, AdEvent.SHOW_START, slotRouteVariant)
                // These flags are separate objects: the failure handler sees only the impression
                // flag, and the video listener sees only the closed flag.
                val impressionRecorded = AtomicBoolean(false)
                val feedClosed = AtomicBoolean(false)
                val markFailed = FeedAdFailureHandler(
                    slotRouteVariant,
                    impressionRecorded,
                    adManager,
                    feedAd,
                    feedListener
                )
                // Both listeners are attached before render() is called, so callbacks raised
                // during rendering are not missed.
                feedAd.setExpressRenderListener(
                    FeedAdRenderListener(slotRouteVariant, adManager, feedAd, feedListener, container, markFailed)
                )
                feedAd.setVideoAdListener(
                    FeedAdVideoListener(slotRouteVariant, adManager, feedListener, feedClosed)
                )
                feedAd.render()
            }
        }
    }

    /**
     * Music is wanted only on tab 0 and only when the setting is enabled. The disposable receives
     * that decision so it can act on it.
     */
    private fun createBgMusicEffect(scope: DisposableEffectScope): Any {
        val selectedTab = (capture as State<Number>).value.toInt()
        val activity = owner as MainActivity
        val flag = selectedTab == 0 && activity.settingsViewModel.isMusicEnabled()
        // Fails fast when music should play but the manager was never initialized.
        if (flag) activity.bgMusicManager
        return BgMusicDisposable(flag, activity)
    }

    /**
     * A null activity makes the click do nothing, not even tracking.
     */
    private fun onMealClick(meal: EatMeal): Unit {
        val activity = owner as Activity?
        if (activity != null) {
            val destination = capture as EatViewModel
            var key = meal.key
            if (key == null) {
                // Keys fall back to the meal type name, lowercased with Locale.ROOT so the result
                // does not depend on the device locale.
                key = meal.mealType.name.lowercase(Locale.ROOT)
            }
            val visualState = meal.visualState
            val enabled = meal.enabled
            // The click is tracked before the enabled check, so clicks on disabled meals are
            // recorded too.
            destination.trackEvent("meal_click", "mealKey=$key,visualState=$visualState,enabled=$enabled")
            if (enabled) {
                // Only visual states 1 and 2 act on a click; every other state does nothing.
                when (visualState.ordinal) {
                    1 -> {
                        val slot = destination.slotFor(key)
                        // A slot in the REWARD state or with a pending claim is claimed. Otherwise
                        // an existing slot is started, or a new one is requested for the key.
                        if (slot?.state != "REWARD" && (slot == null || !slot.pendingClaim)) {
                            if (slot != null) {
                                destination.startMeal(slot)
                            } else {
                                destination.requestSlot(key)
                            }
                        } else {
                            // The else branch is reached only with a non-null slot, because a null
                            // slot always satisfies the condition above.
                            destination.claimMeal(slot!!)
                        }
                    }
                    2 -> destination.openMeal(activity, key)
                }
            }
        }
    }

    private fun onBooleanResult(result: Any?): Unit {
        // A non-Boolean result throws here. A false result with no fallback does nothing.
        if (result as Boolean) {
            (owner as () -> Any?).invoke()
        } else {
            (capture as FallbackAction?)?.invoke()
        }
    }

    /**
     * The observer is added when the effect starts. The returned disposal holds the same owner and
     * observer so it can remove exactly that registration.
     */
    private fun observeEatLifecycle(scope: DisposableEffectScope): Any {
        val connection = androidx.navigation.a_2(capture as EatViewModel, 3)
        val lifecycleOwner = owner as LifecycleOwner
        lifecycleOwner.lifecycle.addObserver(connection)
        return DisposeAction(3, lifecycleOwner, connection)
    }

    private fun observeLifecycleForNavAction(scope: DisposableEffectScope): Any {
        val connection = androidx.navigation.a_2(capture as ReaderViewModel, 2)
        val lifecycleOwner = owner as LifecycleOwner
        lifecycleOwner.lifecycle.addObserver(connection)
        // The disposal variant number differs from the one passed to create the observer; each
        // selects its own behavior.
        return DisposeAction(1, lifecycleOwner, connection)
    }

    private fun registerUserRefreshReceiver(scope: DisposableEffectScope): Any {
        // Senders must broadcast this exact action for the screen to refresh.
        val filter = IntentFilter("com.fendano.ysmfxs" + ".action.USER_REFRESH")
        val receiver = `MineScreenKt$MineScreen$24$1$receiver$1`(capture as MineViewModel)
        val context = owner as Context
        // From API 33 the platform accepts receiver export flags, so registration goes through a
        // separate call there. Older releases use the plain overload.
        if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
        // The disposal keeps the context and receiver so the same receiver can be unregistered
        // when the effect leaves.
        return DisposeAction(2, context, receiver)
    }
}
