/*
 * Shows the about screen as a navigation destination and lays an update dialog over it, both
 * driven by MainViewModel state. The view model comes from the activity when possible, so its
 * update flows are shared with the activity and are not tied to this back stack entry. The about
 * screen's callbacks either pop back, start a manual version check that shows a toast for each
 * outcome, or open the webview route with an encoded title and URL. The dialog shows only while
 * the dialog flag is true and version data is present.
 */
package app.navigation

import android.net.Uri
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.update.AppUpdateDialog
import com.fendano.ysmfxs.MainActivity
import com.zalratec.app.feature.main.MainViewModel
import com.zq.zqbao.feature.caipumine.AboutUsScreen

class AppThemeUpdateContent(private val navController: NavHostController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        val context = LocalContext.current
        val activity = context as? ComponentActivity
        // The activity is preferred as owner so hiltViewModel returns the activity-scoped
        // instance. The composition's local owner is used only when there is no ComponentActivity,
        // and the code throws if neither exists.
        val owner = activity
            ?: LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        val mainViewModel = hiltViewModel<MainViewModel>(owner)
        val themeViewModel = (activity as? MainActivity)?.themeViewModel
        // This destination requires MainActivity as its host, and any other host throws during
        // composition.
        val appThemeViewModel = themeViewModel
            ?: error("AppThemeViewModel requires MainActivity owner")

        // Each collectAsState call recomposes this content when its flow emits, which keeps dialog
        // visibility, version data and download progress in step with the view model.
        val showDialog by mainViewModel.showUpdateDialogFlow.collectAsState()
        val versionData by mainViewModel.versionCheckStateFlow.collectAsState()
        val downloadState by mainViewModel.downloadStateFlow.collectAsState()

        androidx.compose.foundation.layout.Box(
            androidx.compose.ui.Modifier.fillMaxSize(),
            contentAlignment = androidx.compose.ui.Alignment.TopStart
        ) {
            AboutUsScreen(
                onBack = { navController.popBackStack() },
                onCheckUpdate = {
                    mainViewModel.manualCheckVersion(
                        onHasUpdate = {
                            Toast.makeText(context, "发现新版本", Toast.LENGTH_SHORT).show()
                        },
                        onNoUpdate = {
                            Toast.makeText(context, "暂无更新", Toast.LENGTH_SHORT).show()
                        }
                    )
                },
                onNavigateToWebView = { title, url ->
                    navController.navigate("webview/${Uri.encode(title)}?url=${Uri.encode(url)}")
                }
            )

            if (showDialog && versionData != null) {
                // The !! is needed because versionData is a delegated property, and Kotlin cannot
                // smart-cast it after the null check.
                val data = versionData!!
                // updateType falls back to 1 when the data carries no type, and onUpdate hands the
                // composition's context to startDownload.
                AppUpdateDialog(
                    version = data.latestVersion,
                    desc = data.updateDesc,
                    forceUpdate = data.forceUpdate,
                    downloadState = downloadState,
                    updateType = data.type ?: 1,
                    onUpdate = {
                        mainViewModel.startDownload(context)
                    },
                    onDismiss = mainViewModel::dismissUpdateDialog
                )
            }
        }
    }
}
