/*
 * Draws the placeholder whenever the query is blank, followed in all cases by the field's own
 * text.
 */
package com.zq.zqbao.feature.food

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
fun SearchInputDecorator(
    metrics: FoodMetrics,
    query: String,
    placeholder: String,
    innerTextField: @Composable () -> Unit
) {
    // 输入为空白时显示占位文字
    if (query.isBlank()) {
        Text(
            text = placeholder,
            color = Color(0xFFAEAEAE),
            fontSize = metrics.toSp(14f),
            fontWeight = FontWeight.W400
        )
    }
    // Always called, even while the placeholder shows, so the field keeps its cursor and input.
    innerTextField()
}
