package components

import androidx.navigation.NavHostController
import app.navigation.navigateIfResumed

/**
 * Opens a destination of the nested agent graph by its slash-separated path ("agent/wallet").
 */
fun navigateToPath(navController: NavHostController, path: String) {
    navController.navigateIfResumed(path)
}
