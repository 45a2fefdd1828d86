/*
 * Shows two fixed rows on the account screen, one for the reading account and one for reading
 * preferences, stacked in a full-width column with even spacing and no state read.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.WbSunny
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AccountPreferencesContent() {
    // The 18dp padding applies on all sides, and each row is separated by a 14dp gap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // The subtitle always says the user is reading as a guest; it is a constant string, not
        // derived from login state.
        MineRow(Icons.Outlined.Person, "阅读账号", "游客阅读中")
        MineRow(Icons.Outlined.WbSunny, "阅读偏好", "亮度、字体、翻页方式在阅读器内设置")
    }
}
