/*
 * Downloads an image with the service's OkHttp client, decodes it, scales it down to fit the
 * bounds and compresses it into the target file. download returns true only when the file is
 * written, and any exception thrown along the way becomes false through runCatching. The HTTP call
 * uses execute, so it blocks the thread the coroutine is running on. The decoded bitmap, and any
 * scaled copy, are recycled before return.
 */
package com.zq.zqbao.feature.fuli

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream

internal class WidgetImageDownloader(
    private val url: String,
    private val client: DesktopWidgetService,
    private val file: File,
    private val maxWidth: Int,
    private val maxHeight: Int,
    private val format: Bitmap.CompressFormat
) {

    suspend fun download(): Boolean {
        return runCatching {
            decodeAndSave()
        }.getOrDefault(false)
    }

    private fun decodeAndSave(): Boolean {
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        val response = client.okHttpClient.newCall(request).execute()
        response.use { currentResponse ->
            if (!currentResponse.isSuccessful) {
                // A non-2xx response, an empty or missing body, and bytes that BitmapFactory
                // cannot decode each return false before any file is touched.
                return false
            }
            val bytes = currentResponse.body?.bytes()
            if (bytes == null || bytes.isEmpty()) {
                return false
            }
            val source = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            if (source == null) {
                return false
            }
            try {
                val scaled = scaleToFit(source, maxWidth, maxHeight)
                file.parentFile?.mkdirs()
                FileOutputStream(file).use { output ->
                    scaled.compress(
                        format,
                        if (format == Bitmap.CompressFormat.PNG) 100 else 78,
                        output
                    )
                }
                // scaleToFit may return the source itself; only a separate scaled copy is recycled
                // here, because the finally block recycles the source.
                if (scaled !== source) {
                    scaled.recycle()
                }
            } finally {
                source.recycle()
            }
        }
        return true
    }

    // Scales down to fit within the bounds, never enlarges.
    private fun scaleToFit(source: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        val width = source.width
        val height = source.height
        if (width <= 0 || height <= 0) {
            return source
        }
        // Example: a 800x400 image with 200x200 bounds gives min(0.25, 0.5, 1) = 0.25, so the
        // result is 200x100.
        val scale = minOf(maxWidth / width.toFloat(), minOf(maxHeight / height.toFloat(), 1.0f))
        if (scale >= 1.0f) {
            return source
        }
        // Each dimension is kept at least 1: 1000x2 at scale 0.2 would give 200x0, and this
        // becomes 200x1.
        return Bitmap.createScaledBitmap(
            source,
            (width * scale).toInt().coerceAtLeast(1),
            (height * scale).toInt().coerceAtLeast(1),
            true
        )
    }
}
