/*
 * Supplies the content of a navigation destination as a composable function object, and the branch
 * fixed at construction picks the screen. Branch 0 reads recipeId from the back stack entry and
 * shows the recipe detail screen. Any other value shows the main screen, wired to a MainViewModel.
 * Every callback is an action object built from the same navController, plus pageState for login,
 * and an integer selector, so one class can serve several destinations.
 */
package app.navigation

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fendano.ysmfxs.MainActivity
import com.zalratec.app.feature.main.MainScreen
import com.zalratec.app.feature.main.MainViewModel
import com.zq.zqbao.feature.caipu.CaipuRecipeDetailScreen
import coroutines.TaggedFunction2

/**
 * 导航图中 composable 目的地的内容：0 为菜谱详情页，其余为主页。
 */
class AppNavComposable(
    @JvmField val navController: NavHostController,
    @JvmField val pageState: State<*>,
    @JvmField val branch: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // animatedVisibilityScope is never read, so only branch decides what is drawn.
        when (branch) {
            0 -> {
                // Bundle.getLong already returns 0 for an absent key, so the elvis only covers a
                // null arguments bundle; either way the id becomes 0L.
                val recipeId = backStackEntry.arguments?.getLong("recipeId") ?: 0L
                // For id 42, onOpenRecipe builds the route "caipu_recipe_detail/42", which opens
                // another detail page. Login here uses selector 1, while the main screen's
                // requestLogin uses selector 0 with the same pageState.
                CaipuRecipeDetailScreen(
                    recipeId = recipeId,
                    onBack = { FeatureRouteAction(navController, 27).invoke() },
                    onOpenRecipe = { id -> NavActionLambda(navController, 8).invoke("caipu_recipe_detail/$id") },
                    onLoginRequired = { LoginRouteAction(navController, pageState, 1).invoke() },
                )
            }
            else -> {
                val ctx = LocalContext.current
                // 沿 ContextWrapper 链向下查找 MainActivity，找不到时为 null
                val activity: MainActivity? = remember(ctx) {
                    // The loop stops at the first MainActivity or at the first context that is not
                    // a ContextWrapper. For a theme wrapper around the activity, that takes one
                    // step.
                    var current: Context = ctx
                    while (current is ContextWrapper && current !is MainActivity) {
                        current = current.baseContext
                    }
                    // The safe cast yields null when the chain ends at a context that is not
                    // MainActivity.
                    current as? MainActivity
                }
                // Passing the activity as the ViewModelStoreOwner scopes MainViewModel to the
                // activity rather than to this back stack entry.
                val mainVm: MainViewModel? = activity?.let { hiltViewModel<MainViewModel>(it) }
                // With no activity found, the default owner is used instead, so a view model is
                // always supplied.
                val mainViewModel = mainVm ?: hiltViewModel<MainViewModel>()
                // The same number means different things in different action classes. For example,
                // 8 is the agent route in FeatureRouteAction but a route-taking action in
                // NavActionLambda. shareApp receives the possibly null activity together with ctx.
                MainScreen(
                    onNavigateToBookshelf = FeatureRouteAction(navController, 7),
                    onNavigateToCategory = FeatureRouteAction(navController, 9),
                    onNavigateToRanking = FeatureRouteAction(navController, 10),
                    onNavigateToFree = FeatureRouteAction(navController, 11),
                    onNavigateToVip = FeatureRouteAction(navController, 12),
                    onNavigateToComplete = FeatureRouteAction(navController, 13),
                    onNavigateToProfile = NavActionLambda(navController, 6),
                    onNavigateToCheckin = NavFunction2(navController, 5),
                    onNavigateToRecharge = FeatureRouteAction(navController, 15),
                    onNavigateToWelfare = FeatureRouteAction(navController, 16),
                    onNavigateToSearch = FeatureRouteAction(navController, 14),
                    onNavigateToNovelDetail = FeatureRouteAction(navController, 17),
                    onNavigateToUserInfo = FeatureRouteAction(navController, 18),
                    onNavigateToTutorial = FeatureRouteAction(navController, 19),
                    onNavigateToFonts = FeatureRouteAction(navController, 20),
                    onNavigateToSettings = FeatureRouteAction(navController, 21),
                    onNavigateToHistory = FeatureRouteAction(navController, 22),
                    onNavigateToTts = FeatureRouteAction(navController, 23),
                    onNavigateToNotifications = FeatureRouteAction(navController, 24),
                    onNavigateToAgent = FeatureRouteAction(navController, 8),
                    onNavigateToRead = NavFunction2(navController, 4),
                    onNavigateToMine = NavActionLambda(navController, 5),
                    requestLogin = LoginRouteAction(navController, pageState, 0),
                    shareApp = TaggedFunction2(2, activity, ctx),
                    viewModel = mainViewModel,
                )
            }
        }
    }
}
