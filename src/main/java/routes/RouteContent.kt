package routes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zq.zqbao.feature.sleep.SleepCoinScreen
import com.zq.zqbao.feature.splash.SplashScreen
import com.zq.zqbao.feature.walker.WalkerScreen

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
            // walker and sleep: the view model comes from the app's Hilt graph; back pops the route.
            14 -> WalkerScreen(onBack = { navController.popBackStack() }, onClose = { navController.popBackStack() })
            15 -> SleepCoinScreen(onBack = { navController.popBackStack() }, viewModel = hiltViewModel())
            // splash: once it is done, on to main, taking splash off the back stack.
            8 -> SplashScreen(
                onNavigateNext = {
                    navController.navigate("main") {
                        popUpTo("splash") { inclusive = true }
                    }
                }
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
            else -> Unit
        }
    }
}
