package com.zq.zqbao.feature.walker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun WechatBindDialogTitle() {
    Text("授权微信运动")
}

@Composable
internal fun WechatBindDialogText() {
    Text("授权微信后，将同步微信运动步数用于兑换金币")
}

@Composable
internal fun MotionPermissionDialogText() {
    Text("开启运动识别权限后才能读取步数")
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
