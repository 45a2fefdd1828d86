/*
 * Draws a centered, hint-colored end-of-list label as a full-width lazy list item, with vertical
 * spacing scaled from a unit value.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.appStyle
import app.ui.text.AppText

class NoMoreDataFooter(private val spacingUnit: Float) {
	@Composable
	operator fun LazyItemScope.invoke() {
		// Vertical padding is spacingUnit times eight in dp, so a unit of 1.5 gives 12dp above and
		// below the label.
		Box(
			modifier = Modifier.fillMaxWidth().padding(vertical = (spacingUnit * 8f).dp),
			contentAlignment = Alignment.Center,
		) {
			AppText(
				text = "— 没有更多数据 —",
				style = TextStyle(fontSize = appStyle.fontSize.medium),
				color = appStyle.textHint,
			)
		}
	}
}
