/*
 * Draws one line of reader control bar text as a full-width tinted strip, with the text in the
 * reader theme's text color.
 */
package com.app.feature.novel

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip

/** 阅读控制栏中的提示文字（主题色叠加背景） */
@Composable
private fun AnimatedVisibilityScope.ReaderTitleLabel(readerTheme: ReaderSettings, accent: Color, label: String) {
    val tc = readerTheme.theme.textColor
    // The order matters: the bottom padding comes first so the 4dp gap stays outside the strip,
    // clip comes before background so the 13% accent tint is rounded, and the last padding sits
    // inside the tint.
    val labelModifier = Modifier
        .fillMaxWidth().padding(bottom = 4.dp).clip(RoundedCornerShape(13.dp))
        .background(accent.copy(alpha = 0.13f))
        .padding(horizontal = 12.dp, vertical = 7.dp)
    Text(text = label, modifier = labelModifier, color = tc, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1)
}
