/*
 * Wraps popup content in a top-start Box and gives the popup body a click handler that does
 * nothing, with no ripple.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun AnimatedVisibilityScope.FuliRewardPopupContent(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .noRippleClickable(remember { {} }),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}
