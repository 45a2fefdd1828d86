/*
 * Draws login form pieces from a fixed text and a kind number. DecoratedInput puts a grey
 * placeholder over an empty field and always draws the real field after it, and ButtonLabel shows
 * the text unchanged.
 */
package com.fendano.ysmfxs.feature.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

class LoginInputSlot(private val text: String, private val kind: Int) {

    // Shows a placeholder while the field is empty, then the field itself.
    @Composable
    fun DecoratedInput(innerTextField: @Composable () -> Unit) {
        if (text.isEmpty()) {
            Text(
                text = when (kind) {
                    // Kind 0 picks the phone-number hint; every other kind, including negative
                    // ones, gets the code hint.
                    0 -> "输入您的手机号"
                    else -> "请输入验证码"
                },
                color = Color(0xFFABAEB7),
                fontSize = 17.sp
            )
        }
        innerTextField()
    }

    @Composable
    fun ButtonLabel(scope: RowScope) {
        val label = text
        Text(
            text = label,
        )
    }
}
