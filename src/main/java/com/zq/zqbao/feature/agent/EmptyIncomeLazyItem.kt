/*
 * Fills a lazy-list slot with a full-width, 220dp-tall box that centres one grey line of text in
 * the app font.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts
import app.ui.text.AppText

internal object EmptyIncomeLazyItem {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The fixed 220dp height gives the item a set block whatever the text's own height, and
        // Alignment.Center places the message in its middle.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp),
            contentAlignment = Alignment.Center,
        ) {
            AppText(
                text = "\u6682\u65e0\u8d44\u91d1\u660e\u7ec6",
                style = TextStyle(fontSize = 14.sp, fontFamily = AppFonts.fontFamily),
                color = Color(0xFF999999),
            )
        }
    }
}
