/*
 * Draws the recipe home and the recipe video feed that opens over it. The home collects its view
 * model's state into four sections: search, hot categories, today's picks and recommended recipes.
 * Each section shows its own error and a retry that launches the matching load. A saved flag swaps
 * the whole home for the feed, and back closes the feed again. The feed maps pager pages to
 * videos, inserting a draw ad page after every few videos. Each newly settled page asks for a
 * swipe reward, and only the settled page runs a player, which is released when that page leaves
 * composition.
 */
package com.zq.zqbao.feature.caipu

import android.net.Uri
import android.view.TextureView
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavHostController
import app.support.clipRounded
import coil3.compose.AsyncImage
import com.zq.zqbao.data.remote.model.CaipuRecipeCard
import com.zq.zqbao.feature.fuli.findActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * The recipe home (route `caipu_home`, [CaipuHomeViewModel] over app/caipu/page and the today and hot
 * recommendations): the search box, the hot categories, today's recipes and the page's recommended
 * recipes; its left entry opens the video feed ([CaipuVideoFeedScreen]).
 */
@Composable
fun CaipuHomeScreen(navController: NavHostController, viewModel: CaipuHomeViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // Saved across configuration changes, so a rotated screen stays in the feed; the BackHandler
    // is enabled only while the feed is open, so back closes the feed rather than leaving the home
    // route.
    var feedOpen by rememberSaveable { mutableStateOf(false) }
    BackHandler(enabled = feedOpen) { feedOpen = false }
    // Returning early means none of the home content is composed while the feed covers the screen.
    if (feedOpen) {
        CaipuVideoFeedScreen(onBack = { feedOpen = false })
        return
    }
    val openRecipe: (Long) -> Unit = { id -> navController.navigate("caipu_recipe_detail/$id") }
    Column(
        Modifier.fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFFFBEADE), Color(0xFFF8F2ED), Color(0xFFF6F6F6))))
            .statusBarsPadding()
    ) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            // The left entry opens the video feed in place of the home, without navigating.
            Text("刷视频", Modifier.clickable { feedOpen = true }, color = Color(0xFFFF6A2B), fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.width(12.dp))
            // This is a clickable label rather than an input field; tapping it navigates to the
            // search route.
            Text(
                uiState.pageData.searchPlaceholder,
                Modifier.weight(1f).clipRounded(18f).background(Color.White)
                    .clickable { navController.navigate("caipu_search") }.padding(horizontal = 14.dp, vertical = 8.dp),
                color = Color(0xFF999999), fontSize = 14.sp
            )
        }
        LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            item {
                // The server's section title is used when it is non-blank; otherwise a fixed title
                // is shown.
                HomeSectionTitle(uiState.hotRecommend.title.ifBlank { "热门分类" })
                // The retry appears only while hotErrorMessage is non-null, and it relaunches the
                // load in this composition's scope.
                uiState.hotErrorMessage?.let { HomeRetry(it) { scope.launch { viewModel.loadHotRecommend() } } }
                uiState.hotRecommend.sections.forEach { section ->
                    if (section.sectionName.isNotBlank()) Text(section.sectionName, color = Color(0xFF666666), fontSize = 13.sp)
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        section.list.forEach { item ->
                            Text(
                                item.name.ifBlank { item.categoryName },
                                Modifier.padding(vertical = 4.dp).clipRounded(14f).background(Color.White).clickable {
                                    // The label prefers name, but the route's title prefers
                                    // categoryName, and it is URI-encoded so that a title with
                                    // characters such as & or ? does not break the query string.
                                    navController.navigate("caipu_category_list?categoryId=${item.categoryId}&title=${Uri.encode(item.categoryName.ifBlank { item.name })}")
                                }.padding(horizontal = 12.dp, vertical = 6.dp),
                                color = Color(0xFF333333), fontSize = 13.sp
                            )
                        }
                    }
                }
            }
            item {
                HomeSectionTitle(uiState.todayRecommend.title.ifBlank { "今日推荐" })
                uiState.todayErrorMessage?.let { HomeRetry(it) { scope.launch { viewModel.loadTodayRecommend() } } }
                // A click opens recipeId when it is positive and otherwise the nested recipe's id;
                // for example, recipeId 0 with recipe.id 42 opens caipu_recipe_detail/42.
                uiState.todayRecommendItems.forEach { item ->
                    Column(
                        Modifier.fillMaxWidth().padding(vertical = 4.dp).clipRounded(10f).background(Color.White)
                            .clickable { openRecipe(item.recipeId.takeIf { it > 0 } ?: item.recipe.id) }.padding(12.dp)
                    ) {
                        // The non-blank parts are joined with " · ". For example, mealName "早餐"
                        // with a blank recipeName and title "粥" gives "早餐 · 粥"; if both parts are
                        // blank, the text is empty.
                        Text(listOf(item.mealName, item.recipeName.ifBlank { item.title }).filter { it.isNotBlank() }.joinToString(" · "), color = Color(0xFF333333), fontSize = 15.sp)
                        if (item.subtitle.isNotBlank()) Text(item.subtitle, color = Color(0xFF999999), fontSize = 12.sp)
                    }
                }
            }
            item {
                HomeSectionTitle("推荐菜谱")
                // The page error is shown above the list, but the list below is still drawn.
                uiState.errorMessage?.let { Text(it, color = Color(0xFFE54D42), fontSize = 13.sp) }
                // The section takes an untyped list, so the click handler casts back to
                // CaipuRecipeCard and ignores anything else.
                recipeItemsSection(
                    uiState.pageData.recommendRecipes,
                    { scope.launch { viewModel.loadRecipePage() } },
                    { (it as? CaipuRecipeCard)?.let { recipe -> openRecipe(recipe.id) } }
                )
            }
        }
    }
}

@Composable
private fun HomeSectionTitle(title: String) {
    Text(title, Modifier.padding(top = 16.dp, bottom = 8.dp), color = Color(0xFF222222), fontSize = 17.sp, fontWeight = FontWeight.Bold)
}

@Composable
private fun HomeRetry(message: String, onRetry: () -> Unit) {
    // The retry label is the error message followed by a fixed "tap to retry" suffix.
    TextButton(onClick = onRetry) { Text("$message，点击重试", color = Color(0xFF999999), fontSize = 13.sp) }
}

/** The recipe home's recipe list: one card a recipe, or a retry when there is none. */
@Composable
fun recipeItemsSection(items: List<*>, onRetry: () -> Unit, onAction: (Any?) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        // An empty list shows only the retry button, since the loop below then draws nothing.
        if (items.isEmpty()) {
            TextButton(onClick = onRetry) { Text("暂无菜谱，点击重试", color = Color(0xFF999999)) }
        }
        items.forEach { item ->
            val recipe = item as? CaipuRecipeCard ?: return@forEach
            Row(
                Modifier.fillMaxWidth().padding(vertical = 4.dp).clipRounded(10f).background(Color.White)
                    .clickable { onAction(item) }.padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(recipe.imageUrl, recipe.name, Modifier.width(72.dp).clipRounded(8f), contentScale = ContentScale.Crop)
                Spacer(Modifier.width(10.dp))
                Column(Modifier.weight(1f)) {
                    Text(recipe.name, color = Color(0xFF333333), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    // The ingredient summary is shown, falling back to the description when blank,
                    // clipped to one line.
                    Text(recipe.ingredientSummary.ifBlank { recipe.description }, color = Color(0xFF999999), fontSize = 12.sp, maxLines = 1)
                }
            }
        }
    }
}

/**
 * The recipe video feed ([CaipuFeedViewModel]): paged videos (app/caipu/video/list), a swipe reward
 * for each video the feed settles on (answered over the socket), the coin balance and the chest's
 * rewarded video. Review mode (fk=1) asks no reward and shows no chest.
 */
@Composable
fun CaipuVideoFeedScreen(onBack: () -> Unit, viewModel: CaipuFeedViewModel = hiltViewModel()) {
    val items by viewModel.indexedItemsState.collectAsState()
    val error by viewModel.errorState.collectAsState()
    val coinBalance by viewModel.coinBalanceState.collectAsState()
    // This text stands in for the coin balance while coinBalance is blank.
    val coinText by viewModel.reviewFkState.collectAsState()
    val effect by viewModel.coinRewardEffectState.collectAsState()
    val chest by viewModel.progressState.collectAsState()
    val reviewMode by viewModel.reviewModeState.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // These effects are keyed on the view model, so they run once per view model; the chest query
    // reruns whenever reviewMode changes to false.
    LaunchedEffect(viewModel) { viewModel.refreshVideoFeed() }
    LaunchedEffect(viewModel) { CurrentUserObserver(viewModel).observe() }
    LaunchedEffect(reviewMode) { if (!reviewMode) viewModel.queryChestState() }
    // After every [adEvery] videos comes a draw ad's page; review mode shows none.
    var drawInterval by remember { mutableStateOf(0) }
    LaunchedEffect(viewModel) { drawInterval = viewModel.drawAdInterval() }
    val adEvery = if (reviewMode) 0 else drawInterval
    // An ad page is each page whose 1-based number is a multiple of adEvery + 1; with adEvery 5,
    // pages 5, 11 and 17 are ads.
    val isAdPage = { page: Int -> adEvery > 0 && (page + 1) % (adEvery + 1) == 0 }
    // Each ad page above the current page is subtracted to get the video index: with adEvery 5,
    // page 6 gives 6 - 7/6 = 5, and page 4 gives 4 - 5/6 = 4.
    val entryAt = { page: Int -> if (isAdPage(page)) null else items.getOrNull(if (adEvery > 0) page - (page + 1) / (adEvery + 1) else page) }
    // With 12 videos and adEvery 5, there are 12 + 2 = 14 pages: videos 0–4, an ad, videos 5–9, an
    // ad, then videos 10–11; with 10 videos, the last page is an ad.
    val pagerState = rememberPagerState { if (adEvery > 0) items.size + items.size / adEvery else items.size }
    // A change in reviewMode or adEvery restarts this collector, and drop(1) then skips the page
    // that is settled at that moment.
    LaunchedEffect(pagerState, reviewMode, adEvery) {
        // The first video is the one the feed opens on; each video a swipe settles on asks its reward.
        snapshotFlow { pagerState.settledPage }.distinctUntilChanged().drop(1).collect { page ->
            val entry = entryAt(page) ?: return@collect
            // The reported page is 1-based and counts ad pages as well.
            viewModel.reportAction("video_page_settled", "videoId=${entry.item.id},page=${page + 1}")
            // No swipe reward is asked in review mode; the page passed includes ad pages.
            if (!reviewMode) viewModel.requestSwipeReward(entry, page + 1)
        }
    }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        VerticalPager(pagerState, Modifier.fillMaxSize()) { page ->
            if (isAdPage(page)) {
                // An ad page draws only the draw ad, with no cover or title.
                DrawAdPage(viewModel)
                return@VerticalPager
            }
            // A page whose index has no video (for example, after the list shrinks) is left blank.
            val entry = entryAt(page) ?: return@VerticalPager
            Box(Modifier.fillMaxSize()) {
                AsyncImage(entry.item.coverUrl, entry.item.name, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                // Only the settled page composes a player, so at most one video plays; when the
                // page stops being settled, FeedVideo leaves composition and its player is
                // released.
                if (page == pagerState.settledPage) FeedVideo(entry.item.videoUrl)
                Text(entry.item.name, Modifier.align(Alignment.BottomStart).padding(16.dp), color = Color.White, fontSize = 16.sp)
            }
        }
        Row(Modifier.fillMaxWidth().statusBarsPadding().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("返回", Modifier.clickable(onClick = onBack), color = Color.White, fontSize = 15.sp)
            Spacer(Modifier.weight(1f))
            // The balance shows coinBalance, or reviewFkState's text when coinBalance is blank.
            Text("金币 ${coinBalance.ifBlank { coinText }}", color = Color(0xFFFFD24C), fontSize = 15.sp)
        }
        // Only the first chest item is shown. It is ready when its status is 0 and no seconds
        // remain; otherwise it shows the countdown and ignores clicks.
        val chestItem = chest.items.firstOrNull()
        if (!reviewMode && chestItem != null) {
            val ready = chestItem.status == 0 && chestItem.remainingSeconds <= 0L
            Text(
                if (ready) "领取宝箱" else "宝箱 ${chestItem.remainingSeconds}秒",
                Modifier.align(Alignment.CenterEnd).padding(12.dp).clipRounded(16f).background(Color(0xCCFF6A2B))
                    .clickable(enabled = ready) {
                        // Without an Activity the chest cannot play its ad, so the click does
                        // nothing.
                        val activity = findActivity(context) ?: return@clickable
                        scope.launch { viewModel.openChest(activity, chestItem.type) }
                    }.padding(horizontal = 12.dp, vertical = 6.dp),
                color = Color.White, fontSize = 14.sp
            )
        }
        // The popup shows while an effect is set. Keying the timer on reward.token restarts the
        // 1.5 s timer for each new reward, and clearing the state hides the popup.
        effect?.let { reward ->
            Text("+${reward.coinAmount.toLong()}金币", Modifier.align(Alignment.Center), color = Color(0xFFFFD24C), fontSize = 28.sp, fontWeight = FontWeight.Bold)
            LaunchedEffect(reward.token) {
                delay(1500)
                viewModel.coinRewardEffectState.value = null
            }
        }
        // With no videos, the error (or an empty-feed text) is centred; with videos, an error is
        // shown near the top over the playing video.
        if (items.isEmpty()) {
            Text(error ?: "暂无视频", Modifier.align(Alignment.Center), color = Color.White, fontSize = 15.sp)
        } else {
            error?.let { Text(it, Modifier.align(Alignment.TopCenter).padding(top = 64.dp), color = Color.White, fontSize = 14.sp) }
        }
    }
}

/** A draw ad's page of the feed: loaded when the page comes up, then rendered into it. */
@Composable
private fun DrawAdPage(viewModel: CaipuFeedViewModel) {
    val context = LocalContext.current
    var loaded by remember { mutableStateOf(false) }
    // The ad loads once per view model while this page is composed; without an Activity, or when
    // loading fails, loaded stays false and nothing is drawn.
    LaunchedEffect(viewModel) { loaded = findActivity(context)?.let { viewModel.loadDrawAd(it) } == true }
    // The factory runs once when the view is created, so the ad is rendered into this container a
    // single time.
    if (loaded) AndroidView({ FrameLayout(it).also(viewModel::renderDrawAd) }, Modifier.fillMaxSize())
}

/** Plays [url] in a loop while its page is the settled one. */
@Composable
private fun FeedVideo(url: String) {
    val context = LocalContext.current
    // A player is built for each url and starts preparing at once; REPEAT_MODE_ONE loops the
    // single item.
    val player = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            repeatMode = Player.REPEAT_MODE_ONE
            playWhenReady = true
            prepare()
        }
    }
    // The player is released when this composable leaves composition or a new url replaces the
    // player.
    DisposableEffect(player) { onDispose { player.release() } }
    // The TextureView is attached to the player once, when the view is created.
    AndroidView({ TextureView(it).also(player::setVideoTextureView) }, Modifier.fillMaxSize())
}
