/*
 * Lays out a full-size box in which a gray label, shown only when errorMessage is blank, sits
 * under the caller's inner text field, both centered vertically at the start edge.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import app.ui.text.AppText as StyledText

@Composable
fun AuthInputRowContent(
    errorMessage: String,
    label: String,
    density: Density,
    scale: Float,
    innerTextField: @Composable () -> Unit
) {
    // Box draws its children in order, so innerTextField is drawn after the label and on top of
    // it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.CenterStart
    ) {
        // The label is only drawn while the field text is blank.
        if (errorMessage.isBlank()) {
            // Font size 14 and line height 20 each go through scaledSpSize with the caller's
            // density and scale.
            StyledText(
                text = label,
                style =
                    TextStyle(
                        fontSize = scaledSpSize(density, scale, 14f),
                        fontWeight = FontWeight.Normal,
                        lineHeight = scaledSpSize(density, scale, 20f)
                    ),
                color = Color(0xFF999999)
            )
        }
        innerTextField()
    }
}
