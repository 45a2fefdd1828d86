/*
 * Wraps an Android Bitmap as an Image: width and height come straight from the bitmap, size
 * reports its memory in bytes, and draw paints it unscaled at the canvas origin. It always reports
 * itself shareable, and two instances are equal when their bitmaps are equal.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build

class BitmapImage(
    val bitmap: Bitmap
) : Image {

    override val isShareable: Boolean
        get() = true
    override val size: Long
        get() {
            // Fails with IllegalStateException once the bitmap is recycled, so size must be read
            // before recycling.
            check(!bitmap.isRecycled) {
                "Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
            }
            val byteCount = try {
                bitmap.allocationByteCount
            } catch (e: Exception) {
                // Estimate from the pixel count and the bytes per pixel of the config
                val config = bitmap.config
                // For example, a 100 x 50 RGB_565 bitmap gives 100 * 50 * 2 = 10000 bytes; any
                // other or null config counts 4 bytes per pixel.
                val bytesPerPixel = when {
                    config == Bitmap.Config.ALPHA_8 -> 1
                    config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444 -> 2
                    // RGBA_F16 exists only from API 26, so the SDK check comes before the
                    // comparison.
                    Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16 -> 8
                    else -> 4
                }
                bitmap.width * bitmap.height * bytesPerPixel
            }
            return byteCount.toLong()
        }
    override val width: Int
        get() = bitmap.width

    override val height: Int
        get() = bitmap.height

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null as Paint?)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is BitmapImage && bitmap == other.bitmap
    }

    override fun hashCode(): Int {
        // The constant true stands for the shareable flag, so the hash depends on the bitmap
        // alone.
        return bitmap.hashCode() * 31 + true.hashCode()
    }

    override fun toString(): String {
        return "BitmapImage(bitmap=$bitmap, shareable=$isShareable)"
    }
}
