/*
 * Lays out each string in chips as a rounded label inside the caller's flow row. Each label's
 * pointer input goes through a TapGestureHandler built from onChipClick, the chip and
 * onChipLongPress. A chip equal to deletableChip also gets a small circular close button over its
 * top-right corner, and clicking that button passes the chip to onChipDelete. Every size and font
 * size goes through density.toDp or density.toSp.
 */
package com.zq.zqbao.feature.food

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight

/**
 * The caller decides which chip shows the delete button through deletableChip. Passing null shows
 * none, and every duplicate string equal to it gets its own button.
 */
@Composable
fun FlowRowScope.FoodChipRowContent(
    chips: List<String>,
    density: FoodMetrics,
    onChipClick: (String) -> Unit,
    onChipLongPress: (String) -> Unit,
    deletableChip: String?,
    onChipDelete: (String) -> Unit
) {
    chips.forEach { chip ->
        Box(contentAlignment = Alignment.TopStart) {
            // Keyed on both callbacks and the chip, so a new handler is built only when one of
            // them changes, not on every recomposition.
            val chipGestureHandler = remember(onChipClick, chip, onChipLongPress) {
                TapGestureHandler(onChipClick, chip, onChipLongPress)
            }
            // The gesture block restarts whenever chip or the handler instance changes. Padding
            // comes after clip and pointerInput, so the padded area stays inside the rounded,
            // touchable shape.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(density.toDp(99f)))
                    .background(Color(0xFFE3E3E3))
                    .pointerInput(chip, chipGestureHandler)
                    .padding(
                        start = density.toDp(12f),
                        top = density.toDp(5f),
                        end = density.toDp(12f),
                        bottom = density.toDp(4f)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = chip,
                    color = TextPrimary,
                    fontSize = density.toSp(14f),
                    fontWeight = FontWeight.W400
                )
            }
            // 仅在当前可删除的标签右上角显示删除按钮
            if (chip == deletableChip) {
                val deleteInteractionSource = remember { MutableInteractionSource() }
                // Aligned to the outer box's top end and shifted 5 right and 5 up in density
                // units, so the button sits partly outside the chip's corner. Indication is null,
                // so a click shows no ripple.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = density.toDp(5f), y = density.toDp(-5f))
                        .size(density.toDp(14f))
                        .clip(CircleShape)
                        .background(Color(0xFFB3B3B3))
                        .clickable(
                            interactionSource = deleteInteractionSource,
                            indication = null,
                            onClick = { onChipDelete(chip) }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = "删除",
                        modifier = Modifier.size(density.toDp(10f)),
                        tint = Color.White
                    )
                }
            }
        }
    }
}
