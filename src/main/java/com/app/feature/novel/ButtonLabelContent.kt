/*
 * Bold 14sp "去书城看看" label in the caller's color. As a RowScope extension it only fits Row-scoped
 * slots such as button content.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.ButtonLabelContent(color: Color) {
    Text("去书城看看", color = color, fontSize = 14.sp, fontWeight = FontWeight.Bold)
}
