package com.fendano.ysmfxs.feature.teen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Labels of the teen-mode dialog buttons, wrapped by TeenModeLambdas: data and errorMessage for the
 * set-password dialog, title and action for the close-password dialog.
 */
internal object AccountFlowRow {
    @JvmField
    val data: @Composable RowScope.() -> Unit = { Text("确定") }

    @JvmField
    val errorMessage: @Composable RowScope.() -> Unit = { Text("取消") }

    @JvmField
    val title: @Composable RowScope.() -> Unit = { Text("确定") }

    @JvmField
    val action: @Composable RowScope.() -> Unit = { Text("取消") }
}

/** Labels of the password fields, wrapped by TeenModeLambdas. */
internal object AboutUsEffect {
    @JvmField
    val header: @Composable () -> Unit = { Text("请输入4-16位密码") }

    @JvmField
    val body: @Composable () -> Unit = { Text("请再次输入密码") }

    @JvmField
    val footer: @Composable () -> Unit = { Text("请输入关闭密码") }
}
