@file:JvmName("NetworkImageCompose")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.SubcomposeAsyncImage

/**
 * An image loaded from [url] through the app's Coil loader, clipped to [corner]. While loading it
 * shows [loadingBackground], and [fallbackBackground] when the load fails. The Kotlin form of
 * NetworkImageKt.java (a Java composable that Kotlin callers cannot call).
 */
@Composable
fun NetworkImage(
    url: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    placeholder: String? = null,
    corner: Dp = 32.dp,
    fallbackBackground: Color = MaterialTheme.colorScheme.surfaceVariant,
    loadingBackground: Color = MaterialTheme.colorScheme.surfaceVariant,
) {
    SubcomposeAsyncImage(
        model = url,
        contentDescription = placeholder,
        modifier = modifier.clip(RoundedCornerShape(corner)),
        contentScale = contentScale,
        loading = { Box(Modifier.fillMaxSize().background(loadingBackground)) },
        error = { Box(Modifier.fillMaxSize().background(fallbackBackground)) },
    )
}
