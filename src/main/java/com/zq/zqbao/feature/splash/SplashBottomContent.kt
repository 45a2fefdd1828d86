/*
 * Places the brand row and progress bar inside the parent box by offsets from its top, so both
 * keep their design positions as the screen's size changes.
 */
package com.zq.zqbao.feature.splash

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.AppFonts

/** 带原生应用图标的开屏品牌 logo + 进度条，切图以 375×812 为基准等比缩放 */
@Composable
internal fun BoxWithConstraintsScope.SplashBottomContent(
    progress: Float,
    appIcon: Drawable
) {
    // Width and height scale separately: a 750dp by 1624dp box gives both ratios 2, so the row
    // sits 1012dp down and the icon is 86dp.
    val widthRatio = maxWidth.value / 375f
    val heightRatio = maxHeight.value / 812f
    // Vertical offsets, 506 here and 672 for the bar, follow the height ratio, while sizes and
    // gaps follow the width ratio.
    val brandRowTopDp = (506f * heightRatio).dp
    val iconSizeDp = (43f * widthRatio).dp
    val iconCornerDp = (10f * widthRatio).dp
    val iconTextGapDp = (12f * widthRatio).dp
    // Out-of-range progress such as 1.2 or -0.1 becomes 1 or 0 before reaching the bar.
    val clampedProgress = progress.coerceIn(0f, 1f)

    // 品牌 logo 行（图标 + 应用名）
    Row(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .offset(y = brandRowTopDp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The update block sets the icon again on recomposition, so a changed appIcon replaces the
        // one the factory set.
        AndroidView(
            factory = { ctx ->
                ImageView(ctx).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    // A mutated new instance from the constant state keeps view-side state changes
                    // from being shared with other users of appIcon; without a constant state the
                    // original is set.
                    setImageDrawable(appIcon.constantState?.newDrawable()?.mutate() ?: appIcon)
                }
            },
            modifier = Modifier
                .size(iconSizeDp)
                .clip(RoundedCornerShape(iconCornerDp)),
            update = { imageView ->
                imageView.setImageDrawable(appIcon.constantState?.newDrawable()?.mutate() ?: appIcon)
            },
        )
        Spacer(Modifier.width(iconTextGapDp))
        Text(
            text = "夜色免费小说",
            color = Color(0xFF111111),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.fontFamily
        )
    }

    // 进度条
    SplashProgressContent(
        progress = clampedProgress,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .offset(y = (672f * heightRatio).dp)
            .padding(horizontal = (22f * widthRatio).dp)
            .fillMaxWidth()
    )
}
