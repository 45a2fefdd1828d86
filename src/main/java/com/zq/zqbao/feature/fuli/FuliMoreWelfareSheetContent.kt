/*
 * Renders the body of a "more welfare" sheet in one of three states: a spinner while the first
 * load is pending, a centered empty message, or a list of items. The sheet consumes its own taps
 * through the given interaction source, so only taps outside it reach whatever dismisses it. The
 * list is a LazyColumn fixed at up to five 76dp rows tall that scrolls beyond that. Each row is
 * told whether it is the item currently downloading and gets the shared progress value, and a
 * title tag is laid over the top center of the card.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import com.zq.zqbao.data.remote.model.FuliMoreConfigItem
import app.theme.AppFonts

/**
 * interactionSource is attached to the sheet's own clickable with no indication, so taps on the
 * sheet show no ripple.
 */
class FuliMoreWelfareSheetContent(
    val interactionSource: MutableInteractionSource,
    val state: FuliMoreWelfareSheetState,
    val onItemClick: (FuliMoreConfigItem) -> Unit,
) {

    val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        // Taps on the sheet itself do nothing, so they never reach the backdrop's dismiss.
        val onSheetClick = remember { {} }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onSheetClick,
                ),
        ) {
            // The 52dp top padding leaves a band that the title tag, aligned to the Box's top
            // center, overlaps. navigationBarsPadding keeps the bottom rows above the system
            // navigation bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(Color.White)
                    .navigationBarsPadding()
                    .padding(start = 16.dp, top = 52.dp, end = 16.dp, bottom = 22.dp),
            ) {
                when {
                    // The spinner shows only while nothing has loaded yet; a reload with items
                    // already present keeps showing the list.
                    state.isLoading && state.items.isEmpty() -> {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(168.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(28.dp),
                                color = Color(0xFFFF8E28),
                                strokeWidth = 2.dp,
                            )
                        }
                    }

                    // Reached when the list is empty and isLoading is not set.
                    state.items.isEmpty() -> {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(132.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                "暂无更多福利",
                                style = TextStyle(
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = AppFonts.fontFamily,
                                ),
                                color = Color(0xFF999999),
                            )
                        }
                    }

                    else -> {
                        val rows = state.items
                        val rowHeight = 76
                        // At most five rows are visible before the list scrolls
                        val visibleRows = minOf(rows.size, 5)
                        // Seven items give 76 * 5 = 380dp, and the remaining two scroll into view;
                        // two items give 152dp.
                        val listHeightDp = (rowHeight * visibleRows).dp
                        // Remembered against state and onItemClick, so the item lambda is rebuilt
                        // whenever either changes and rows see the current downloadingItemId and
                        // progress. Items are keyed by id, so rows keep their identity when the
                        // list updates.
                        val listContent: androidx.compose.foundation.lazy.LazyListScope.() -> Unit = remember(state, onItemClick) {
                            {
                                // Only the row whose id equals downloadingItemId shows its
                                // progress.
                                items(rows, key = { it.id }) { item ->
                                    MoreWelfareRow(item, state.downloadingItemId == item.id, state.downloadProgress) { onItemClick(item) }
                                }
                            }
                        }

                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(listHeightDp),
                            contentPadding = PaddingValues(bottom = 2.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            content = listContent,
                        )
                    }
                }
            }

            // Declared after the Column, so it draws on top of the white card.
            MoreWelfareTitleTag(Modifier.align(Alignment.TopCenter))
        }
    }

}
