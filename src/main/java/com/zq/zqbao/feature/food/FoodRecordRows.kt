package com.zq.zqbao.feature.food

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zq.zqbao.data.remote.model.FoodRecordData

/** The lazy-list key of a record in the day group [date] (FoodRecordsLazyContent); kind 1 is the only one built. */
internal class FeedbackKeyBuilder(private val date: String, private val kind: Int) : (FoodRecordData) -> Any {
    override fun invoke(record: FoodRecordData): Any = "record-$date-${record.id}"
}

/** Row [index] of a day group: the record card in its swipe-to-delete row, then a scaled gap. */
internal class FeedbackItemsContent(
    private val items: List<FoodRecordData>,
    private val metrics: FoodMetrics,
    private val uiState: FoodUiState,
    private val onEdit: (FoodRecordData) -> Unit,
    private val onDelete: (FoodRecordData) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val record = items[index]
        val onDeleteClick = remember(onDelete, record) { { onDelete(record) } }
        SwipeDeleteRecordItem(metrics, record.id, uiState.deletingRecordIds.contains(record.id), onDeleteClick) {
            FoodRecordCard(metrics, record, onEdit)
        }
        Spacer(Modifier.height(metrics.toDp(12f)))
    }
}
