/*
 * Renders a full-width, centered column holding a text button and, below it, an underlined blue
 * text link, each wired to a callback fixed at construction. Because the class exposes an operator
 * invoke marked @Composable, an instance is called like a composable function with no arguments.
 */
package app.di

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ContactSupportContent(
    private val onButtonClick: () -> Unit,
    private val onContactClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Centering both children places the link directly under the button regardless of their
        // widths.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The button's label is taken from DialogSingletons, so only its click action comes
            // from this class.
            TextButton(onClick = onButtonClick, content = DialogSingletons.textButtonContent)
            // Underlined link without a ripple indication
            Text(
                "联系客服",
                modifier = Modifier
                    .padding(top = 2.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onContactClick() },
                style = TextStyle(
                    color = Color(0xFF2E77FF),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textDecoration = TextDecoration.Underline
                )
            )
        }
    }
}
