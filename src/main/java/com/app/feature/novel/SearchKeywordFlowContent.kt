/*
 * Lays out each search keyword as a tappable white pill inside a flow row, and tapping a pill
 * reports that keyword through onKeywordClick.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class SearchKeywordFlowContent(
    private val keywords: List<String>,
    private val onKeywordClick: (String) -> Unit,
) : ComposableContent<FlowRowScope> {
    @Composable
    override fun FlowRowScope.Content() {
        // Emits one pill per keyword in list order, so duplicates repeat and an empty list emits
        // nothing; clip comes before background so the white fill is rounded, and clickable comes
        // before padding so the padded area is also tappable.
        keywords.forEach { keyword ->
            Text(
                text = keyword,
                modifier =
                    Modifier
                        .clip(RoundedCornerShape(22.dp))
                        .background(Color.White)
                        .clickable { onKeywordClick(keyword) }
                        .padding(horizontal = 18.dp, vertical = 10.dp),
                color = Color(0xFF5E646B),
                fontSize = 16.sp,
            )
        }
    }
}
