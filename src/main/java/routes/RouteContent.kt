package routes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zq.zqbao.feature.splash.SplashScreen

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
