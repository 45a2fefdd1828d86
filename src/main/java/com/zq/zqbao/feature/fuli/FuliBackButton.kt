/*
 * Draws a 48dp square tap target with a 34dp icon centered in it, and calls onClick when tapped.
 * Setting indication to null means no ripple or other press feedback is drawn. When color is
 * given, the icon is tinted with it; when color is null, the drawable keeps its own colors.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zq.zqbao.R

@Composable
fun FuliLotteryBackButton(
    modifier: Modifier = Modifier,
    color: Color? = null,
    onClick: () -> Unit,
) {
    // Remembered so the same interaction source is reused across recompositions instead of a new
    // one being made each time.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .size(48.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // FillBounds stretches the drawable to exactly 34dp on both axes, ignoring its aspect
        // ratio.
        Image(
            painter = painterResource(R.drawable.ic_fuli_tabs),
            contentDescription = "返回",
            modifier = Modifier.size(34.dp),
            contentScale = ContentScale.FillBounds,
            colorFilter = color?.let { ColorFilter.tint(it) }
        )
    }
}
