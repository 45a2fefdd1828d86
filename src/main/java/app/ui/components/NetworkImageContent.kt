package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

class NetworkImageContent(
	private val url: String,
	private val contentDescription: String,
	private val contentScale: ContentScale,
	private val placeholderColor: Long,
	private val errorColor: Long,
	private val alpha: Float,
) {
	@Composable
	operator fun invoke(imageModifier: Modifier) {
		// The placeholder and error colours and alpha go to this content block, not to the image
		// call below.
		val content: @Composable B.F_2.() -> Unit = {
			with(SubcomposeImageContent(placeholderColor, errorColor, alpha)) { invoke() }
		}
		// Image loader comes from the context; the state is built from the url with it
		val context = LocalContext.current
		val imageLoader = A.E_2.a(context)
		val state = C.g_2.a(url, imageLoader)
		// The image is always centred and drawn with the default filter quality; only scale and
		// modifier come from callers.
		B.L_2.a(state, contentDescription, imageModifier, B.q.o, Alignment.Center, contentScale, DrawScope.DefaultFilterQuality, content)
	}
}
