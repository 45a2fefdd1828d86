/*
 * Wraps a text field's inner content: while the value is blank it first draws a grey placeholder,
 * sized through typography.toSp.
 */
package com.zq.zqbao.feature.food

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

class FilledInputPlaceholder(
    private val typography: FoodMetrics,
    private val value: String,
    private val placeholder: String
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        if (value.isBlank()) {
            Text(
                text = placeholder,
                color = Color(0xFFB9B9B9),
                fontSize = typography.toSp(18f),
                fontWeight = FontWeight.W400
            )
        }
        // Called in every case, so the editable field shows whether or not the placeholder does.
        innerTextField()
    }
}
