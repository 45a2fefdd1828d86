/*
 * Renders a fixed button label in the app font, chosen by variant. Even variants show the grant
 * text "去授权" and odd ones show the skip text "暂不开启". The companion keeps four shared instances,
 * and the two Alt instances produce exactly the same text as the plain ones.
 */
package com.zq.zqbao.feature.walker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppFonts

class WalkerTextButtonLambda(
    val variant: Int,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Any variant above 2, or below 0, falls to the else branch and shows the skip label.
        when (variant) {
            0 -> Text(
                text = "去授权",
                fontFamily = AppFonts.fontFamily,
            )
            1 -> Text(
                text = "暂不开启",
                fontFamily = AppFonts.fontFamily,
            )
            2 -> Text(
                text = "去授权",
                fontFamily = AppFonts.fontFamily,
            )
            else -> Text(
                text = "暂不开启",
                fontFamily = AppFonts.fontFamily,
            )
        }
    }

    companion object {
        val grantButtonText: WalkerTextButtonLambda = WalkerTextButtonLambda(0)
        val skipButtonText: WalkerTextButtonLambda = WalkerTextButtonLambda(1)
        val grantButtonTextAlt: WalkerTextButtonLambda = WalkerTextButtonLambda(2)
        val skipButtonTextAlt: WalkerTextButtonLambda = WalkerTextButtonLambda(3)
    }
}
