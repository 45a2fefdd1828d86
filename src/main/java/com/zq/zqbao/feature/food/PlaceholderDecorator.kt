/*
 * Decoration for a text field that draws the placeholder, sized through the metrics' sp conversion
 * and in medium weight, only while the entered text is blank.
 */
package com.zq.zqbao.feature.food

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

internal class PlaceholderDecorator(
    private val dimens: FoodMetrics,
    val text: String,
    val placeholder: String,
) {

    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The placeholder is only drawn while the input is blank
        if (text.isBlank()) {
            Text(
                text = placeholder,
                color = Color(4288322202L),
                fontSize = dimens.toSp(20f),
                fontWeight = FontWeight.W500
            )
        }
        // The field itself is emitted on every call, so it stays present and editable while the
        // hint shows.
        innerTextField()
    }
}
