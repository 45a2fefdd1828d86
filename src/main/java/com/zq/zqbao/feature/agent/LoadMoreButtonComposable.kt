/*
 * Draws a medium-weight 13sp label in accentColor3 and the app font, inside a padded Box. The
 * function is private to this file.
 */
package com.zq.zqbao.feature.agent

import app.ui.text.AppText

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppText
import app.theme.AppFonts

@Composable
private fun LoadMoreButtonComposable() {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
    ) {
        AppText(
            text = "加载更多",
            color = accentColor3,
            style = TextStyle(
                fontWeight = FontWeight.Medium,
                fontSize = 13.sp,
                fontFamily = AppFonts.fontFamily,
            ),
        )
    }
}
