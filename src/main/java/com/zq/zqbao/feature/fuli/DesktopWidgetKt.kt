/*
 * Draws an app widget's whole face into one bitmap and hands it to the launcher through
 * RemoteViews. buildRemoteViews loads the stored JSON config and picks a canvas size, a receiver
 * class and a drawing routine from widgetLayoutType. It paints a background first;
 * drawWidgetBackground reports whether an image was used, and the layout routines then skip their
 * own decorations. renderWidgetBitmap fits that base bitmap to the launcher's reported shape. The
 * helpers share files under filesDir/desktop_widget and one Paint, resetting its shader, style,
 * typeface and color before drawing. syncProviderStates and requestPinWidget turn the matching
 * provider components on or off and ask the launcher to pin one.
 */
@file:JvmName("DesktopWidgetKt")

package com.zq.zqbao.feature.fuli

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.res.ResourcesCompat

import com.google.gson.Gson
import com.zq.zqbao.R
import com.zq.zqbao.data.remote.model.DesktopWidgetConfigResponse
import app.settings.AppPreferences

import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.runBlocking

/**
 * Builds the whole widget view. All bitmap drawing runs inside runCatching, so any exception
 * leaves the static default resources visible instead of failing the update. Titles and the icon
 * are also set on their own views in the layout, independent of what was drawn into the bitmap.
 */
internal fun buildRemoteViews(
    context: Context,
    isPreview: Boolean = false,
    appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
): RemoteViews {
    // Null when no JSON is stored, when it fails to parse or when the parsed config is not usable;
    // every later step treats null as the default layout.
    val config = loadUsableConfig(context)
    val layoutResId = R.layout.widget_caipu_remote
    // Null or unknown layout types map to the red packet provider, so the click broadcast still
    // has a receiver.
    val providerClass = providerClassForLayout(config?.widgetLayoutType)
    val clickIntent = Intent(context, providerClass).apply {
        action = "com.zq.zqbao.feature.fuli.action.WIDGET_CLICK"
        // The target type is trimmed and lowercased and missing values become empty strings, so
        // both extras are always present on the broadcast.
        putExtra("desktop_widget_target_type", config?.targetType?.trim()?.lowercase().orEmpty())
        putExtra("desktop_widget_target_value", config?.targetValue?.trim().orEmpty())
    }
    // Request code 1 with FLAG_UPDATE_CURRENT means widgets of the same provider class share one
    // PendingIntent, and each rebuild replaces its extras with the latest target.
    val pendingIntent = PendingIntent.getBroadcast(
        context,
        1,
        clickIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val views = RemoteViews(context.packageName, layoutResId)
    // Color 0 is fully transparent, so the transparent corners left by the rounded clip in
    // renderWidgetBitmap show the home screen through the root.
    views.setInt(R.id.widget_root, "setBackgroundColor", 0)
    // A failed render falls back to the static background resource below.
    val widgetBitmap = runCatching {
        // The drama layout draws on a wide 720x336 canvas; every other type, including a null
        // config, uses a 480x480 square.
        val size = if (config?.widgetLayoutType == "drama_recommend_4x2") {
            720 to 336
        } else {
            480 to 480
        }
        val totalBitmap = Bitmap.createBitmap(size.first, size.second, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(totalBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // True when a design image or a cached background was drawn; the layout routines then
        // leave out their own panels, circles, seal and coin.
        val drawSystemLayout =
            drawWidgetBackground(size.first, size.second, context, canvas, paint, config, isPreview)
        // Matching a string literal implies config is non-null, which lets the three named
        // branches pass it as non-null; a null config or unknown type falls to the plain overlay.
        when (config?.widgetLayoutType) {
            "sign_reward_2x2" ->
                drawRewardLayout(context, canvas, size.first, size.second, config, paint, isSign = true, drawSystemLayout = drawSystemLayout)
            "drama_recommend_4x2" ->
                drawDramaLayout(size.first, size.second, context, canvas, paint, config, drawSystemLayout)
            "reward_red_packet_2x2" ->
                drawRewardLayout(context, canvas, size.first, size.second, config, paint, isSign = false, drawSystemLayout = drawSystemLayout)
            else -> drawFallbackOverlay(context, canvas, size.first, size.second, config, paint)
        }
        // renderWidgetBitmap recycles totalBitmap, so the base bitmap must not be touched after
        // this call.
        renderWidgetBitmap(context, totalBitmap, config, appWidgetId, isPreview)
    }.getOrNull()
    if (widgetBitmap != null) {
        // The composed image already contains the background, so both static background views are
        // hidden.
        views.setImageViewBitmap(R.id.widget_bg_image, widgetBitmap)
        views.setViewVisibility(R.id.widget_background, View.GONE)
        views.setViewVisibility(R.id.widget_fallback_bg, View.GONE)
    } else {
        views.setImageViewResource(R.id.widget_bg_image, R.drawable.bg_desktop_widget_default)
        views.setViewVisibility(R.id.widget_background, View.VISIBLE)
        views.setViewVisibility(R.id.widget_fallback_bg, View.VISIBLE)
    }
    // Precedence: non-blank dynamic title, then non-blank configured title, then the string
    // resource. The subtitle below follows the same order.
    val widgetTitle = config?.dynamicTitle?.takeIf { it.isNotBlank() }
        ?: config?.widgetTitle?.takeIf { it.isNotBlank() }
        ?: context.getString(R.string.desktop_widget_title)
    views.setTextViewText(R.id.widget_title, widgetTitle)
    // A missing or unparseable color string keeps white rather than throwing.
    views.setTextColor(R.id.widget_title, parseColorOrDefault(Color.WHITE, config?.widgetTitleColor))
    val widgetSubtitle = config?.dynamicSubtitle?.takeIf { it.isNotBlank() }
        ?: config?.widgetSubtitle?.takeIf { it.isNotBlank() }
        ?: context.getString(R.string.desktop_widget_subtitle)
    views.setTextViewText(R.id.widget_subtitle, widgetSubtitle)
    views.setTextColor(
        R.id.widget_subtitle,
        parseColorOrDefault(Color.parseColor("#F7FFFFFF"), config?.widgetSubtitleColor)
    )
    // The icon is decoded on every build; decodeFile yields null for an unreadable file, which
    // leads to the default drawable.
    val iconFile = File(context.filesDir, "desktop_widget/widget_icon.png")
    val icon = if (iconFile.exists()) BitmapFactory.decodeFile(iconFile.absolutePath) else null
    if (icon != null) {
        // Center-crops the icon to a square. A 300x200 icon gives side 200 and a source rect of
        // (50, 0, 250, 200); the corner radius is then 22% of 200, or 44 px.
        val side = min(icon.width, icon.height).coerceAtLeast(1)
        val srcRect = Rect(
            (icon.width - side) / 2,
            (icon.height - side) / 2,
            (icon.width + side) / 2,
            (icon.height + side) / 2
        )
        val rounded = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val rc = Canvas(rounded)
        val rp = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val rr = RectF(0f, 0f, side.toFloat(), side.toFloat())
        val path = Path().apply { addRoundRect(rr, side * 0.22f, side * 0.22f, Path.Direction.CW) }
        rc.save(); rc.clipPath(path); rc.drawBitmap(icon, srcRect, rr, rp); rc.restore()
        views.setImageViewBitmap(R.id.widget_icon, rounded)
    } else {
        views.setImageViewResource(R.id.widget_icon, R.drawable.ic_widget_default)
    }
    views.setOnClickPendingIntent(R.id.widget_root, pendingIntent)
    return views
}

/**
 * Fits sourceBitmap inside an output bitmap shaped like the launcher cell, keeping its aspect
 * ratio, centering it and clipping it to corners of 8% of its shorter drawn side. The source is
 * recycled here, so ownership passes to this function.
 */
internal fun renderWidgetBitmap(
    context: Context,
    sourceBitmap: Bitmap,
    config: DesktopWidgetConfigResponse?,
    appWidgetId: Int,
    isPreview: Boolean
): Bitmap {
    val baseWidth = if (config?.widgetLayoutType == "drama_recommend_4x2") 720 else 480
    val baseHeight = if (config?.widgetLayoutType == "drama_recommend_4x2") 336 else 480
    val outputWidth: Int
    val outputHeight: Int

    // Previews and invalid ids have no launcher options to read, so the base canvas size is kept.
    if (isPreview || appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
        outputWidth = baseWidth
        outputHeight = baseHeight
    } else {
        // Match the output aspect ratio to the size the launcher reports for this widget.
        val options = runCatching {
            AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId)
        }.getOrNull()
        val dynamicWidth = options?.let {
            // Takes the larger of the reported minimum and maximum width; a missing key reads as
            // 0, which leads to the base size branch below.
            max(it.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH), it.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH))
        } ?: 0
        val dynamicHeight = options?.let {
            max(it.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT), it.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT))
        } ?: 0

        if (dynamicWidth > 0 && dynamicHeight > 0) {
            // The ratio is clamped to 0.55–2.8. For the square layout, a 320x160 cell gives ratio
            // 2.0, so width 480*2 = 960, clamped to 760, with height 480.
            val ratio = (dynamicWidth.toFloat() / dynamicHeight.toFloat()).coerceIn(0.55f, 2.8f)
            if (config?.widgetLayoutType == "drama_recommend_4x2") {
                // The drama width never drops below 720: a 2.0 ratio gives 672, raised to 720; a
                // 400x120 cell gives 3.33, clamped to 2.8, so 940, cut to 900.
                outputWidth = (baseHeight * ratio).toInt().coerceIn(baseWidth, 900)
                outputHeight = baseHeight
            } else if (ratio < 1f) {
                outputWidth = baseWidth
                outputHeight = (baseWidth / ratio).toInt().coerceIn(baseHeight, 760)
            } else {
                outputWidth = (baseHeight * ratio).toInt().coerceIn(baseWidth, 760)
                outputHeight = baseHeight
            }
        } else {
            outputWidth = baseWidth
            outputHeight = baseHeight
        }
    }

    val finalBitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(finalBitmap)
    canvas.drawColor(Color.TRANSPARENT)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    val imageWidth = sourceBitmap.width.toFloat()
    val imageHeight = sourceBitmap.height.toFloat()
    // Fit-inside scaling: a 480x480 source in a 760x480 output scales by min(1.58, 1.0) = 1, lands
    // at left 140 and leaves transparent bars on both sides, with a corner radius of 38.4.
    val scale = min(outputWidth / imageWidth, outputHeight / imageHeight)
    val drawWidth = imageWidth * scale
    val drawHeight = imageHeight * scale
    val left = (outputWidth - drawWidth) / 2f
    val top = (outputHeight - drawHeight) / 2f
    val destRect = RectF(left, top, left + drawWidth, top + drawHeight)
    val cornerRadius = minOf(destRect.width(), destRect.height()) * 0.08f
    val path = Path().apply {
        addRoundRect(destRect, cornerRadius, cornerRadius, Path.Direction.CW)
    }
    canvas.save()
    canvas.clipPath(path)
    canvas.drawBitmap(sourceBitmap, null, destRect, paint)
    canvas.restore()
    // The caller's bitmap is freed here; only finalBitmap is valid after return.
    sourceBitmap.recycle()
    return finalBitmap
}

/**
 * Draws the cached icon, or else the default drawable, into a size x size square at (x, y) with
 * corners of 22% of size. It clears the shared paint's shader and style first and recycles every
 * bitmap it decodes or creates.
 */
internal fun drawWidgetIcon(context: Context, canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) {
    val iconFile = File(context.filesDir, "desktop_widget/widget_icon.png").takeIf { it.exists() }
    val icon = iconFile?.let { BitmapFactory.decodeFile(it.absolutePath) }
    paint.shader = null
    paint.style = Paint.Style.FILL
    val rr = RectF(x, y, x + size, y + size)
    val radius = size * 0.22f

    if (icon != null) {
        val path = Path().apply { addRoundRect(rr, radius, radius, Path.Direction.CW) }
        canvas.save(); canvas.clipPath(path); canvas.drawBitmap(icon, null, rr, paint); canvas.restore()
        icon.recycle()
        return
    }

    // For a BitmapDrawable its bitmap is copied so that the recycle below frees only the copy, not
    // the bitmap held by the drawable. Other drawables, such as vectors, are rasterized at the
    // target size, kept at least 1 px because createBitmap rejects zero.
    val fallbackSize = size.toInt()
    val drawable = context.getDrawable(R.drawable.ic_widget_default)
    val fallbackBitmap = when {
        drawable == null -> null
        drawable is BitmapDrawable && drawable.bitmap != null -> drawable.bitmap.copy(Bitmap.Config.ARGB_8888, false)
        else -> {
            val bitmap = Bitmap.createBitmap(fallbackSize.coerceAtLeast(1), fallbackSize.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val drawCanvas = Canvas(bitmap)
            drawable.setBounds(0, 0, fallbackSize.coerceAtLeast(1), fallbackSize.coerceAtLeast(1))
            drawable.draw(drawCanvas)
            bitmap
        }
    }

    if (fallbackBitmap != null) {
        val path = Path().apply { addRoundRect(rr, radius, radius, Path.Direction.CW) }
        canvas.save(); canvas.clipPath(path); canvas.drawBitmap(fallbackBitmap, null, rr, paint); canvas.restore()
        fallbackBitmap.recycle()
    }
}

/**
 * Scales the bitmap to cover width x height, centers it and shifts it by dx, dy. A 200x300 bitmap
 * into 160x200 scales by max(0.8, 0.667) = 0.8, giving 160x240 with top -20. Anything outside the
 * target overflows, so callers clip first when that matters.
 */
internal fun drawBitmapCenterCrop(
    canvas: Canvas,
    bitmap: Bitmap,
    width: Int,
    height: Int,
    paint: Paint,
    dx: Float = 0f,
    dy: Float = 0f
) {
    val scale = max(width / bitmap.width.toFloat(), height / bitmap.height.toFloat())
    val scaledWidth = bitmap.width * scale
    val scaledHeight = bitmap.height * scale
    val left = (width - scaledWidth) / 2f + dx
    val top = (height - scaledHeight) / 2f + dy
    val destRect = RectF(left, top, left + scaledWidth, top + scaledHeight)
    canvas.drawBitmap(bitmap, null, destRect, paint)
}

/**
 * Generic look for null or unknown layouts: a dark scrim, an 84 px icon vertically centered at x
 * 40, and title and subtitle from x 148 with a 34 px right margin, so a 480 canvas leaves 298 px
 * for text.
 */
internal fun drawFallbackOverlay(context: Context, canvas: Canvas, width: Int, height: Int, config: DesktopWidgetConfigResponse?, paint: Paint) {
    paint.shader = null
    paint.color = Color.parseColor("#66000000")
    canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

    val iconSize = 84f
    drawWidgetIcon(context, canvas, 40f, height / 2f - iconSize / 2f, iconSize, paint)

    val textLeft = 148f
    val maxTextWidth = width - textLeft - 34f
    val title = config?.dynamicTitle?.takeIf { it.isNotBlank() }
        ?: config?.widgetTitle?.takeIf { it.isNotBlank() }
        ?: context.getString(R.string.desktop_widget_title)
    val subtitle = config?.dynamicSubtitle?.takeIf { it.isNotBlank() }
        ?: config?.widgetSubtitle?.takeIf { it.isNotBlank() }
        ?: context.getString(R.string.desktop_widget_subtitle)

    paint.shader = null
    // Uses the app's bundled font in bold, or the default typeface if it cannot be loaded; the
    // subtitle below uses the regular weight.
    paint.typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.font) ?: Typeface.DEFAULT, Typeface.BOLD)
    paint.textSize = 40f
    paint.color = parseColorOrDefault(Color.WHITE, config?.widgetTitleColor)
    drawEllipsizedText(canvas, title, textLeft, height / 2f - 6f, maxTextWidth, paint)

    paint.typeface = ResourcesCompat.getFont(context, R.font.font) ?: Typeface.DEFAULT
    paint.textSize = 27f
    paint.color = parseColorOrDefault(Color.parseColor("#F7FFFFFF"), config?.widgetSubtitleColor)
    drawEllipsizedText(canvas, subtitle, textLeft, height / 2f + 42f, maxTextWidth, paint)
}

/**
 * Draws a header row with the icon and title, then always four equal cards, whether the config has
 * fewer or more items. On the 720x336 canvas each card is (720 - 60 - 36) / 4 = 156 px wide and
 * 336 - 92 - 34 = 210 px tall. Cards without an item get gradient art and a default title.
 */
internal fun drawDramaLayout(
    width: Int,
    height: Int,
    context: Context,
    canvas: Canvas,
    paint: Paint,
    config: DesktopWidgetConfigResponse,
    drawSystemLayout: Boolean
) {
    paint.style = Paint.Style.FILL
    paint.shader = null

    // The translucent panel is drawn only over the plain gradient background, not over a design or
    // cached image.
    if (!drawSystemLayout) {
        paint.color = Color.parseColor("#33FFFFFF")
        val panel = RectF(14f, 14f, width - 14f, height - 14f)
        canvas.drawRoundRect(panel, 32f, 32f, paint)
    }
    drawWidgetIcon(context, canvas, 26f, 24f, 48f, paint)

    // Header precedence: non-blank header title, then widget title, then a built-in default
    // string.
    val headerTitle = config.widgetHeaderTitle
        .takeIf { it.isNotBlank() }
        ?: config.widgetTitle.takeIf { it.isNotBlank() }
        ?: "刷短剧赚钱·热门短剧推荐"
    paint.typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.font) ?: Typeface.DEFAULT, Typeface.BOLD)
    paint.textSize = 26f
    paint.color = parseColorOrDefault(Color.parseColor("#FF2A1600"), config.widgetTitleColor)
    drawEllipsizedText(canvas, headerTitle, 84f, 54f, width - 112f, paint)

    val items = config.widgetItems.take(4)
    val itemCount = 4
    val contentLeft = 30f
    val itemGap = 12f
    val itemTop = 92f
    val itemWidth = (width - contentLeft * 2f - itemGap * (itemCount - 1)) / itemCount
    val itemHeight = height - itemTop - 34f
    for (index in 0 until itemCount) {
        val left = contentLeft + index * (itemWidth + itemGap)
        val item = items.getOrNull(index)
        val rect = RectF(left, itemTop, left + itemWidth, itemTop + itemHeight)
        paint.shader = null
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#1F000000")
        // A translucent copy offset 5 px down acts as the card's shadow before the white card is
        // drawn.
        canvas.drawRoundRect(RectF(rect.left, rect.top + 5f, rect.right, rect.bottom + 5f), 20f, 20f, paint)
        paint.color = Color.WHITE
        canvas.drawRoundRect(rect, 20f, 20f, paint)

        val artRect = RectF(rect.left, rect.top, rect.right, rect.bottom)
        // A cover file is used only when the item exists, has a non-blank coverUrl and
        // item_cover_<index>.jpg is present; the index ties each file to a card position.
        val coverFile = File(context.filesDir, "desktop_widget/item_cover_$index.jpg").takeIf { !item?.coverUrl.isNullOrBlank() && it.exists() }
        val coverBitmap = coverFile?.let { BitmapFactory.decodeFile(it.absolutePath) }
        if (coverBitmap != null) {
            canvas.save()
            val coverPath = Path().apply { addRoundRect(artRect, 20f, 20f, Path.Direction.CW) }
            canvas.clipPath(coverPath)
            // The card's left and top are passed as dx, dy, so the crop lands inside the card; the
            // rounded clip set above trims the overflow.
            drawBitmapCenterCrop(canvas, coverBitmap, artRect.width().toInt(), artRect.height().toInt(), paint, artRect.left, artRect.top)
            canvas.restore()
            coverBitmap.recycle()
        } else {
            paint.shader = LinearGradient(
                artRect.left, artRect.top, artRect.right, artRect.bottom,
                Color.parseColor("#FFFFD46B"), Color.parseColor("#FFFF6A3B"), Shader.TileMode.CLAMP
            )
            canvas.drawRoundRect(artRect, 18f, 18f, paint)
            paint.shader = null
            // Placeholder phone art sits 36 px below the card top, centered with 26% margins on
            // each side; on a 156 px card it is about 75x75 px.
            val phoneRect = RectF(
                rect.left + rect.width() * 0.26f,
                rect.top + 36f,
                rect.right - rect.width() * 0.26f,
                rect.top + 36f + rect.width() * 0.48f
            )
            val phone = BitmapFactory.decodeResource(context.resources, R.drawable.drama_item_phone)
            if (phone != null) {
                canvas.drawBitmap(phone, null, phoneRect, paint)
                phone.recycle()
            }
        }

        val captionBottom = rect.bottom
        // The caption gradient runs from transparent (color 0) to dark over the bottom 74 px; the
        // rounded rect is 82 px tall, so its top 8 px stays fully transparent.
        paint.shader = LinearGradient(
            rect.left, captionBottom - 74f,
            rect.left, captionBottom,
            0,
            Color.parseColor("#D9000000"),
            Shader.TileMode.CLAMP
        )
        canvas.drawRoundRect(RectF(rect.left, captionBottom - 82f, rect.right, rect.bottom), 20f, 20f, paint)
        paint.shader = null
        paint.typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.font) ?: Typeface.DEFAULT, Typeface.BOLD)
        paint.textSize = 21f
        paint.color = Color.WHITE
        // Default titles are picked by card position; the loop bounds keep index within the four
        // entries.
        val title = item?.title?.takeIf { it.isNotBlank() } ?: listOf("热门短剧", "高分推荐", "今日必看", "赚钱短剧")[index]
        drawEllipsizedText(canvas, title, rect.left + 10f, rect.bottom - 18f, rect.width() - 20f, paint)
    }
}

/**
 * Draws the bundled design image for one of the three known layout types. It returns false for any
 * other type or if decoding fails, so the caller can try its next background source.
 */
internal fun drawLayoutDesignImage(
    context: Context,
    canvas: Canvas,
    width: Int,
    height: Int,
    layoutType: String,
    paint: Paint
): Boolean {
    val resId = when (layoutType) {
        "reward_red_packet_2x2" -> R.drawable.widget_red_packet_design
        "sign_reward_2x2" -> R.drawable.widget_sign_reward_design
        "drama_recommend_4x2" -> R.drawable.widget_drama_recommend_design
        else -> null
    } ?: return false
    val bitmap = BitmapFactory.decodeResource(context.resources, resId) ?: return false
    drawBitmapCenterCrop(canvas, bitmap, width, height, paint)
    bitmap.recycle()
    return true
}

/**
 * Shared by the sign and red packet layouts; isSign picks the default header text and the coin
 * image. All coordinates are fixed pixels placed for the 480x480 canvas these two layouts use.
 */
internal fun drawRewardLayout(
    context: Context,
    canvas: Canvas,
    width: Int,
    height: Int,
    config: DesktopWidgetConfigResponse,
    paint: Paint,
    isSign: Boolean,
    drawSystemLayout: Boolean
) {
    paint.style = Paint.Style.FILL
    paint.shader = null

    if (!drawSystemLayout) {
        paint.color = Color.parseColor("#24FFFFFF")
        canvas.drawCircle(width - 112f, 260f, 138f, paint)
        paint.color = Color.parseColor("#1AFFFFFF")
        canvas.drawCircle(width - 72f, 356f, 76f, paint)
        paint.shader = LinearGradient(
            width - 286f,
            100f,
            width - 70f,
            326f,
            Color.parseColor("#FFFFF6DC"),
            Color.parseColor("#99FFFFFF"),
            Shader.TileMode.CLAMP
        )
        canvas.drawCircle(width - 150f, 230f, 116f, paint)
        paint.shader = null
    }

    val headerTitle = config.widgetHeaderTitle
        .takeIf { it.isNotBlank() }
        ?: config.widgetTitle.takeIf { it.isNotBlank() }
        ?: if (isSign) "签到奖励" else "红包奖励"
    // The dynamic subtitle only applies to configs requested for the desktop widget.
    val subTitle = config.dynamicSubtitle?.takeIf { it.isNotBlank() && config.requestSource == "desktop_widget" }
        ?: config.widgetSubtitle.takeIf { it.isNotBlank() }
        ?: "点击立得"
    // The reward amount defaults to a fixed string when the config leaves it blank.
    val rewardText = config.widgetRewardText.takeIf { it.isNotBlank() } ?: "+10000"

    val iconSize = 76f
    // The icon sits in the top-right corner, 106 px from the right edge, which is why the header
    // text width below is width - 152.
    drawWidgetIcon(context, canvas, width - 106f, 30f, iconSize, paint)

    if (!drawSystemLayout) {
        val seal = BitmapFactory.decodeResource(context.resources, R.drawable.reward_seal)
        if (seal != null) {
            val sealRect = RectF(22f, height - 118f, 104f, height - 36f)
            canvas.drawBitmap(seal, null, sealRect, paint)
            seal.recycle()
        }
    }

    paint.shader = null
    paint.typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.font) ?: Typeface.DEFAULT, Typeface.BOLD)
    paint.textSize = 40f
    paint.color = parseColorOrDefault(Color.WHITE, config.widgetTitleColor)
    drawEllipsizedText(canvas, headerTitle, 30f, 66f, width - 152f, paint)

    paint.typeface = ResourcesCompat.getFont(context, R.font.font) ?: Typeface.DEFAULT
    paint.textSize = 25f
    paint.color = parseColorOrDefault(Color.parseColor("#FFFFF0CF"), config.widgetSubtitleColor)
    drawEllipsizedText(canvas, subTitle, 30f, 106f, width - 174f, paint)

    if (!drawSystemLayout) {
        val coinRes = if (isSign) R.drawable.reward_coin else R.drawable.reward_coin_gold
        val coin = BitmapFactory.decodeResource(context.resources, coinRes)
        if (coin != null) {
            val coinRect = RectF(width - 234f, 154f, width - 74f, 314f)
            canvas.drawBitmap(coin, null, coinRect, paint)
            coin.recycle()
        }
    }

    paint.typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.font) ?: Typeface.DEFAULT, Typeface.BOLD)
    // Longer reward strings get smaller text: 10 or more characters use 38, 8 to 9 use 46, shorter
    // ones 56; the result is still ellipsized to 214 px.
    paint.textSize = when {
        rewardText.length > 9 -> 38f
        rewardText.length > 7 -> 46f
        else -> 56f
    }
    paint.color = Color.parseColor("#FF4A2B05")
    // Centered at x = width - 156, which is 324 on the 480 canvas, then reset to LEFT because the
    // other helpers draw with this same Paint and place text by its left edge.
    paint.textAlign = Paint.Align.CENTER
    canvas.drawText(ellipsize(rewardText, 214f, paint), width - 156f, 364f, paint)
    paint.textAlign = Paint.Align.LEFT
    paint.style = Paint.Style.FILL
}

/**
 * Shortens text to maxWidth with ellipsize and draws it with x as its left edge and y as its
 * baseline.
 */
internal fun drawEllipsizedText(canvas: Canvas, text: String, x: Float, y: Float, maxWidth: Float, paint: Paint) {
    val normalized = ellipsize(text, maxWidth, paint)
    val bounds = android.graphics.Rect()
    paint.getTextBounds(normalized, 0, normalized.length, bounds)
    canvas.drawText(normalized, x, y, paint)
}

/**
 * Tries sources in order: the bundled design image for known layout types, then the cached
 * background file (a separate one for previews), then the design image lookup again, then a
 * diagonal gradient. Returns true only when an image was drawn.
 */
internal fun drawWidgetBackground(
    width: Int,
    height: Int,
    context: Context,
    canvas: Canvas,
    paint: Paint,
    config: DesktopWidgetConfigResponse?,
    isPreview: Boolean
): Boolean {
    val layoutType = config?.widgetLayoutType.orEmpty()
    if (layoutType == "reward_red_packet_2x2" || layoutType == "sign_reward_2x2" || layoutType == "drama_recommend_4x2") {
        if (drawLayoutDesignImage(context, canvas, width, height, layoutType, paint)) {
            return true
        }
    }
    val cachedName = if (isPreview) {
        "desktop_widget/widget_preview_bg.jpg"
    } else {
        "desktop_widget/widget_bg.jpg"
    }
    val cachedFile = File(context.filesDir, cachedName).takeIf { it.exists() }
    val cachedBitmap = cachedFile?.let { BitmapFactory.decodeFile(it.absolutePath) }
    if (cachedBitmap != null) {
        drawBitmapCenterCrop(canvas, cachedBitmap, width, height, paint)
        cachedBitmap.recycle()
        return true
    }
    if (drawLayoutDesignImage(context, canvas, width, height, layoutType, paint)) {
        return true
    }
    // The gradient's start color can be overridden by widgetBgColor; the end color depends only on
    // the layout type.
    val fallbackStartColor = when (layoutType) {
        "drama_recommend_4x2" -> "#FFFFF3DF"
        else -> "#FFFF8B27"
    }
    val fallbackEndColor = when (layoutType) {
        "reward_red_packet_2x2" -> "#FFFFC94D"
        "sign_reward_2x2" -> "#FFFFD45A"
        "drama_recommend_4x2" -> "#FFFFDDAE"
        else -> "#FFFFF4DF"
    }
    val colorStart = parseColorOrDefault(Color.parseColor(fallbackStartColor), config?.widgetBgColor)
    val colorEnd = Color.parseColor(fallbackEndColor)

    val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        shader = LinearGradient(0f, 0f, width.toFloat(), height.toFloat(), colorStart, colorEnd, Shader.TileMode.CLAMP)
    }
    canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)

    return false
}

/**
 * Drops one character at a time from the end until the prefix plus "..." fits, which costs up to
 * text.length measureText calls. If not even one character fits, it returns "..." alone, even when
 * that is wider than maxWidth.
 */
internal fun ellipsize(text: String, maxWidth: Float, paint: Paint): String {
    if (paint.measureText(text) <= maxWidth) {
        return text
    }
    var end = text.length
    while (end > 0 && paint.measureText(text.substring(0, end) + "...") > maxWidth) {
        end--
    }
    return if (end > 0) text.substring(0, end) + "..." else "..."
}

/**
 * Null and unknown layout types fall back to the red packet provider, matching the default used
 * for click broadcasts.
 */
internal fun providerClassForLayout(layoutType: String?): Class<*> {
    return when (layoutType) {
        "reward_red_packet_2x2" -> CaipuRedPacketAppWidgetProvider::class.java
        "sign_reward_2x2" -> CaipuSignAppWidgetProvider::class.java
        "drama_recommend_4x2" -> CaipuDramaAppWidgetProvider::class.java
        else -> CaipuRedPacketAppWidgetProvider::class.java
    }
}

/**
 * The red packet provider list is always included; the linked set drops duplicates, keeps
 * insertion order, and adds the layout's provider only for a usable config.
 */
internal fun enabledProviders(config: DesktopWidgetConfigResponse?): List<Class<*>> {
    val result = linkedSetOf<Class<*>>()
    result += CaipuAppWidgetProvider.redPacketProviderList
    if (config?.isUsable() == true) {
        result += providerClassForLayout(config.widgetLayoutType)
    }
    return result.toList()
}

/**
 * runBlocking blocks the calling thread until the stored JSON is read. Blank input, a parse
 * exception or a config that fails isUsable all yield null.
 */
internal fun loadUsableConfig(context: Context): DesktopWidgetConfigResponse? {
    val appContext = context.applicationContext
    val settings = AppPreferences(appContext)
    val raw = runBlocking { settings.getDesktopWidgetConfigJson() }
    if (raw.isNullOrBlank()) {
        return null
    }
    val config = runCatching {
        Gson().fromJson(raw, DesktopWidgetConfigResponse::class.java)
    }.getOrNull()
    return config?.takeIf { it.isUsable() }
}

/**
 * Provider states are synced before the version check, so they are updated even on devices that
 * cannot pin. Returns false below Android O, when pinning is unsupported or when the request
 * throws; otherwise returns the launcher's answer. No callback is passed, so success is not
 * confirmed later.
 */
internal fun requestPinWidget(context: Context): Boolean {
    val appContext = context.applicationContext
    val config = loadUsableConfig(appContext)
    syncProviderStates(context, enabledProviders(config), config)
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        return false
    }
    val manager = AppWidgetManager.getInstance(context)
    if (!manager.isRequestPinAppWidgetSupported) {
        return false
    }
    val providerClass = providerClassForLayout(config?.widgetLayoutType)
    // Pins the provider for the configured layout; syncProviderStates above has just enabled it
    // for a usable config, or it is the red packet default.
    val provider = ComponentName(context, providerClass)
    val result = runCatching {
        manager.requestPinAppWidget(provider, null, null)
    }.getOrDefault(false)
    return result
}

/**
 * Trims the value first. Blank input, or a string Color.parseColor rejects by throwing, returns
 * defaultColor; " #FF0000 " parses as red.
 */
internal fun parseColorOrDefault(defaultColor: Int, colorValue: String?): Int {
    val normalizedColor = colorValue?.trim().orEmpty()
    if (normalizedColor.isBlank()) {
        return defaultColor
    }
    return runCatching { Color.parseColor(normalizedColor) }.getOrDefault(defaultColor)
}

/**
 * Sets every known widget provider's component state: enabled providers go on and all others are
 * disabled.
 */
internal fun syncProviderStates(context: Context, enabled: List<Class<*>>, config: DesktopWidgetConfigResponse?) {
    val pm = context.packageManager
    CaipuAppWidgetProvider.allWidgetProviders.forEach { provider ->
        // The red packet provider keeps its manifest default state instead of being forced on.
        val state = if (provider in enabled) {
            if (provider == CaipuRedPacketAppWidgetProvider::class.java) {
                PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            }
        } else {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }
        val component = ComponentName(context, provider)
        // Writes only when the state differs, avoiding needless package changes; DONT_KILL_APP
        // keeps the running process alive.
        if (pm.getComponentEnabledSetting(component) != state) {
            pm.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP)
        }
    }
}

/**
 * A missing config allows the system widget. The display modes "off", "none" and "disabled" turn
 * it off; any other mode defers to systemWidgetEnabled.
 */
internal fun shouldEnableSystemWidget(config: DesktopWidgetConfigResponse?): Boolean {
    if (config == null) {
        return true
    }
    val mode = config.normalizedDisplayMode()
    if (mode == "off" || mode == "none" || mode == "disabled") {
        return false
    }
    return config.systemWidgetEnabled
}
