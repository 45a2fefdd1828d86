/*
 * Draws a 24dp grey refresh icon that calls onRefresh when tapped. Being a private top-level
 * function, it can be used only from within this file.
 */
package com.app.feature.novel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
private fun SearchHotRefreshIcon(
    onRefresh: () -> Unit
) {
    // The content description gives screen readers a label, and the whole 24dp icon is the tap
    // target.
    Icon(
        imageVector = Icons.Outlined.Refresh,
        contentDescription = "换一换",
        modifier = Modifier
            .size(24.dp)
            .clickable(onClick = onRefresh),
        tint = Color(0xFFB3B6BA)
    )
}
