/*
 * Draws a text button with a green rounded background and horizontal padding, whose label comes
 * from WechatLoginButtonText and whose clicks go to the given callback.
 */
package com.fendano.ysmfxs.feature.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun WechatLoginButton(
    onLoginClick: () -> Unit
) {
    // Background comes before padding, so the green fills the padded area too.
    TextButton(
        onClick = onLoginClick,
        modifier = Modifier
            .background(Color(0xFF07C160), RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp),
        content = WechatLoginButtonText.instance
    )
}
