/*
 * Renders the confirm-button label "去确认" as white 12sp semi-bold text inside a row; the row and
 * its click handling come from the caller.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

private object ConfirmButtonContent {
    @Composable
    fun RowScope.Content() {
        // Font padding is turned off so the small label centres vertically by its glyphs instead
        // of sitting on extra top and bottom padding.
        Text(
            text = "去确认",
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
    }
}
