/*
 * Start route that chooses between a redirect to SMS login and the WeChat login screen, based on
 * startStep. Reading startStep.value during composition subscribes to it, so a change of step
 * recomposes and switches branch. When the step is 0, a one-time effect navigates to sms_login and
 * an empty full-size Box fills the frame until then. Otherwise, login success goes to main with
 * the start destination cleared, agreement links open the webview route, and phone login pushes
 * sms_login.
 */
package app.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import com.fendano.ysmfxs.feature.auth.WechatLoginScreen

class StartupRouteContent(private val navController: NavHostController, private val startStep: State<Int>) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        val step = startStep.value
        if (step == 0) {
            // Because LaunchedEffect is keyed on Unit, it runs once each time this branch enters
            // composition, so recompositions do not repeat the navigation.
            androidx.compose.runtime.LaunchedEffect(Unit) {
                navController.navigate("sms_login", navOptions {
                    // launchSingleTop avoids stacking a second sms_login if one is already on top.
                    launchSingleTop = true
                    // Clearing the start destination inclusively leaves sms_login as the root, so
                    // back does not return here.
                    popUpTo(navController.graph.startDestinationId) {
                        inclusive = true
                    }
                })
            }
            androidx.compose.foundation.layout.Box(
                androidx.compose.ui.Modifier.fillMaxSize()
            )
        } else {
            WechatLoginScreen(
                onLoginSuccess = {
                    navController.navigate("main", navOptions {
                        // findStartDestination resolves nested graphs to the real start
                        // destination, so the inclusive pop removes the login screens and back
                        // from main does not return to them.
                        popUpTo(navController.graph.findStartDestination().id) {
                            inclusive = true
                        }
                    })
                },
                onOpenAgreement = { which, url ->
                    navController.navigate("webview/${Uri.encode(which.toString())}?url=${Uri.encode(url.toString())}")
                },
                onGoPhoneLogin = {
                    navController.navigate("sms_login")
                }
            )
        }
    }
}
