@file:JvmName("NavGraphHelper")

package app.navigation

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.compose.dispatch.ComposeLambdaDispatcher
import com.fendano.ysmfxs.MainActivity
import com.fendano.ysmfxs.feature.auth.FlowCollectorAdapter
import kotlinx.coroutines.flow.Flow

/**
 * 应用根导航图。
 */
@Composable
fun AppNavGraph(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    startDestination: String = "splash",
) {
    // 通过 Context 向上查找 MainActivity，不直接 cast LocalContext.current
    val context = LocalContext.current
    // Walks the ContextWrapper chain until it reaches a MainActivity or a non-wrapper base, so a
    // themed or wrapped context still finds the activity. The result is null when no MainActivity
    // is in the chain.
    val activity = remember(context) {
        var current: Context = context
        while (current !is MainActivity && current is ContextWrapper) {
            current = current.baseContext
        }
        current as? MainActivity
    }
    // The flow is keyed on the found activity, so it is rebuilt only when that activity changes.
    // No stored setting holds the login mode, so it is the constant 1 (WeChat login, see
    // LoginRouteAction) whether or not an activity was found.
    @Suppress("UNCHECKED_CAST")
    val globalComposeDispatcher: Flow<Int> = remember(activity) {
        FlowCollectorAdapter(1, 1) as Flow<Int>
    }
    // Routes are first built with category 1 until the flow emits.
    val dispatchCategory: State<Int> = globalComposeDispatcher.collectAsState(initial = 1)
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        builder = { appRoutes(navController, dispatchCategory) }
    )
}

/**
 * The app's routes: the route builder of ComposeLambdaDispatcher (kind 8). loginState picks the
 * login screen for LoginRouteAction and is shared by the login, main and recipe detail routes.
 */
fun NavGraphBuilder.appRoutes(navController: NavHostController, loginState: State<Int>) {
    ComposeLambdaDispatcher(8, navController, loginState).invoke(this)
}

/**
 * 安全的 popBack：仅在当前 entry 处于 RESUMED 状态时执行
 */
fun NavHostController.popIfResumed() {
    // A null back stack entry counts as not resumed. A call made while the entry is below RESUMED
    // is dropped, not queued.
    if (currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
        popBackStack()
    }
}

/**
 * 安全的 navigate：仅在当前 entry 处于 RESUMED 状态时执行
 */
fun NavHostController.navigateIfResumed(route: String) {
    if (currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
        navigate(route)
    }
}
