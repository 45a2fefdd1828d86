/*
 * Keeps fixed composable text slots that the login screens pass into dialog titles and the WeChat
 * login button.
 */
package com.fendano.ysmfxs.feature.auth

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** Titles of the agreement dialogs (LoginScreenComposables.lambda3, WechatLoginScreenComposables.lambda3). */
internal object AuthDialogTexts {
    @JvmField
    val loginTitle: @Composable () -> Unit = { Text("提示") }

    @JvmField
    val wechatTitle: @Composable () -> Unit = { Text("提示") }
}

/** Label of the WeChat login button. */
internal object WechatLoginButtonText {
    /**
     * The RowScope receiver matches the content slot of Material buttons, which lay out their
     * content in a row.
     */
    val instance: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
        Text(text = "微信登录", color = Color.White, fontSize = 16.sp)
    }
}
