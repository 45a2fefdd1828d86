/*
 * Draws a spinner in the theme's loading indicator color, sized in proportion to the font size.
 */
package com.zq.zqbao.feature.question

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.getAppStyle

@Composable
internal fun AnimatedVisibilityScope.LoadingIndicatorContent(fontSize: Float) {
    // The size is fontSize times 22 dp, so 1.0 gives 22 dp and 1.5 gives 33 dp; the stroke stays
    // at 2 dp.
    CircularProgressIndicator(
        modifier = Modifier.size((fontSize * 22f).dp),
        color = getAppStyle().loadingIndicator,
        strokeWidth = 2.dp
    )
}
