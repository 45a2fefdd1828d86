package app.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * NavOptions for the navigate calls that pass it: kinds 0 and 4 go back to the existing "main"
 * (NavRouteAction 12 and 24), kind 2 opens sms_login once (SmsLoginNavigation).
 */
class NavOptionsConfigurator(private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        when (kind) {
            0, 4 -> {
                builder.popUpTo("main") { inclusive = false }
                builder.launchSingleTop = true
            }
            else -> builder.launchSingleTop = true
        }
    }
}

/**
 * A navigation callback that receives the route to open (MainScreen's onNavigateToProfile and
 * onNavigateToMine, the recipe detail's onNavigateToProfile), or for ids 9 and 10 the date of an
 * agent daily bill; id tells the call sites apart.
 */
class NavActionLambda(
    private val navController: androidx.navigation.NavHostController,
    private val id: Int,
) : (Any?) -> Unit {
    override fun invoke(route: Any?) {
        val target = (route as? String)?.takeIf { it.isNotBlank() } ?: return
        // Ids 9 and 10 (the agent income stats and earnings pages) receive a bill's date.
        navController.navigateIfResumed(if (id == 9 || id == 10) "agent/daily-income?date=$target" else target)
    }
}

/**
 * A navigation callback with two arguments, the route and its argument (MainScreen's
 * onNavigateToCheckin and onNavigateToRead); id tells the call sites apart.
 */
class NavFunction2(
    private val navController: androidx.navigation.NavHostController,
    private val id: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(route: Any?, argument: Any?) {
        val target = (route as? String)?.takeIf { it.isNotBlank() } ?: return
        navController.navigateIfResumed(if (argument == null) target else "$target/$argument")
    }
}
