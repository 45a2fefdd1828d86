package app.ui.components

import androidx.compose.runtime.Composable

class SubcomposeImageContent(private val containerColor: Long, private val contentColor: Long, private val alpha: Float) {
	@Composable
	operator fun B.F_2.invoke() {
		// The painter state is read but not otherwise used here
		val imageState = b.n
		// Only the receiver is forwarded; the constructor's colours and alpha are not.
		B.L_2.b(this, null, null, null, null, null, 0f, false)
	}
}
