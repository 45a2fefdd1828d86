/*
 * Supplies one shared row content drawing the confirm label in white, medium weight at 15 sp, one
 * size below ConfirmButtonText, for use as button content.
 */
package com.fendano.ysmfxs.feature.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object WechatConfirmButtonText {
    @JvmField
    val instance: @Composable RowScope.() -> Unit = {
        Text(
            text = "确定",
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
