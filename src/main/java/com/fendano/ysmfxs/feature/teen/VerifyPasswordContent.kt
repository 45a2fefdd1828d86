/*
 * Draws the body of the verify-password dialog. It holds one masked field bound to verifyPassword
 * in the UI state, whose edits go to onVerifyPasswordChanged. Below it sits a "forgot password"
 * hint that opens customer service when tapped. The column reads state during composition, so the
 * field always shows what the view model last stored.
 */
package com.fendano.ysmfxs.feature.teen

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalratec.app.feature.main.openCustomerService

internal class VerifyPasswordContent(
    private val viewModel: TeenModeViewModel,
    private val context: Context,
    private val uiState: State<TeenModeUiState>
) {
    @Composable
    operator fun invoke() {
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // This value is read on every recomposition; clearing verifyPassword in the
                    // state, as the close job does, empties the field.
                    val verifyPassword = uiState.value.verifyPassword
                    val onVerifyPasswordChanged = viewModel::onVerifyPasswordChanged
                    val label = TeenModeLambdas.singletonLambdaI
                    val passwordVisualTransformation =
                            PasswordVisualTransformation()
                    OutlinedTextField(
                        value = verifyPassword,
                        onValueChange = onVerifyPasswordChanged,
                        label = { label.invoke(currentComposer, 0) },
                        singleLine = true,
                        visualTransformation = passwordVisualTransformation
                    )
                    // The interaction source is remembered so it survives recomposition. The click
                    // lambda below is keyed on context and is rebuilt only when the context
                    // changes.
                    val interactionSource = remember { MutableInteractionSource() }
                    // Tap handler for the customer-service hint
                    val contact = remember(context) { { openCustomerService(context) } }
                    // Only this hint is aligned to the column's end, while the field stays at the
                    // start. The click has indication set to null, so tapping the hint shows no
                    // ripple.
                    Text(
                        text = "忘记密码？联系客服",
                        modifier = Modifier
                            .align(Alignment.End)
                            .clickable(interactionSource = interactionSource, indication = null, onClick = contact),
                        style = TextStyle(
                            color = Color(4293483068),
                            fontWeight = FontWeight(500),
                            fontSize = 13.sp
                        ),
                    )
                }
    }
}
