/*
 * Draws a progress count as two texts in one row: the current value, then "/max", both at 13
 * fuliSp in the app font. For 3 of 10 it shows an orange semibold "3" followed by a grey medium
 * "/10".
 */
package com.zq.zqbao.feature.fuli

import app.theme.AppFonts
import app.ui.text.AppText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * 进度条的数字标签：
 * - currentProgress：橙色数字（#FF6E47）
 * - "/maxProgress"：灰色（#888888）
 */
@Composable
private fun ProgressCountLabel(currentProgress: Int, maxProgress: Int) {
    // Both values are printed as given, with no clamping, so a current value above the maximum,
    // such as 12/10, is shown as it is.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // 当前进度（橙色）
        AppText(
            text = currentProgress.toString(),
            style = TextStyle(
                fontSize = 13.fuliSp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.fontFamily
            ),
            color = Color(0xFFFF6E47L)
        )

        // "/最大进度"（灰色）
        AppText(
            text = "/$maxProgress",
            style = TextStyle(
                fontSize = 13.fuliSp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.fontFamily
            ),
            color = Color(0xFF888888L)
        )
    }
}
