/*
 * Shows the given text in deep green using createTextStyle with size 15, normal weight and line
 * height 22; it is callable only within a Column.
 */
package com.zq.zqbao.feature.agent

import app.ui.text.AppText

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun ColumnScope.ExplainTextContent(text: String) {
    AppText(
        text = text,
        style = createTextStyle(
            size = 15,
            weight = FontWeight.Normal,
            lineHeight = 22
        ),
        color = deepGreenColor
    )

}
