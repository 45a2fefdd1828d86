/*
 * Draws a bold white label at 18sp in the app font, centred in a Box. The function takes no
 * modifier or click handler, so its size and behaviour come from its parent.
 */
package com.zq.zqbao.feature.agent

import app.ui.text.AppText

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppText
import app.theme.AppFonts

@Composable
fun WithdrawNowButtonComposable() {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.padding(vertical = 14.dp),
    ) {
        AppText(
            text = "立即提现",
            color = Color.White,
            style = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                fontFamily = AppFonts.fontFamily,
            ),
        )
    }
}
