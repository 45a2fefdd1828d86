package app.di

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas of the dialogs: the label of their text buttons.
 */
object DialogSingletons {
    val textButtonContent: @Composable RowScope.() -> Unit = { Text("确定") }
}
