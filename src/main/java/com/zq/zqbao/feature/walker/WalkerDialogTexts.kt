/*
 * Composable wrappers forward to WalkerTextContent with the current composer and 0. The button
 * labels are kept as composable lambdas in fields, so each lambda is created once and shared by
 * every composition.
 */
package com.zq.zqbao.feature.walker

import androidx.compose.foundation.layout.RowScope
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

/** The walker dialogs' button labels (WalkerTextButtonLambda variants), as composable lambdas. */
object ComposableSingletons {
    @JvmField
    val lambdaOne: @Composable RowScope.() -> Unit = { WalkerTextButtonLambda.grantButtonText(this) }

    @JvmField
    val lambdaTwo: @Composable RowScope.() -> Unit = { WalkerTextButtonLambda.skipButtonText(this) }

    @JvmField
    val lambdaFive: @Composable RowScope.() -> Unit = { WalkerTextButtonLambda.grantButtonTextAlt(this) }

    @JvmField
    val lambdaSix: @Composable RowScope.() -> Unit = { WalkerTextButtonLambda.skipButtonTextAlt(this) }
}
