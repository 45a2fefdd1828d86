/*
 * Row content that shows one fixed text label in semi-bold, opaque red; the RowScope parameter is
 * not read.
 */
package app.compose.lambda

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

object ConfirmLogoutButtonLambda {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = "确认注销",
            color = Color(0xFFF02C2F),
            fontWeight = FontWeight.SemiBold
        )
    }
}
