/*
 * Draws one search keyword as a rounded chip: a Box clips to 16dp corners, fills a background
 * color and pads the text, which stays on a single line.
 */
package com.zq.zqbao.feature.caipu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts

@Composable
public fun SearchKeywordChipContent(keyword: String) {
    // Clip comes before background so the fill follows the rounded shape; padding comes last, so
    // the inset sits inside the colored area.
    Box(
        modifier = Modifier.clip(RoundedCornerShape(16.dp)).background(Color(4292664799L)).padding(horizontal = 12.dp, vertical = 5.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Long keywords are cut with an ellipsis rather than wrapping, so every chip stays one
        // line tall.
        Text(
            text = keyword,
            color = Color(4284506984L),
            fontSize = 14.sp,
            fontFamily = AppFonts.fontFamily,
            lineHeight = 20.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
