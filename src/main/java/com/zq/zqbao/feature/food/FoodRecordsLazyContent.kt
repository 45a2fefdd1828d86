/*
 * Emits the food records list into a LazyListScope. With no groups it adds only an empty-state
 * item. Otherwise, for each date group it adds a header, the group's meal items and, except after
 * the last group, a spacer, then one footer. Every key includes the date, and Compose requires
 * lazy keys to be unique, so the same date appearing in two groups would clash.
 */
package com.zq.zqbao.feature.food

import androidx.compose.foundation.lazy.LazyListScope
import com.zq.zqbao.data.remote.model.FoodRecordData as FoodMealItem

internal class FoodRecordsLazyContent(
    private val groups: List<Pair<String, List<FoodMealItem>>>,
    private val uiState: FoodUiState,
    private val density: FoodMetrics,
    private val todayDate: String,
    private val onEdit: (FoodMealItem) -> Unit,
    private val onDelete: (FoodMealItem) -> Unit,
    private val onFooterClick: () -> Unit
) {
    operator fun invoke(scope: LazyListScope) {
        if (groups.isEmpty()) {
            scope.item(key = "empty") { EmptyRecordsItem(uiState, density)(this) }
        } else {
            groups.forEachIndexed { groupIndex, (date, items) ->
                scope.item(key = "date-$date") { DateHeaderItem(density, date, todayDate)(this) }
                val itemKey = FeedbackKeyBuilder(date, 1)
                // Item keys come from FeedbackKeyBuilder built with this group's date, which keeps
                // keys apart across groups.
                scope.items(items.size, key = { index -> itemKey(items[index]) }) { index ->
                    FeedbackItemsContent(items, density, uiState, onEdit, onDelete)(this, index)
                }
                // Comparing with lastIndex skips the spacer after the final group, so the footer
                // follows the last items directly.
                if (groupIndex != groups.lastIndex) {
                    scope.item(key = "group-space-$date") { FoodLibrarySpacerItem(density)(this) }
                }
            }
            // The footer is added only when groups exist. An empty list shows the empty item with
            // no footer.
            scope.item(key = "records-footer") { FoodLibraryLoadMoreItem(uiState, density, onFooterClick)(this) }
        }
    }
}
