/*
 * Draws only the label of a retry button: the text "重试" ("retry") in bold white 15sp type in the
 * app font, padded 20dp horizontally and 10dp vertically. It has no background or click handling
 * of its own, so the caller must provide both.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts
import app.ui.text.AppText

internal object RetryButtonComposable {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp)) {
            AppText(
                text = "重试",
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.fontFamily
                ),
                color = Color.White
            )
        }
    }
}
