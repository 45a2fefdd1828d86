/*
 * Draws the body of the set-password dialog as a column of two masked fields, the new password and
 * its confirmation. Each field reads its text from the current UI state and passes edits to its
 * own view model handler. An edit therefore changes state, and recomposition then shows the new
 * value. Labels come from the shared composable lambdas in TeenModeLambdas. Nothing here compares
 * the two entries.
 */
package com.fendano.ysmfxs.feature.teen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.input.PasswordVisualTransformation

internal class SetPasswordContent(
    private val viewModel: TeenModeViewModel,
    private val uiState: State<TeenModeUiState>
) {
    @Composable
    operator fun invoke() {
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Reading uiState.value during composition subscribes this column to state
                    // changes, so the fields recompose whenever the view model replaces the state.
                    val setPassword = uiState.value.setPassword
                    val onSetPasswordChanged = viewModel::onSetPasswordChanged
                    val setPasswordLabel = TeenModeLambdas.singletonLambdaD
                    // A fresh transformation is built on each recomposition; it holds no state, so
                    // nothing is lost by rebuilding it.
                    val passwordVisualTransformation =
                            PasswordVisualTransformation()
                    OutlinedTextField(
                        value = setPassword,
                        onValueChange = onSetPasswordChanged,
                        label = { setPasswordLabel.invoke(currentComposer, 0) },
                        singleLine = true,
                        visualTransformation = passwordVisualTransformation
                    )
                    // The confirm field repeats the first field's wiring but reads
                    // setPasswordConfirm and reports to its own handler, so the two values are
                    // held and edited independently.
                    val setPasswordConfirm = uiState.value.setPasswordConfirm
                    val onSetPasswordConfirmChanged = viewModel::onSetPasswordConfirmChanged
                    val confirmLabel = TeenModeLambdas.singletonLambdaE
                    val passwordVisualTransformation2 =
                            PasswordVisualTransformation()
                    OutlinedTextField(
                        value = setPasswordConfirm,
                        onValueChange = onSetPasswordConfirmChanged,
                        label = { confirmLabel.invoke(currentComposer, 0) },
                        singleLine = true,
                        visualTransformation = passwordVisualTransformation2
                    )
                }
    }
}
