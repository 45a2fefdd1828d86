/*
 * Draws a bold white label at 20sp in the app font, centred in a padded Box. The Box has no click
 * handling or background of its own, so callers supply them.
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
fun InviteNowButtonComposable() {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.padding(horizontal = 52.dp, vertical = 14.dp),
    ) {
        AppText(
            text = "立即邀请",
            color = Color.White,
            style = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
                fontFamily = AppFonts.fontFamily,
            ),
        )
    }
}
