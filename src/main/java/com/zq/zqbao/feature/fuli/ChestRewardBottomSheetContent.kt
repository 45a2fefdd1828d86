/*
 * Builds the content of a bottom sheet listing chest countdown rewards, sized to its rows but
 * capped by the available height. The content lambda filters and sorts the rewards once per
 * rewards list. It then derives the list height from fixed row metrics and clamps it to a viewport
 * of at most 324dp below a 48dp header. Rows sit in a scrolling white card over a full-size
 * background call, and when no reward has time left a single fallback row for the task is shown
 * instead.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zq.zqbao.data.remote.model.FuliTaskItem

class ChestRewardBottomSheetContent(
    val rewards: List<FuliChestCountdownItem>,
    val task: FuliTaskItem,
    val onTaskClick: (FuliTaskItem) -> Unit,
    val itemContent: Function3<FuliTaskItem, Composer, Int, Unit>,
) {

    val content: @Composable BoxWithConstraintsScope.() -> Unit = {
        val chestRewardRows = remember(rewards) {
            // Only rewards with time still remaining are kept, and this is recomputed only when
            // the rewards list changes.
            rewards.filter { it.remainingTime > 0 }.sortedWith(ChestRewardRowComparator(0))
        }
        val chestRowCount = if (chestRewardRows.isEmpty()) 1 else chestRewardRows.size
        val sheetHeaderHeightDp = 48.dp
        val sheetVerticalPaddingDp = 20.dp
        val chestRowSpacingList = 22
        val chestRowContentHeight = 42
        val sheetRewardListHeightDp = (chestRowContentHeight * chestRowCount + 16 +
            (chestRowCount - 1).coerceAtLeast(0) * chestRowSpacingList).dp + (sheetVerticalPaddingDp)
        val maxBodyHeight = (maxHeight * 0.72f).coerceAtLeast(
            sheetHeaderHeightDp + 160.dp,
        )
        val rewardScrollViewportHeightDp = (maxBodyHeight - sheetHeaderHeightDp)
            .coerceAtMost(324.dp)

        val sheetContentHeightDp = sheetHeaderHeightDp + minOf(
            sheetRewardListHeightDp,
            rewardScrollViewportHeightDp,
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(sheetContentHeightDp),
        ) {
            // Called before the Column, so its output sits beneath the card in the Box's stacking
            // order.
            stretchBottomImage(Modifier.fillMaxSize(), 0f)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 12.dp,
                        top = sheetHeaderHeightDp,
                        end = 12.dp,
                    )
                    .height(minOf(sheetRewardListHeightDp, rewardScrollViewportHeightDp))
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .background(Color.White)
                    .verticalScroll(rememberScrollState())
                    .padding(start = 14.dp, top = 16.dp, end = 22.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(22.dp),
            ) {
                if (chestRewardRows.isNotEmpty()) {
                    for (row in chestRewardRows) {
                        chestSheetCountdownItemRow(row, onTaskClick, itemContent)
                    }
                } else {
                    // Reached when every reward has run out or none were given; the height above
                    // already reserves one row for it.
                    chestSheetFallbackTaskRow(task, onTaskClick, itemContent)
                }
            }
        }
    }
}
