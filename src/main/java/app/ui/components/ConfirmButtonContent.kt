package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme.getAppStyle

/**
 * Button row label whose size and colour are read from the current app style on each composition.
 */
object ConfirmButtonContent {
	@Composable
	operator fun RowScope.invoke() {
		AppText.Text(
			text = "去确认",
			style = TextStyle(
				fontSize = getAppStyle().typography.bodySize,
				fontWeight = FontWeight.Bold,
			),
			color = getAppStyle().buttonTextColor,
		)
	}
}
