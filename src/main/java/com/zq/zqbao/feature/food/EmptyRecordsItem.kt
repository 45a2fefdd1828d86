/*
 * Renders a single centred message that stands in for the records list. It shows a loading text
 * while uiState.loading is set and a no-records text otherwise.
 */
package com.zq.zqbao.feature.food

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

internal class EmptyRecordsItem(
    private val uiState: FoodUiState,
    private val density: FoodMetrics
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The padding and font size go through the FoodMetrics toDp and toSp conversions, so this
        // row scales the same way as the other food list items.
        Text(
            text = if (uiState.loading) "加载中..." else "暂无饮食记录",
            modifier = Modifier.fillMaxWidth().padding(vertical = density.toDp(32f), horizontal = density.toDp(16f)),
            color = dividerColor,
            fontSize = density.toSp(15f),
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center
        )
    }
}
