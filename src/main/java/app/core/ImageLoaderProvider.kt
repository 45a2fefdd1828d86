/*
 * Lazily builds one ImageLoader and publishes it in a shared holder by compare-and-set, so that
 * concurrent callers return the same instance. Until a loader is published, the holder may contain
 * a ContextFactory, which then builds the loader. Otherwise the application context builds it if
 * it is a ContextFactory, and a default factory builds it if not.
 */
package app.core

import android.content.Context
import coil3.ImageLoader

abstract class ImageLoaderProvider {
    companion object {
        @JvmField
        val holder = ValueHolder()

        @JvmStatic
        fun getImageLoader(context: Context): ImageLoader {
            // An already published loader is returned at once, with no creation attempt.
            val updater = ValueHolder.updater
            (updater.get(holder) as? ImageLoader)?.let { return it }
            var created: ImageLoader? = null
            while (true) {
                val current: Any? = updater.get(holder)
                val imageLoader: ImageLoader
                if (current is ImageLoader) {
                    imageLoader = current
                } else {
                    // The created loader is kept across retries, so one call runs a factory at
                    // most once.
                    if (created == null) {
                        created = if (current is ContextFactory) {
                            current.create(context)
                        } else {
                            (context.applicationContext as? ContextFactory)?.create(context)
                                ?: Defaults.FACTORY.create(context)
                        }
                    }
                    imageLoader = created
                }
                // Publish the loader; start over if another thread replaced the value meanwhile
                do {
                    // Retries only while the holder still has the value read; if that value
                    // changed, the outer loop reads again and returns a loader published by
                    // another thread instead of this one.
                    if (updater.compareAndSet(holder, current, imageLoader)) {
                        return imageLoader
                    }
                } while (updater.get(holder) === current)
            }
        }
    }
}
