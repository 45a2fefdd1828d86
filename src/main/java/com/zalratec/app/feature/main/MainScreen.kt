/*
 * Builds the main page: up to four tab pages, a bottom bar, a full-screen earn overlay, an update
 * dialog and a reward popup host. Tab selection, version and download state come from
 * MainViewModel flows, while bar visibility, the overlay flag and per-tab "warmed" flags live in
 * local remembered state. A tab page is created the first time its tab is selected and stays
 * composed afterwards. Each change of bar state, tab switch and resume is reported through the
 * shareApp callback. Nothing renders unless a MainActivity can be found in the context chain.
 */
package com.zalratec.app.feature.main

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.fendano.ysmfxs.MainActivity
import com.fendano.ysmfxs.R
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.support.scaledHeight
import app.theme.appStyle
import app.theme.ThemeLocals
import app.update.AppUpdateDialog
import com.zq.zqbao.feature.fuli.RewardQueueManager

/**
 * The main page: four keep-alive tabs (0 home, 1 bookshelf, 2 earn, 3 mine) and the bottom bar.
 * The callbacks are the ones AppNavComposable passes; [shareApp] receives the main-tab interstitial
 * state (visible, cpIndex).
 */
@Composable
fun MainScreen(
  onNavigateToBookshelf: () -> Unit,
  onNavigateToCategory: () -> Unit,
  onNavigateToRanking: () -> Unit,
  onNavigateToFree: () -> Unit,
  onNavigateToVip: () -> Unit,
  onNavigateToComplete: () -> Unit,
  onNavigateToProfile: Function1<*, *>,
  onNavigateToCheckin: Function2<*, *, *>,
  onNavigateToRecharge: () -> Unit,
  onNavigateToWelfare: () -> Unit,
  onNavigateToSearch: () -> Unit,
  onNavigateToNovelDetail: () -> Unit,
  onNavigateToUserInfo: () -> Unit,
  onNavigateToTutorial: () -> Unit,
  onNavigateToFonts: () -> Unit,
  onNavigateToSettings: () -> Unit,
  onNavigateToHistory: () -> Unit,
  onNavigateToTts: () -> Unit,
  onNavigateToNotifications: () -> Unit,
  onNavigateToAgent: () -> Unit,
  onNavigateToRead: Function2<*, *, *>,
  onNavigateToMine: Function1<*, *>,
  requestLogin: () -> Unit,
  shareApp: (Boolean, Int?) -> Any?,
  viewModel: MainViewModel
) {
  // Wraps shareApp so the rest of the screen has a Unit-returning callback; the Any? result of
  // shareApp is dropped.
  val onTabBarStateChange: (Boolean, Int?) -> Unit = { visible, cpIndex -> shareApp(visible, cpIndex) }
  // The routes the tab pages open, by the FeatureRouteAction ids AppNavComposable gave each callback.
  val routes = MainRoutes(
    inviteFriend = onNavigateToBookshelf, agentIncomeStats = onNavigateToCategory, vipLevel = onNavigateToRanking,
    fuliLevelDesc = onNavigateToFree, fuliReserve = onNavigateToVip, fuliMemberWithdraw = onNavigateToComplete,
    themeSettings = onNavigateToSearch, feedback = onNavigateToRecharge, myCollection = onNavigateToWelfare,
    teenMode = onNavigateToNovelDetail, aboutUs = onNavigateToUserInfo, walker = onNavigateToTutorial,
    sleep = onNavigateToFonts, eat = onNavigateToSettings, food = onNavigateToHistory, question = onNavigateToTts,
    wechatGroup = onNavigateToNotifications, search = onNavigateToAgent, requestLogin = requestLogin,
  )
  val context = LocalContext.current
  val lifecycleOwner = LocalLifecycleOwner.current
  // Unwraps ContextWrapper layers until a MainActivity is reached; the result is remembered per
  // context, and if no MainActivity is found the `?: return` exits so the screen composes nothing.
  val activity = remember(context) {
    var ctx: Context? = context
    while (ctx is ContextWrapper) {
      // MainActivity is itself a ContextWrapper, so the loop must stop here or it would keep
      // unwrapping past the activity.
      if (ctx is MainActivity) break
      ctx = ctx.baseContext
    }
    ctx as? MainActivity
  } ?: return

  // 福利全屏页显示时由其自身处理返回键
  val readerShowToolbar = remember { mutableStateOf(false) }
  val isMainTabVisible = !readerShowToolbar.value
  // While the full-screen earn overlay is hidden, back minimizes the activity instead of leaving
  // this screen.
  BackHandler(enabled = isMainTabVisible, onBack = { activity.minimize() })

  // ===== 福利弹窗 =====
  val fuliAnimState = remember { RewardQueueManager() }

  // ===== 版本检查状态 =====
  val showUpdateDialog by viewModel.showUpdateDialog.collectAsState()
  // versionState can be null until a check result exists; the update dialog is only shown once it
  // is non-null.
  val versionState by viewModel.versionCheckStateFlow.collectAsState()
  val downloadState by viewModel.downloadStateFlow.collectAsState()

  val selectedTab by viewModel.selectedTabFlow.collectAsState()
  val autoIsHome by viewModel.homeTabEnabledFlow.collectAsState()
  val tabEnabledMap by viewModel.tabEnabledMapFlow.collectAsState()

  // ===== 4-Tab 底部栏可见性与预热状态 =====
  val fuliTabBarVisible = remember { mutableStateOf(true) }
  // Starts true only when the first selected tab is 0 or 1; tab 2 uses its own flag and tab 3
  // always shows the bar.
  val homeTabBarVisible = remember { mutableStateOf(toggleableTabs.contains(selectedTab)) }
  val homeTabsWarmed = remember {
    // The shared home/shelf page is created up front only for tab 1, or for tab 0 when autoIsHome
    // is true; otherwise the effect further down creates it later.
    mutableStateOf(toggleableTabs.contains(selectedTab) && (selectedTab != 0 || autoIsHome))
  }
  val fuliTabWarmed = remember { mutableStateOf(selectedTab == 2) }
  val myTabWarmed = remember { mutableStateOf(selectedTab == 3) }

  // ===== 当前 Tab 的标题与底部栏状态 =====
  val currentTab = selectedTab
  val tabTitle = viewModel.tabTitleOrNull(selectedTab)
  val fuliBarShown = fuliTabBarVisible.value
  val homeBarShown = homeTabBarVisible.value
  // Example: a null title hides the bar on any tab; tab 3 with a title shows it; tab 1 follows
  // what HomePage last reported; tab 2 follows what the embedded earn page last reported.
  val tabBarVisible = when {
    tabTitle == null -> false
    currentTab in toggleableTabs -> homeBarShown
    currentTab != 2 -> true
    else -> fuliBarShown
  }
  val tabBarState = MainTabInterstitialState(tabBarVisible, tabTitle)
  // The resume observer is registered once per lifecycle owner, so it reads the state and callback
  // through these holders to get the latest values rather than the ones captured at registration.
  val currentTabBarState by rememberUpdatedState(tabBarState)
  val currentOnTabBarStateChange by rememberUpdatedState(onTabBarStateChange)

  // 回到前台时重新同步底部栏状态
  DisposableEffect(lifecycleOwner) {
    val observer = LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_RESUME) {
        // Re-sends the current bar state on every resume, so the receiver matches the screen after
        // returning to the foreground.
        currentOnTabBarStateChange(currentTabBarState.active, currentTabBarState.cpIndex)
      }
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    // Removing the observer on dispose keeps an old lifecycle owner from calling into a screen
    // that has left composition.
    onDispose {
      lifecycleOwner.lifecycle.removeObserver(observer)
    }
  }

  // Gives TabStateNotifyCoroutine a holder that always holds the current tab, even while its run
  // started under an older key.
  val selectedTabState = rememberUpdatedState(selectedTab)
  // Restarts whenever tabBarState differs from the previous key; the running coroutine is
  // cancelled first.
  LaunchedEffect(tabBarState) {
    TabStateNotifyCoroutine(tabBarState, onTabBarStateChange, selectedTabState).run()
  }

  // Keyed on selectedTab, so the activity is told once on entering composition and again on each
  // tab change.
  DisposableEffect(selectedTab) {
    activity.onMainTabChanged(selectedTab)
    onDispose { }
  }

  // The Unit key runs the version check once per entry into composition, not on recomposition.
  LaunchedEffect(Unit) {
    viewModel.checkVersion(context)
  }

  LaunchedEffect(autoIsHome, selectedTab) {
    // If the home tab is disabled while tab 0 is selected, selection moves to tab 1. Example:
    // autoIsHome becomes false on tab 0, so tab 1 is selected and the shelf shows instead.
    if (!autoIsHome && selectedTab == 0) viewModel.selectTab(1)
  }

  // ===== 4-Tab 预热：首次切到某 Tab 时才创建其页面 =====
  LaunchedEffect(selectedTab, autoIsHome) {
    // Warm flags are only ever set to true, so a page created once stays composed and keeps its
    // state across tab switches.
    if (selectedTab in toggleableTabs && (selectedTab != 0 || autoIsHome)) homeTabsWarmed.value = true
    if (selectedTab == 2) fuliTabWarmed.value = true
    if (selectedTab == 3) myTabWarmed.value = true
  }

  // ===== 内容区 =====
  Box(modifier = Modifier.fillMaxSize()) {
    Column(modifier = Modifier.fillMaxSize()) {
      // ===== 4-Tab keepAlive 内容 =====
      Box(modifier = Modifier.weight(1f)) {
        // Tabs 0 and 1 share one HomePage; it receives selectedTab to decide which view to show,
        // and onOpenFuli opens the full-screen overlay.
        if (homeTabsWarmed.value) {
          // 首页与书架共用同一个页面容器
          KeepAliveTabPage(visible = toggleableTabs.contains(selectedTab)) {
            HomePage(
              viewModel = viewModel,
              selectedTab = selectedTab,
              onOpenFuli = { readerShowToolbar.value = true },
              onBottomBarVisibleChange = { homeTabBarVisible.value = it },
            )
          }
        }
        if (fuliTabWarmed.value) {
          KeepAliveTabPage(visible = selectedTab == 2) {
            // The embedded earn page sends back to tab 0, and its full-screen toggle opens the
            // overlay.
            FuliTabPage(
              isActive = selectedTab == 2,
              fullScreen = false,
              onBack = { viewModel.selectTab(0) },
              onToggleFullScreen = { readerShowToolbar.value = true },
              onBottomBarVisibleChange = { fuliTabBarVisible.value = it },
              routes = routes,
              viewModel = viewModel,
              popupQueue = fuliAnimState,
            )
          }
        }
        if (myTabWarmed.value) {
          KeepAliveTabPage(visible = selectedTab == 3) {
            MyPage(
              isActive = selectedTab == 3,
              routes = routes,
            )
          }
        }
      }

      // ===== 4-Tab 底部导航栏 =====
      val shownTab = selectedTab
      // Same per-tab choice as tabBarVisible but without the title check; the bar is also hidden
      // while the overlay is open.
      val showBottomBar = if (toggleableTabs.contains(shownTab)) homeTabBarVisible.value
        else if (shownTab == 2) fuliTabBarVisible.value
        else true
      if (showBottomBar && !readerShowToolbar.value) {
        AppBottomNavBar(
          selected = selectedTab,
          autoIsHome = autoIsHome,
          tabEnabledMap = tabEnabledMap,
          onSelect = { tab ->
            if (tab != selectedTab) {
              // Both visibility flags are reset before switching, so the new tab starts with its
              // bar shown until its page reports otherwise. Taps on the current tab are ignored.
              homeTabBarVisible.value = true
              fuliTabBarVisible.value = true
              viewModel.selectTab(tab)
              // The new state is reported right away with the target tab's title instead of
              // waiting for the next recomposition.
              onTabBarStateChange(true, viewModel.tabTitleOrNull(tab))
            }
          }
        )
      }
    }

    // ===== 福利全屏页 =====
    if (readerShowToolbar.value) {
      // Drawn after the Column inside the Box, so it covers the tabs and bar. It shares the same
      // popup queue as the embedded page, and its toggle closes the overlay and selects tab 2.
      FuliTabPage(
        isActive = true,
        fullScreen = true,
        onBack = { readerShowToolbar.value = false },
        onToggleFullScreen = {
          readerShowToolbar.value = false
          viewModel.selectTab(2)
        },
        onBottomBarVisibleChange = { },
        routes = routes,
        viewModel = viewModel,
        popupQueue = fuliAnimState,
      )
    }

    // ===== 版本检查弹窗 =====
    if (showUpdateDialog && versionState != null) {
      // The null case is excluded by the check above; a missing type falls back to 1.
      val vs = versionState!!
      AppUpdateDialog(
        vs.latestVersion,
        vs.updateDesc,
        vs.forceUpdate,
        downloadState,
        vs.type ?: 1,
        onUpdate = { viewModel.startDownload(context) },
        onDismiss = { viewModel.dismissVersionDialog() }
      )
    }

    // ===== 福利奖励弹窗 =====
    FuliPopupHost(
      selectedTab,
      !readerShowToolbar.value,
      !showUpdateDialog,
      viewModel,
      fuliAnimState,
    )
  }
}

/**
 * Tab ids in bar order; isTabVisible only accepts ids in this list.
 */
@JvmField
val visibleTabs = listOf(0, 1, 2, 3)
/**
 * Tabs that share the home page container and the home bar visibility flag.
 */
val toggleableTabs = setOf(0, 1)

/**
 * Example: tab 0 with autoIsHome false gives false; tab 2 with a map of {2=false} gives false; a
 * tab missing from the map counts as enabled. The elvis binds tighter than &&, so it applies only
 * to the map lookup.
 */
fun isTabVisible(tab: Int, autoIsHome: Boolean, tabEnabledMap: Map<Int, Boolean>): Boolean =
  tab in visibleTabs &&
    (tab != 0 || autoIsHome) &&
    tabEnabledMap[tab] ?: true

/**
 * 4-Tab 底部导航栏。
 * 首页受 autoIsHome 控制，各 Tab 均可通过 tabEnabledMap 关闭；赚钱 Tab 带角标。
 */
@Composable
fun AppBottomNavBar(
  selected: Int,
  autoIsHome: Boolean,
  tabEnabledMap: Map<Int, Boolean>,
  onSelect: (Int) -> Unit
) {
  val appConfig = ThemeLocals.localAppConfig.current
  // A single scale factor from the app config sets both the bar height and each item's icon size.
  val s = appConfig.fontSizeScale.factor
  val srcColor = Color(0xFFE8C339)
  val srcInactive = Color(0xFF9D9D9D)
  val srcActiveRed = srcColor

  Row(
    modifier = Modifier
      .fillMaxWidth()
      .background(Color.White)
      .navigationBarsPadding()
      .scaledHeight(s, 60f),
    horizontalArrangement = Arrangement.SpaceEvenly,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Each shown item gets equal weight, so hiding one tab widens the rest. The earn item passes
    // selectedIconRes 0, so it keeps the same icon when selected, and it is the only one with a
    // badge.
    if (isTabVisible(0, autoIsHome, tabEnabledMap)) {
      NavTabItem(modifier = Modifier.weight(1f), iconRes = R.drawable.fan4_tab_home, label = "首页", selected = selected == 0, scale = s, selectedIconRes = R.drawable.fan4_tab_home_red, activeColor = srcActiveRed, inactiveColor = srcInactive, alphaUnselected = 1f, onClick = { onSelect(0) })
    }
    if (isTabVisible(1, autoIsHome, tabEnabledMap)) {
      NavTabItem(modifier = Modifier.weight(1f), iconRes = R.drawable.fan4_tab_shelf, label = "书架", selected = selected == 1, scale = s, selectedIconRes = R.drawable.fan4_tab_shelf_red, activeColor = srcActiveRed, inactiveColor = srcInactive, alphaUnselected = 1f, onClick = { onSelect(1) })
    }
    if (isTabVisible(2, autoIsHome, tabEnabledMap)) {
      NavTabItem(modifier = Modifier.weight(1f), iconRes = R.drawable.fan4_tab_earn, label = "赚钱", selected = selected == 2, scale = s, selectedIconRes = 0, activeColor = srcActiveRed, inactiveColor = srcInactive, badge = true, badgeRes = R.drawable.fan4_tab_earn_badge, alphaUnselected = 1f, onClick = { onSelect(2) })
    }
    if (isTabVisible(3, autoIsHome, tabEnabledMap)) {
      NavTabItem(modifier = Modifier.weight(1f), iconRes = R.drawable.fan4_tab_user, label = "我的", selected = selected == 3, scale = s, selectedIconRes = R.drawable.fan4_tab_user_red, activeColor = srcActiveRed, inactiveColor = srcInactive, alphaUnselected = 1f, onClick = { onSelect(3) })
    }
  }
}

/** 单个 Tab 项：图标 + 标签文字 */
@Composable
@JvmName("NavTabItem") // called from Java by TabBarContent
fun NavTabItem(
  modifier: Modifier,
  iconRes: Int,
  label: String,
  selected: Boolean,
  scale: Float,
  selectedIconRes: Int = 0,
  activeColor: Color?,
  inactiveColor: Color?,
  badge: Boolean = false,
  badgeRes: Int = 0,
  alphaUnselected: Float,
  onClick: () -> Unit
) {
  // Remembered so the source survives recomposition; with indication null, taps show no ripple.
  val interactionSource = remember { MutableInteractionSource() }
  Column(
    modifier = modifier
      .clickable(interactionSource = interactionSource, indication = null, onClick = { onClick() })
      .padding(vertical = 4.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Center
  ) {
    // Example: scale 1.2 gives a 33.6 dp icon box.
    val iconAreaSizeDp = (28f * scale).dp
    // Uses the selected icon only when one is given; a result of 0 draws no icon, and the label
    // still shows.
    val iconRes = if (selected && selectedIconRes != 0) selectedIconRes else if (iconRes != 0) iconRes else 0
    Box(modifier = Modifier.size(iconAreaSizeDp), contentAlignment = Alignment.Center) {
      if (iconRes != 0) {
        Image(
          painter = androidx.compose.ui.res.painterResource(iconRes),
          contentDescription = label,
          modifier = androidx.compose.ui.Modifier.size(iconAreaSizeDp).alpha(if (selected) 1f else alphaUnselected),
          contentScale = ContentScale.Fit,
        )
      }
      // The badge sits at the top-end corner, offset 20 dp right and 10 dp up, so it extends past
      // the icon box.
      if (badge && badgeRes != 0) {
        Image(
          painter = painterResource(badgeRes),
          contentDescription = "可提现",
          modifier = Modifier.size(width = 36.dp, height = 18.dp).align(Alignment.TopEnd).offset(x = 20.dp, y = (-10).dp),
          contentScale = ContentScale.Fit
        )
      }
    }
    
    // 标签文字
    Spacer(modifier = Modifier.height(2.dp))
    // The label size comes from the theme's labelSmall and does not use the scale factor.
    val fontSizeSp = MaterialTheme.typography.labelSmall.fontSize
    val labelFontWeight = if (selected) androidx.compose.ui.text.font.FontWeight.Bold else androidx.compose.ui.text.font.FontWeight.Medium
    val textStyle = androidx.compose.ui.text.TextStyle(fontSize = fontSizeSp, fontWeight = labelFontWeight)
    // 未指定颜色时回退到主题色：选中用强调色，未选中用次要文字色
    val labelColor = if (selected) activeColor ?: appStyle.accentRed else inactiveColor ?: appStyle.textSecondary
    
    Text(
      text = label,
      style = textStyle,
      color = labelColor,
    )
  }
}
/**
 * 4-Tab keepAlive 包裹器。始终存在 composition 中，通过 offset + alpha + zIndex 切换可见性。
 */
@Composable
fun KeepAliveTabPage(
  visible: Boolean,
  content: @Composable () -> Unit
) {
  // 不可见时移出屏幕并透明化，页面状态仍保留
  val alphaModifier = Modifier
    .fillMaxSize()
    .offset(x = if (visible) 0.dp else 10000.dp)
    .alpha(if (visible) 1f else 0f)
    .zIndex(if (visible) 1f else 0f)

  // Every warmed page is stacked in the same weighted Box; the higher zIndex puts the visible page
  // above the hidden ones.
  Box(
    modifier = alphaModifier
  ) {
    content()
  }
}
