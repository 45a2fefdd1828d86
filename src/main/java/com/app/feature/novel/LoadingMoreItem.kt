/*
 * Renders the footer row of a lazy list while more items load. It is a centered row with vertical
 * padding, holding a spinner, a gap and a short label. The spinner's color comes from
 * NovelColors.colorPrimary and the label's from colorSecondary.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object LoadingMoreItem {
    @Composable
    fun androidx.compose.foundation.lazy.LazyItemScope.Item() {
        Row(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(vertical = 18.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The spinner is 18dp with a 2dp stroke, small enough to sit beside the 13sp label.
            CircularProgressIndicator(
                modifier = androidx.compose.ui.Modifier.size(18.dp),
                color = androidx.compose.ui.graphics.Color(NovelColors.colorPrimary.toULong()),
                strokeWidth = 2.dp
            )
            Spacer(androidx.compose.ui.Modifier.width(8.dp))
            Text(
                text = "正在加载更多",
                color = androidx.compose.ui.graphics.Color(NovelColors.colorSecondary.toULong()),
                fontSize = 13.sp
            )
        }
    }
}
