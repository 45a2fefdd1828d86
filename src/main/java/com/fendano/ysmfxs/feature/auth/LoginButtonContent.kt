/*
 * Draws a rounded orange text button whose click handler is built once per context from the two
 * text states.
 */
package com.fendano.ysmfxs.feature.auth

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.changelist.b_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun LoginButtonContent(
    context: Context,
    code: MutableState<String>,
    authViewModel: MutableState<String>,
) {
    // remember is keyed only on context, so passing different state objects later keeps the
    // handler that captured the first ones.
    val onClick = remember(context) { b_2(4, context, code, authViewModel) as () -> Unit }
    TextButton(
        onClick = onClick,
        modifier = Modifier
            .background(Color(0xFFFF8B4B), RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp),
        content = LoginScreenComposables.buttonContent,
    )
}
