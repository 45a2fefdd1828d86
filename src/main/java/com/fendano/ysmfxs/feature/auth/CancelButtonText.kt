/*
 * Holds two fixed row contents that draw the cancel label for use as button content:
 * loginCancelText in grey at 16 sp, wechatCancelText in a lighter grey at 15 sp with the app font
 * family.
 */
package com.fendano.ysmfxs.feature.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.theme.AppFonts

internal object CancelButtonText {
    @JvmField
    val loginCancelText: @Composable RowScope.() -> Unit = {
        Text(text = "取消", color = Color(0xFF8E919A), fontSize = 16.sp)
    }

    @JvmField
    val wechatCancelText: @Composable RowScope.() -> Unit = {
        Text(text = "取消", color = Color(0xFF999999), fontSize = 15.sp, fontFamily = AppFonts.fontFamily)
    }
}
