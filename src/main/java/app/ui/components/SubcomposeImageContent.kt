package app.ui.components

import androidx.compose.runtime.Composable
import coil3.compose.SubcomposeAsyncImageContent
import coil3.compose.SubcomposeAsyncImageScope

class SubcomposeImageContent(private val containerColor: Long, private val contentColor: Long, private val alpha: Float) {
	@Composable
	operator fun SubcomposeAsyncImageScope.invoke() {
		// The painter state is read but not otherwise used here
		val imageState = painter.state
		// Only the receiver is forwarded; the constructor's colours and alpha are not.
		SubcomposeAsyncImageContent()
	}
}
