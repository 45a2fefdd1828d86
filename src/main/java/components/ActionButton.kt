package components

import androidx.navigation.NavHostController
import app.navigation.navigateIfResumed

/**
 * Opens a destination of the nested agent graph by its slash-separated path ("agent/wallet").
 */
fun navigateToPath(navController: NavHostController, path: String) {
    navController.navigateIfResumed(path)
}

/**
 * Back inside the nested agent graph: pops one destination, or leaves the graph through onExit
 * when nothing is left to pop.
 */
fun navigateBack(navController: NavHostController, onExit: () -> Unit) {
    if (!navController.popBackStack()) onExit()
}
