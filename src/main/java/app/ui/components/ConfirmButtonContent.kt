/*
 * Supplies the bold white medium-size confirm label for a button row, usable either by calling
 * invoke inside a RowScope or by passing the prebuilt content lambda.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme.appStyle
import app.ui.text.AppText

object ConfirmButtonContent {
	@JvmField val content: @Composable RowScope.() -> Unit = { invoke() }

	@Composable
	operator fun RowScope.invoke() {
		AppText(
			text = "去确认",
			style = TextStyle(
				fontSize = appStyle.fontSize.medium,
				fontWeight = FontWeight.Bold,
			),
			color = appStyle.textWhite,
		)
	}
}
