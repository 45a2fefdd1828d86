/*
 * Renders the recipe detail card as a single lazy-list item. The card is a full-width column drawn
 * 16dp higher, with rounded top corners. It holds a summary block, the materials panel, numbered
 * steps and an optional tips section. Name, description, author, collect count and collected flag
 * come from detail. Materials, steps and tips come from detailResponse. uiState supplies the busy
 * flag, and the collect action goes to the view model.
 */
package com.zq.zqbao.feature.caipu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zq.zqbao.data.remote.model.CaipuDetailResponse
import com.zq.zqbao.data.remote.model.CaipuRecipeDetailMain

class CaipuRecipeDetailLazyItem(
    private val detail: CaipuRecipeDetailMain,
    private val viewModel: CaipuDetailViewModel,
    private val detailResponse: CaipuDetailResponse,
    private val uiState: State<CaipuRecipeDetailUiState>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // offset only moves where the column is drawn, not the space it takes in layout, so the
        // card overlaps whatever sits above it by 16dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = (-16).dp)
                .clip(RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp))
                .background(Color(0xFFF8F8F8)),
        ) {
            // The busy argument is true when either submitting flag in the current state is set.
            // Reading uiState.value here makes this composable recompose whenever the state
            // changes.
            RecipeSummaryBlock(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                detail.name,
                detail.description,
                detail.author,
                detail.stats.collectCount,
                detail.isCollected,
                uiState.value.isCollectSubmitting || uiState.value.isLikeSubmitting,
                { viewModel.toggleCollect() },
            )
            SectionHeader("需要食材")
            MaterialsPanel(Modifier.padding(horizontal = 12.dp), detailResponse.materials)
            SectionHeader("烹饪步骤")
            // Step numbers are 1-based and each step also gets the total count; for example, the
            // third of five steps receives 3 and 5.
            detailResponse.steps.forEachIndexed { index, step ->
                StepItem(
                    Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    step,
                    index + 1,
                    detailResponse.steps.size,
                )
            }
            // Only the tips section is conditional; the materials and steps headers are shown even
            // when their lists are empty.
            if (detailResponse.tips.isNotEmpty()) {
                SectionHeader("小贴士")
                TipsBlock(Modifier.padding(horizontal = 12.dp), detailResponse.tips)
            }
        }
    }
}
