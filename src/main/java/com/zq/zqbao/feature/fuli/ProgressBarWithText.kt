/*
 * Draws a fixed-size rounded progress track with an orange fill covering a fraction of its width.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color


@Composable
fun ProgressBarWithText(
    fraction: Float
) {
    // The track is 72 by 8 fuliDp with 4 fuliDp corners; the fill inside shares its height and
    // corner radius.
    Box(
        modifier = Modifier
            .width(72.fuliDp)
            .height(8.fuliDp)
            .clip(RoundedCornerShape(4.fuliDp))
            .background(Color(0xFFE8D9CC)),
        contentAlignment = Alignment.TopStart
    ) {
        // Width scales with fraction of the track, e.g. 0.25 gives 18 of 72 fuliDp.
        Box(
            modifier = Modifier
                .fillMaxWidth(fraction)
                .height(8.fuliDp)
                .clip(RoundedCornerShape(4.fuliDp))
                .background(Color(0xFFFF8E28))
        )
    }
}
