/*
 * Draws one bitmap resource across the view as three horizontal slices. The top and bottom slices
 * are scaled to the view width with their aspect kept, and a middle band is stretched over the
 * height left between them. Four ratios of bitmap height set the slice edges, and the six rects
 * are reused on every draw.
 */
package app.ads

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import com.zq.zqbao.R
import com.zq.zqbao.ad.AdRewardOverlayActivity
import kotlin.math.roundToInt

internal class RewardOverlayView(
    activity: AdRewardOverlayActivity
) : View(activity) {
    private val topRatio = 0.49f
    private val firstRatio = 0.62f
    private val secondRatio = 0.62f
    private val bottomRatio = 0.715f
    private val bitmap: Bitmap? = BitmapFactory.decodeResource(resources, R.drawable.ad_reward_async_happy_double_early)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val topSrcRect = Rect()
    private val topDstRect = Rect()
    private val middleSrcRect = Rect()
    private val middleDstRect = Rect()
    private val bottomSrcRect = Rect()
    private val bottomDstRect = Rect()

    // Three-slice drawing: the top slice keeps its aspect at the top, the bottom slice is pinned
    // to the bottom edge, and the middle slice is stretched over the gap between them.
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = bitmap ?: return
        if (width <= 0 || height <= 0 || bitmap.width <= 0 || bitmap.height <= 0) return
        // Each edge is clamped to at least one pixel past the previous one, so every source slice
        // is non-empty. For example, a 500x1000 bitmap gives edges at 490, 620, 621 (not 620) and
        // 715.
        val topSrcY = (bitmap.height * topRatio).roundToInt().coerceIn(1, bitmap.height - 2)
        val middleSrcBottom = (bitmap.height * firstRatio).roundToInt().coerceIn(topSrcY + 1, bitmap.height - 1)
        val bottomSrcTop = (bitmap.height * secondRatio).roundToInt().coerceIn(middleSrcBottom + 1, bitmap.height - 1)
        val bottomSrcY = (bitmap.height * bottomRatio).roundToInt().coerceIn(bottomSrcTop + 1, bitmap.height)
        // Drawn heights scale by view width over bitmap width. A 1000x2000 view gives 980 for the
        // top slice and 188 for the bottom slice, with the bottom slice starting at 1812.
        val topDrawH = (width.toFloat() * topSrcY / bitmap.width).roundToInt().coerceIn(1, height)
        val bottomDrawH = (width.toFloat() * (bottomSrcY - bottomSrcTop) / bitmap.width).roundToInt().coerceIn(0, (height - topDrawH).coerceAtLeast(0))
        val bottomTop = (height - bottomDrawH).coerceAtLeast(topDrawH)
        if (bottomTop > topDrawH) {
            middleSrcRect.set(0, topSrcY, bitmap.width, middleSrcBottom)
            // The band reaches one pixel into each neighbour and is painted first, so the end
            // slices cover its edges at the seams.
            middleDstRect.set(0, (topDrawH - 1).coerceAtLeast(0), width, (bottomTop + 1).coerceAtMost(height))
            canvas.drawBitmap(bitmap, middleSrcRect, middleDstRect, paint)
        }
        topSrcRect.set(0, 0, bitmap.width, topSrcY)
        topDstRect.set(0, 0, width, topDrawH)
        canvas.drawBitmap(bitmap, topSrcRect, topDstRect, paint)
        if (bottomDrawH <= 0) return
        bottomSrcRect.set(0, bottomSrcTop, bitmap.width, bottomSrcY)
        bottomDstRect.set(0, height - bottomDrawH, width, height)
        canvas.drawBitmap(bitmap, bottomSrcRect, bottomDstRect, paint)
    }
}
