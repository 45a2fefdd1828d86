/*
 * Shows a one-row loading hint in a lazy list: a small spinner beside fixed search-in-progress
 * text, centered horizontally with 36dp above and below.
 */
package com.app.feature.novel

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LazyItemScope.SearchLoadingItem() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 36.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // toULong makes Color take the value as its packed internal form rather than as an
        // 0xAARRGGBB number, so NovelColors values must already be in that form.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = Color(NovelColors.colorSurface.toULong()),
            strokeWidth = 2.dp
        )
        // An 8dp gap separates the spinner and the text.
        Spacer(Modifier.width(8.dp))
        // The text color goes through the same packed-value conversion as the spinner.
        Text(text = "正在搜索作品...", color = Color(NovelColors.colorSecondary.toULong()), fontSize = 14.sp)
    }
}
