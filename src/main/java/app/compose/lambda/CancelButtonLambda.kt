/*
 * Row content that shows one fixed text label in an opaque dark color; the RowScope parameter is
 * not read.
 */
package app.compose.lambda

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object CancelButtonLambda {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(text = "取消", color = Color(0xFF131C35))
    }
}
