/*
 * Draws a white, full-width 10dp gap used as a lazy list item. It is a single shared object
 * because it holds no state.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ItemSpacerLambda {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // The white background paints the gap itself instead of letting the list background show
        // through.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(10.dp)
                .background(Color.White)
        )
    }
}
