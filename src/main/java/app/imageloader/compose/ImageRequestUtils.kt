/*
 * Turns an arbitrary Compose image model into an ImageRequest and provides the coroutine scope
 * used while loading it. The request builders hand back a caller's ImageRequest untouched when it
 * already has what they need; otherwise they build one and remember it, keyed on context, model
 * and size resolver, so recomposition reuses the same request. The scope helpers prefer
 * Main.immediate and fall back to Unconfined.
 */
package app.imageloader.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.compose.image.ConstraintsSizeResolver
import app.compose.image.LocalImageLoader
import app.core.ImageLoader
import app.imageloader.ImageRequest
import app.imageloader.ImageRequestBuilder
import geom.SizeResolver
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** Main.immediate 分发器；主线程分发器不可用时退回 Unconfined。 */
val defaultDispatcher: CoroutineDispatcher = try {
    // Calling isDispatchNeeded makes the main dispatcher resolve here, so a missing main
    // dispatcher throws inside this try and Unconfined is chosen once.
    Dispatchers.Main.immediate.also { it.isDispatchNeeded(EmptyCoroutineContext) }
} catch (e: Throwable) {
    Dispatchers.Unconfined
}

/** 创建 AsyncImageState，第二个参数取自 LocalImageLoader。 */
@Composable
internal fun rememberAsyncImageState(model: Any?, imageLoader: ImageLoader): AsyncImageState {
    return AsyncImageState(model, LocalImageLoader.current, imageLoader)
}

/** 在 Composition 中记住的 CoroutineScope，优先使用 Main.immediate 分发器；inspection mode 下使用 Unconfined。 */
@OptIn(ExperimentalStdlibApi::class)
@Composable
internal fun rememberImmediateCoroutineScope(): CoroutineScope {
    val rawScope = rememberCoroutineScope()
    val isInspectionMode = LocalInspectionMode.current
    // Keyed on both values, so the derived scope is rebuilt only when the raw scope or the
    // inspection flag changes.
    return remember(rawScope, isInspectionMode) {
        val context = if (isInspectionMode) {
            rawScope.coroutineContext + Dispatchers.Unconfined
        } else {
            val coroutineContext = rawScope.coroutineContext
            val dispatcher = coroutineContext[CoroutineDispatcher.Key]
            val immediate = if (dispatcher is MainCoroutineDispatcher) {
                try {
                    // Some MainCoroutineDispatcher implementations throw
                    // UnsupportedOperationException from immediate, so the shared default is used
                    // instead.
                    dispatcher.immediate
                } catch (e: UnsupportedOperationException) {
                    defaultDispatcher
                }
            } else {
                defaultDispatcher
            }
            // Plus replaces only the dispatcher element and keeps the raw scope's Job, so this
            // scope is still cancelled when the composition leaves.
            coroutineContext + immediate
        }
        CoroutineScope(context)
    }
}

/** 将 model 转为 ImageRequest；已是 ImageRequest 时直接返回。 */
@Composable
internal fun requestOf(model: Any?): ImageRequest {
    if (model is ImageRequest) {
        return model
    }
    val context = LocalContext.current
    return remember(context, model) {
        val builder = ImageRequestBuilder(context)
        builder.data = model
        builder.build()
    }
}

/** 将 model 转为带尺寸解析器的 ImageRequest；ContentScale.None 时使用原始尺寸。 */
@Composable
internal fun requestOfWithSizeResolver(model: Any?, contentScale: ContentScale): ImageRequest {
    // A size resolver already defined on the request takes precedence, and contentScale is then
    // ignored.
    if (model is ImageRequest && model.defined.sizeResolver != null) {
        return model
    }
    // With ContentScale.None the image is drawn unscaled, so it loads at original size; any other
    // scale sizes it from layout constraints.
    val sizeResolver: SizeResolver = if (contentScale == ContentScale.None) {
        SizeResolver.ORIGINAL
    } else {
        remember { ConstraintsSizeResolver() }
    }
    if (model is ImageRequest) {
        // newBuilder copies the caller's settings, so only the size resolver differs.
        return remember(model, sizeResolver) {
            val builder = model.newBuilder()
            builder.sizeResolver = sizeResolver
            builder.build()
        }
    }
    val context = LocalContext.current
    return remember(context, model, sizeResolver) {
        val builder = ImageRequestBuilder(context)
        builder.data = model
        builder.sizeResolver = sizeResolver
        builder.build()
    }
}
