/*
 * Paints a prize wheel onto the native canvas behind a Compose `DrawScope`, drawing layer over
 * layer so later steps cover earlier ones. Every size comes from the draw width: the centre is
 * half the width and half the height, and every radius is a fraction of `cx`. The sector count and
 * angles are worked out once at the top. The same angles then drive the sectors, the divider lines
 * and the per-item text and icons. The six bitmaps and the context are supplied from outside. Only
 * the choice of bitmap depends on each prize's fields.
 */
package com.zq.zqbao.feature.fuli

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import com.zq.zqbao.R

/**
 * Draws the prize wheel: gradient rings, alternating sectors, divider lines, hub,
 * and each prize's name and icon.
 */
class WheelDrawer(
    private val items: List<LuckyPrize>,
    private val iconA: Bitmap,
    private val iconB: Bitmap,
    private val iconC: Bitmap,
    private val iconD: Bitmap,
    private val iconE: Bitmap,
    private val iconF: Bitmap,
    private val context: Context
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val w = drawScope.size.width
        val h = drawScope.size.height
        val cx = w / 2f
        val cy = h / 2f
        // An empty list still yields an 8-sector wheel with no text or icons, because that part is
        // skipped further down.
        val n = if (items.isNotEmpty()) items.size else 8
        // Example: 6 items give 60° per sector.
        val sweep = 360f / n
        
        // 获取原生 Canvas
        val canvas = drawScope.drawContext.canvas.nativeCanvas
        
        // 1) 背景渐变 - 金色外圈
        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bgPaint.style = Paint.Style.FILL
        // The gradient radius is `cx`, so the first colour stays solid out to 88% of the radius
        // and then shades to the rim.
        bgPaint.shader = RadialGradient(
            cx, cy, cx,
            intArrayOf(
                android.graphics.Color.parseColor("#F5D090"),
                android.graphics.Color.parseColor("#E8B960"),
                android.graphics.Color.parseColor("#D4A04A")
            ),
            floatArrayOf(0.88f, 0.94f, 1f),
            Shader.TileMode.CLAMP
        )
        canvas.drawCircle(cx, cy, cx, bgPaint)
        
        // 2) 圆盘内渐变
        val innerR = cx * 0.94f
        val discPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        discPaint.style = Paint.Style.FILL
        discPaint.shader = RadialGradient(
            cx, cy, innerR,
            intArrayOf(
                android.graphics.Color.parseColor("#FFF0F0"),
                android.graphics.Color.parseColor("#F8B4B4"),
                android.graphics.Color.parseColor("#EE8A8A")
            ),
            floatArrayOf(0.85f, 0.95f, 1f),
            Shader.TileMode.CLAMP
        )
        canvas.drawCircle(cx, cy, innerR, discPaint)
        
        // 3) 扇区背景
        val sliceRadius = cx * 0.86f
        // Square bounds of radius `sliceRadius`, used by `drawArc` so each wedge is a pie slice
        // from the centre.
        val rect = RectF(
            cx - sliceRadius, cy - sliceRadius,
            cx + sliceRadius, cy + sliceRadius
        )

        val c1 = android.graphics.Color.parseColor("#FFFFFF")  // 白色
        val c2 = android.graphics.Color.parseColor("#FFF0F0")  // 轻粉

        val bgPaint2 = Paint(Paint.ANTI_ALIAS_FLAG)
        bgPaint2.style = Paint.Style.FILL

        // Starting at -90° puts sector 0's leading edge at 12 o'clock, because canvas angles run
        // clockwise from 3 o'clock.
        for (i in 0 until n) {
            val startDeg = -90f + i * sweep
            bgPaint2.color = if (i % 2 == 0) c1 else c2
            canvas.drawArc(rect, startDeg, sweep, true, bgPaint2)
        }
        
        // 4) 扇区分隔线
        val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        linePaint.style = Paint.Style.STROKE
        linePaint.color = android.graphics.Color.parseColor("#F8D8D8")
        // Example: a width of 400 px gives a 0.8 px stroke.
        linePaint.strokeWidth = w * 0.002f
        
        // The lines sit on the same start angles as the sectors, so each one marks a sector
        // boundary.
        for (i in 0 until n) {
            val deg = -90f + i * sweep
            val rad = Math.toRadians(deg.toDouble())
            val x2 = cx + kotlin.math.cos(rad).toFloat() * sliceRadius
            val y2 = cy + kotlin.math.sin(rad).toFloat() * sliceRadius
            canvas.drawLine(cx, cy, x2, y2, linePaint)
        }
        
        // 5) 中心圆盖
        val hubR = cx * 0.28f
        val hubPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        hubPaint.style = Paint.Style.FILL
        hubPaint.shader = RadialGradient(
            cx, cy, hubR,
            intArrayOf(
                android.graphics.Color.parseColor("#FFE0D0"),
                android.graphics.Color.parseColor("#F8A0A0")
            ),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        // Drawn after the dividers, so the hub hides their inner ends.
        canvas.drawCircle(cx, cy, hubR, hubPaint)
        
        if (items.isNotEmpty()) {
            // 6) 文字
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            textPaint.color = android.graphics.Color.parseColor("#C0392B")
            textPaint.textSize = w * 0.044f
            
            // 加载字体
            val typeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.rounded)
                ?: android.graphics.Typeface.DEFAULT
            // The font is resolved on every draw call, and `Typeface.DEFAULT` is used when the
            // lookup returns null.
            textPaint.typeface = android.graphics.Typeface.create(typeface, android.graphics.Typeface.BOLD)
            textPaint.textAlign = Paint.Align.CENTER
            
            // Example: w=400 gives cx=200, sliceRadius=172, text at 134.16 px, icons at 89.44 px,
            // and icon sizes of 30 and 60 px.
            val textRadiusOffset = sliceRadius * 0.78f
            val iconRadiusOffset = sliceRadius * 0.52f
            val iconSizePx = (w * 0.075f).toInt()
            val bigIconSizePx = (w * 0.15f).toInt()
            
            for (i in 0 until n) {
                // This is the sector's mid-angle. Example: with n=6 and i=0 it is 30 + (0 - 90) =
                // -60°.
                val centerDeg = sweep / 2f + (i * sweep - 90f)
                val rad = Math.toRadians(centerDeg.toDouble())
                val cosV = kotlin.math.cos(rad).toFloat()
                val sinV = kotlin.math.sin(rad).toFloat()
                
                // 绘制文字（垂直）
                val tx = cx + cosV * textRadiusOffset
                val ty = cy + sinV * textRadiusOffset
                
                canvas.save()
                canvas.translate(tx, ty)
                // Rotating by the mid-angle plus 90° lays the text across the radius with its top
                // toward the rim. The top sector gets a rotation of 0.
                canvas.rotate(centerDeg + 90f)
                
                val item = items.getOrNull(i)
                val text = item?.name ?: ""
                
                // 垂直居中
                val fontMetrics = textPaint.fontMetrics
                // The ascent is negative and the descent positive, so this shift centres the
                // glyphs vertically on (tx, ty).
                val offsetY = -(fontMetrics.ascent + fontMetrics.descent) / 2f
                
                canvas.drawText(text, 0f, offsetY, textPaint)
                canvas.restore()
                
                // 绘制图标
                val c = item
                // A bitmap is picked by one of four known `localIconRes` values. Otherwise
                // `rewardType` 1 or 2 picks one. Anything else draws no icon.
                val bmp = when (c?.localIconRes) {
                    R.drawable.level_icon_1 -> iconA
                    R.drawable.level_icon_2 -> iconB
                    R.drawable.level_icon_3 -> iconC
                    R.drawable.big_icon_1 -> iconD
                    else -> {
                        if (c?.rewardType == 1) iconE
                        else if (c?.rewardType == 2) iconF
                        else null
                    }
                }
                
                if (bmp != null) {
                    // Any non-null `localIconRes` gives the large size, even when the bitmap was
                    // chosen through `rewardType`.
                    val targetSize = if (c?.localIconRes != null) bigIconSizePx else iconSizePx
                    val ixPx = cx + cosV * iconRadiusOffset
                    val iyPx = cy + sinV * iconRadiusOffset
                    // The rectangle is centred on the origin, so after the translate the icon is
                    // centred on its point.
                    val dstRect = RectF(
                        -targetSize / 2f, -targetSize / 2f,
                        targetSize / 2f, targetSize / 2f
                    )
                    
                    canvas.save()
                    canvas.translate(ixPx, iyPx)
                    canvas.rotate(centerDeg + 90f)
                    // A null source rectangle scales the whole bitmap into `dstRect`.
                    canvas.drawBitmap(bmp, null, dstRect, null)
                    canvas.restore()
                }
            }
        }
    }
}
