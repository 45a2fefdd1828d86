package com.zalratec.app.feature.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import com.zq.zqbao.feature.fuli.FuliScreen
import com.zq.zqbao.feature.fuli.FuliViewModel
import com.zq.zqbao.feature.fuli.RewardQueueManager

/** The routes MainScreen's tab pages open (AppNavComposable's FeatureRouteAction callbacks). */
class MainRoutes(
    val inviteFriend: () -> Unit,
    val agentIncomeStats: () -> Unit,
    val vipLevel: () -> Unit,
    val fuliLevelDesc: () -> Unit,
    val fuliReserve: () -> Unit,
    val fuliMemberWithdraw: () -> Unit,
    val themeSettings: () -> Unit,
    val feedback: () -> Unit,
    val myCollection: () -> Unit,
    val teenMode: () -> Unit,
    val aboutUs: () -> Unit,
    val walker: () -> Unit,
    val sleep: () -> Unit,
    val eat: () -> Unit,
    val food: () -> Unit,
    val question: () -> Unit,
    val wechatGroup: () -> Unit,
    val search: () -> Unit,
    val requestLogin: () -> Unit,
)

/** Tabs 0 and 1: the novel home and bookshelf (MainScreenContent2). */
@Composable
internal fun HomePage(
    viewModel: MainViewModel,
    selectedTab: Int,
    onOpenFuli: () -> Unit,
    onBottomBarVisibleChange: (Boolean) -> Unit,
) {
    val pageIndex = rememberUpdatedState(selectedTab)
    val dialogVisible = remember { mutableStateOf(false) }
    val tabSelected = remember { mutableStateOf(true) }
    LaunchedEffect(tabSelected.value) { onBottomBarVisibleChange(tabSelected.value) }
    MainScreenContent2(viewModel, pageIndex, dialogVisible, tabSelected)()
}

/**
 * Tab 2 and its full-screen overlay: the welfare screen, opened at the destination the main view
 * model was last asked for (deep links, NavRouteAction).
 */
@Composable
internal fun FuliTabPage(
    isActive: Boolean,
    fullScreen: Boolean,
    onBack: () -> Unit,
    onToggleFullScreen: () -> Unit,
    onBottomBarVisibleChange: (Boolean) -> Unit,
    routes: MainRoutes,
    viewModel: MainViewModel,
    popupQueue: RewardQueueManager,
) {
    val context = LocalContext.current
    val fuliViewModel: FuliViewModel = hiltViewModel()
    val request = viewModel.fuliNavigation.collectAsState().value ?: FuliNavigationRequest()
    FuliScreen(
        onPrimaryAction = {},
        // The seven routes the first-commit MainScreen hands its FuliScreen (by position in
        // AppNavComposable): the welfare tasks' walker, eat, sleep, quiz, invite and group pages.
        specialTopicContent = routes.vipLevel,
        websiteListContent = {},
        onSecondaryAction = {},
        protocolContent = routes.wechatGroup,
        settingsContent = routes.walker,
        aboutContent = routes.eat,
        helpContent = routes.sleep,
        privacyPolicyContent = routes.question,
        userAgreementContent = routes.inviteFriend,
        onContextAction = { openCustomerService(context) },
        destination = request.destination,
        rewardAmount = request.version,
        onRequestAction = {},
        defaultAction = {},
        isTeenMode = false,
        isReviewMode = false,
        onAuthFieldChange = {},
        popupQueueManager = popupQueue,
        viewModel = fuliViewModel,
    )
}

/**
 * Tab 3: the mine screen, drawn by its first-commit content lambda (MainScreenPanel, which hands
 * MineScreen these callbacks in its parameter order); its entries open the routes they name.
 */
@Composable
internal fun MyPage(isActive: Boolean, routes: MainRoutes) {
    // MainScreenPanel reads the selected tab and tells MineScreen it is active on tab 3.
    val shownTab = rememberUpdatedState(if (isActive) 3 else -1)
    MainScreenPanel(
        {},
        routes.fuliMemberWithdraw,
        routes.vipLevel,
        {},
        {},
        routes.requestLogin,
        { _: Composer, _: Int -> },
        // The support list's share and help rows.
        routes.inviteFriend,
        routes.themeSettings,
        routes.themeSettings,
        {},
        routes.aboutUs,
        routes.vipLevel,
        routes.fuliMemberWithdraw,
        routes.feedback,
        routes.inviteFriend,
        routes.aboutUs,
        {},
        {},
        {},
        routes.requestLogin,
        shownTab,
    ).invoke(currentComposer, 0)
}

/**
 * The global welfare popup over the tabs: entering or switching a tab asks the welfare view model
 * for its popup (FuliDialogTriggerCoroutine), unless the overlay or another dialog is up.
 */
@Composable
internal fun FuliPopupHost(
    selectedTab: Int,
    isActive: Boolean,
    isVisible: Boolean,
    viewModel: MainViewModel,
    popupQueue: RewardQueueManager,
) {
    val fuliViewModel: FuliViewModel = hiltViewModel()
    val allowed = rememberUpdatedState(isActive)
    val dialogShowing = rememberUpdatedState(!isVisible)
    val tab = rememberUpdatedState(selectedTab)
    LaunchedEffect(selectedTab, isActive) {
        FuliDialogTriggerCoroutine(selectedTab, true, fuliViewModel, allowed, dialogShowing, tab).run()
    }
    LaunchedEffect(fuliViewModel) { fuliViewModel.collectPopShowEvents(popupQueue) }
}
