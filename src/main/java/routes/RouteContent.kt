package routes

import android.net.Uri
import app.compose.lambda.themeSettingsScreen
import app.di.InlineWebViewOverlay
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zq.zqbao.feature.caipu.CaipuCategoryListScreen
import com.zq.zqbao.feature.caipu.CaipuSearchScreen
import com.zq.zqbao.feature.question.HomeScreen
import com.zq.zqbao.feature.fuli.FuliAccountDetailScreen
import com.zq.zqbao.feature.fuli.FuliLevelDescScreen
import com.zq.zqbao.feature.fuli.FuliLevelDescViewModel
import com.zq.zqbao.feature.fuli.FuliMemberWithdrawScreen
import com.zq.zqbao.feature.fuli.FuliReserveCoinScreen
import com.zq.zqbao.feature.feedback.FeedbackFormScreen
import com.zq.zqbao.feature.food.FoodScreen
import com.zq.zqbao.feature.eat.EatScreenKt
import com.zq.zqbao.feature.wechatgroup.WechatGroupDialogScreen
import androidx.compose.runtime.currentComposer
import com.zq.zqbao.feature.feedback.FeedbackSupplementScreen
import com.zq.zqbao.feature.feedback.myFeedbackScreen
import com.zq.zqbao.feature.vip.VipLevelScreen
import com.zq.zqbao.feature.vitality.VitalityScreen
import com.fendano.ysmfxs.feature.auth.LoginScreen
import com.fendano.ysmfxs.feature.teen.TeenModeScreen
import com.zalratec.app.feature.main.openCustomerService
import com.zq.zqbao.feature.splash.SplashScreen
import com.zq.zqbao.feature.agent.AgentDailyIncomeScreen
import com.zq.zqbao.feature.agent.AgentEarningsScreen
import com.zq.zqbao.feature.agent.AgentHomeScreen
import com.zq.zqbao.feature.agent.AgentIncomeStatsScreen
import com.zq.zqbao.feature.agent.AgentInvitationScreen
import com.zq.zqbao.feature.agent.AgentRoute
import app.navigation.NavRouteAction

/**
 * The content of a route the app's route builder (ComposeLambdaDispatcher kind 8) registers; kind
 * picks the screen, as that builder lists them (8 splash, 24 sms_login, 11 teen_mode, ...). A kind
 * whose screen is not in the build shows nothing.
 */
class RouteContent(
    private val navController: NavHostController,
    private val kind: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            // vip_level: the VIP level page; vitality: the vitality value and its records. Back
            // pops the route.
            12 -> VipLevelScreen(onBack = { navController.popBackStack() }, content = { _, _ -> }, viewModel = hiltViewModel())
            13 -> VitalityScreen(onBack = { navController.popBackStack() }, vm = hiltViewModel())
            // walker: steps into coins; sleep: sleeping for coins. Back (and the walker's close) pops the route.
            14 -> com.zq.zqbao.feature.walker.WalkerScreen(onBack = { navController.popBackStack() }, onClose = { navController.popBackStack() }, viewModel = hiltViewModel())
            15 -> sleepcoin.SleepCoinScreen(onBack = { navController.popBackStack() }, viewModel = hiltViewModel())
            // eat: the meal check-in page (EatScreenKt resolves its Hilt view model itself); back pops the route.
            16 -> EatScreenKt.EatScreen({ navController.popBackStack() }, null, currentComposer, 0)
            // food: the food diary; back pops the route.
            17 -> FoodScreen(onBack = { navController.popBackStack() }, viewModel = hiltViewModel())
            // feedback: the form; its history link and a successful submit open my_feedback.
            19 -> FeedbackFormScreen(
                onBack = { navController.popBackStack() },
                onMyFeedback = { navController.navigate("my_feedback") },
                viewModel = hiltViewModel()
            )
            // my_feedback: a ticket's supplement link opens feedback_supplement/{ticketId}.
            20 -> myFeedbackScreen(
                onBack = { navController.popBackStack() },
                onSupplement = { ticketId -> navController.navigate("feedback_supplement/$ticketId") },
                viewModel = hiltViewModel()
            )
            // feedback_supplement/{ticketId}: back, or a sent supplement, pops the route.
            21 -> FeedbackSupplementScreen(
                ticketId = entry.arguments?.getString("ticketId")?.toLongOrNull() ?: 0L,
                onBack = { navController.popBackStack() },
                onSubmitted = { navController.popBackStack() },
                viewModel = hiltViewModel()
            )
            // the welfare pages: back pops the route; the withdraw page's record link opens the
            // cash tab of the account detail, its rule link the level description.
            5 -> {
                val levelDescViewModel: FuliLevelDescViewModel = hiltViewModel()
                val vipConfigs by levelDescViewModel.vipListFlow.collectAsState()
                FuliLevelDescScreen(
                    modifier = Modifier,
                    vipConfigs = vipConfigs,
                    onBack = { navController.popBackStack() },
                    onService = { navController.navigate("feedback") }
                )
            }
            6 -> FuliReserveCoinScreen(onClick = { navController.popBackStack() })
            7 -> FuliMemberWithdrawScreen(
                onBack = { navController.popBackStack() },
                onRecord = NavRouteAction(navController, 2),
                onWithdraw = {},
                onRule = { navController.navigate("fuli_level_desc") }
            )
            9 -> FuliAccountDetailScreen(
                onBack = { navController.popBackStack() },
                initialTab = entry.arguments?.getInt("tab") ?: 0
            )
            // splash: once it is done, on to main, taking splash off the back stack.
            8 -> SplashScreen(
                onNavigateNext = {
                    navController.navigate("main") {
                        popUpTo("splash") { inclusive = true }
                    }
                }
            )
            // sms_login: back where login was asked for once it succeeds, leaving the WeChat login
            // page too when the user came through it. Only the first success report acts.
            24 -> LoginScreen(
                onLoginSuccess = {
                    if (navController.currentBackStackEntry?.id == entry.id &&
                        !navController.popBackStack("login", inclusive = true)
                    ) {
                        navController.popBackStack()
                    }
                },
                onLinkClick = { title, url ->
                    navController.navigate("webview/${Uri.encode(title)}?url=${Uri.encode(url)}")
                },
                onContactClick = { openCustomerService(navController.context) },
                onBackClick = { navController.popBackStack() }
            )
            // The referral pages, with the routes AgentRouteAction gives their buttons: the two
            // home pages (agent_home with ids 0-3, invite_friend with ids 7-10: wallet,
            // invitation, income stats, rules), the invitation page (rules 5, back 6). A daily
            // bill opens agent_daily_income for its date.
            27, 29 -> AgentHomeScreen(
                onBack = { navController.popBackStack() },
                onNavigateToWallet = { navController.navigate("my_wallet") },
                onNavigateToInvitation = { navController.navigate("agent_invitation") },
                onNavigateToIncomeStats = { navController.navigate("agent_income_stats") },
                onNavigateToInviteRules = { navController.navigate("agent_invite_rules") },
            )
            28 -> AgentInvitationScreen(
                onBack = { navController.popBackStack() },
                onShowRules = { navController.navigate("agent_invite_rules") },
            )
            1 -> AgentIncomeStatsScreen(
                onBack = { navController.popBackStack() },
                onDailyBillClick = { date -> navController.navigate("agent_daily_income?date=${Uri.encode(date)}") },
            )
            2 -> AgentDailyIncomeScreen(
                date = entry.arguments?.getString("date"),
                onBack = { navController.popBackStack() },
            )
            4 -> AgentEarningsScreen(
                onBack = { navController.popBackStack() },
                onDailyBillClick = { date -> navController.navigate("agent_daily_income?date=${Uri.encode(date)}") },
            )
            // question: the quiz page; its balance card opens the withdraw page.
            18 -> HomeScreen(
                onBackPressed = { navController.popBackStack() },
                onFeedNavigate = NavRouteAction(navController, 27)
            )
            // agent and my_wallet: the referral centre's own graph (AgentRoute), opened at its home or
            // at the wallet, whose details page lives only there.
            0 -> AgentRoute(onExit = { navController.popBackStack() })
            3 -> AgentRoute(onExit = { navController.popBackStack() }, startDestination = "agent/wallet")
            // theme_settings: the account settings page.
            10 -> themeSettingsScreen(onBack = { navController.popBackStack() })
            // teen_mode
            11 -> TeenModeScreen(onBackClick = { navController.popBackStack() })
            // caipu_search: a result opens its recipe detail.
            22 -> CaipuSearchScreen(
                onBack = { navController.popBackStack() },
                onRecipeClick = { recipe -> navController.navigate("caipu_recipe_detail/${recipe.id}") }
            )
            // caipu_category_list?categoryId&title and caipu_my_collection (the collected recipes).
            23, 25 -> CaipuCategoryListScreen(
                categoryId = entry.arguments?.getString("categoryId")?.toLongOrNull(),
                title = entry.arguments?.getString("title").orEmpty(),
                isFavorites = kind == 25,
                onBack = { navController.popBackStack() },
                onSearch = { navController.navigate("caipu_search") },
                onItemClick = { recipe -> navController.navigate("caipu_recipe_detail/${recipe.id}") },
                viewModel = hiltViewModel()
            )
            // webview/{title}?url={url}: the inline web page; back pops the route.
            26 -> InlineWebViewOverlay(
                title = entry.arguments?.getString("title").orEmpty(),
                url = entry.arguments?.getString("url").orEmpty(),
                onBack = { navController.popBackStack() }
            )
            else -> Unit
        }
    }
}

/**
 * The content of a dialog route (kind 0: wechat_group).
 */
class DialogRouteContent(
    private val navController: NavHostController,
    private val kind: Int,
) : @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        when (kind) {
            // wechat_group: the group QR dialog; closing it pops the route.
            0 -> WechatGroupDialogScreen(onBack = { navController.popBackStack() })
            else -> Unit
        }
    }
}
