/*
 * Draws a slider inside a BoxWithConstraints with a text bubble that uses maxWidth to sit above
 * the thumb. The bubble's colors dim when the slider is disabled.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.SliderColors
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip

internal class ReaderBubbleSliderContent(
    private val fraction: Float,
    private val enabled: Boolean,
    private val activeColor: Color,
    private val inactiveColor: Color,
    private val text: String,
    private val onValueChange: (Float) -> Unit,
    private val onValueChangeFinished: () -> Unit,
    private val colors: SliderColors,
) {
    /**
     * fraction is passed as the Slider value with the default 0..1 range. For example, a maxWidth
     * of 300dp and a fraction of 0.5 give (300 - 52) * 0.5 = 124dp, leaving 124dp on each side of
     * the bubble.
     */
    @Composable
    fun BoxWithConstraintsScope.Content() {
        // The 52dp bubble follows the slider thumb across the available width.
        val offset = (maxWidth - 52.dp) * fraction
        // This colors only the bubble text, since the Slider takes its own colors. When disabled,
        // the text uses inactiveColor at 55% alpha.
        val thumbColor = if (enabled) activeColor else inactiveColor.copy(alpha = 0.55f)
        // Offset comes before width and clip, so the whole rounded background moves with the text.
        // The background alpha drops from 0.15 to 0.1 when disabled.
        Text(
            text = text,
            modifier = Modifier.offset(offset, 0.dp).width(52.dp).clip(RoundedCornerShape(12.dp))
                .background(activeColor.copy(alpha = if (enabled) 0.15f else 0.1f))
                .padding(horizontal = 0.dp, vertical = 4.dp),
            color = thumbColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // Aligned to the bottom, the 36dp slider sits under the bubble, which keeps the box's
        // default top-start alignment.
        Slider(
            value = fraction,
            onValueChange = onValueChange,
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(36.dp),
            enabled = enabled,
            onValueChangeFinished = onValueChangeFinished,
            colors = colors,
        )
    }
}
