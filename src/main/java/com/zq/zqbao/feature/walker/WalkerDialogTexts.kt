package com.zq.zqbao.feature.walker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

@Composable
internal fun WechatBindDialogTitle() {
    WalkerTextContent.authorizeText(currentComposer, 0)
}

@Composable
internal fun WechatBindDialogText() {
    WalkerTextContent.syncText(currentComposer, 0)
}

@Composable
internal fun MotionPermissionDialogText() {
    WalkerTextContent.rewardRulesText(currentComposer, 0)
}

/** The labels of the walker dialogs' buttons (WalkerScreenButtonContent). */
object ComposableSingletons {
    @JvmField
    val lambdaOne: @Composable RowScope.() -> Unit = { Text("去授权") }

    @JvmField
    val lambdaTwo: @Composable RowScope.() -> Unit = { Text("暂不授权") }

    @JvmField
    val lambdaFive: @Composable RowScope.() -> Unit = { Text("去开启") }

    @JvmField
    val lambdaSix: @Composable RowScope.() -> Unit = { Text("取消") }
}
