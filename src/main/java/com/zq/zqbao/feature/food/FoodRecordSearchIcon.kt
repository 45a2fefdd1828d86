/*
 * Renders a tappable search icon: a 24-unit box centring an 18-unit filter drawable, calling
 * onSearchClick on tap.
 */
package com.zq.zqbao.feature.food

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.zq.zqbao.R

class FoodRecordSearchIcon(
    private val dimens: FoodMetrics,
    private val onSearchClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Remembered so one interaction source lasts across recompositions. With indication null,
        // taps show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // The box, not the image, takes the click, so the whole 24-unit area responds.
        Box(
            modifier = Modifier
                .size(dimens.toDp(24f))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onSearchClick
                ),
            contentAlignment = Alignment.Center
        ) {
            // ContentScale.Fit keeps the drawable's aspect ratio inside 18 units. The description
            // labels it for accessibility services.
            Image(
                painter = painterResource(R.drawable.ic_food_filter),
                contentDescription = "搜索",
                modifier = Modifier.size(dimens.toDp(18f)),
                contentScale = ContentScale.Fit
            )
        }
    }
}
