/*
 * Renders a remote image through Coil's subcompose image composable, using the app-wide singleton
 * loader and handing the image slot to SubcomposeImageContent. Construction fixes the url, scale
 * and colors, and the caller supplies only the modifier at composition time.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.SingletonImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageScope

class NetworkImageContent(
	private val url: String,
	private val contentDescription: String?,
	private val contentScale: ContentScale,
	private val placeholderColor: Long,
	private val errorColor: Long,
	private val alpha: Float,
) {
	@Composable
	operator fun invoke(imageModifier: Modifier) {
		// The slot lambda builds a new SubcomposeImageContent each time it runs and passes
		// placeholderColor, errorColor and alpha to it unchanged.
		val content: @Composable SubcomposeAsyncImageScope.() -> Unit = {
			with(SubcomposeImageContent(placeholderColor, errorColor, alpha)) { invoke() }
		}
		// Image loader comes from the context; the state is built from the url with it
		val context = LocalContext.current
		val imageLoader = SingletonImageLoader.get(context)
		SubcomposeAsyncImage(url, contentDescription, imageLoader, imageModifier, AsyncImagePainter.DefaultTransform, alignment = Alignment.Center,
			contentScale = contentScale, filterQuality = DrawScope.DefaultFilterQuality, content = content)
	}
}
