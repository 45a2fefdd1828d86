/*
 * Renders one bordered, rounded chip for every flip mode except Vertical, following the enum's
 * declaration order. The selected mode is drawn with the theme accent for both border and text.
 * Other chips get the theme text color, with the border at 35% alpha. narrow shrinks the width and
 * vertical padding, and compact shrinks the font. Tapping a chip only reports its mode, so the
 * highlight moves only once the caller updates settings.
 */
package com.app.feature.novel

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.support.clipRounded

@Composable
internal fun FlowRowScope.ReaderPageModeChips(
    settings: ReaderSettings2,
    compact: Boolean,
    narrow: Boolean,
    onSelect: (FlipMode) -> Unit
) {
    FlipMode.entries.filter { mode -> mode != FlipMode.Vertical }.forEach { mode ->
        Text(
            text = mode.label,
            modifier = Modifier
                .width(if (narrow) 58.dp else 68.dp)
                .clipRounded(7f)
                .border(
                    1.dp,
                    if (settings.flipMode == mode) settings.theme.accent else settings.theme.text.copy(alpha = 0.35f),
                    RoundedCornerShape(7.dp)
                )
                .clickable { onSelect(mode) }
                .padding(vertical = if (narrow) 4.dp else 6.dp),
            color = if (settings.flipMode == mode) settings.theme.accent else settings.theme.text,
            fontSize = if (compact) 12.sp else 13.sp,
            textAlign = TextAlign.Center
        )
    }
}
