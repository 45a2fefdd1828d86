/*
 * Draws a small white semibold text label meant to sit inside a button's row content.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object ConfirmButtonRowContent {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Setting includeFontPadding to false drops Android's extra font padding above and below
        // the glyphs, so the 12sp text fits tightly in the row.
        Text(
            text = "\u53bb\u786e\u8ba4",
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )
    }
}
