/*
 * Extension functions add feedback rows and food-record rows to a lazy list. Each feedback card
 * shows category, status, update time and details. Tapping an image writes that item's image list
 * and the tapped index into preview state owned by the caller, then raises the show flag.
 * Callbacks are wrapped in remember so a row keeps the same lambda until its keys change. Each
 * food record card sits inside a swipe-to-delete item that is told whether its id is currently
 * being deleted.
 */
package com.zq.zqbao.feature.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.data.remote.model.FoodRecordData
import com.zq.zqbao.data.remote.model.MyFeedbackItem
import com.zq.zqbao.feature.food.FoodMetrics
import com.zq.zqbao.feature.food.FoodRecordCard
import com.zq.zqbao.feature.food.FoodUiState
import com.zq.zqbao.feature.food.SwipeDeleteRecordItem
import app.support.clipRounded
import app.theme.AppFonts

fun LazyListScope.feedbackItems(
    items: List<MyFeedbackItem>,
    previewIndex: MutableIntState,
    showPreview: MutableState<Boolean>,
    previewImages: SnapshotStateList<String>,
    onSupplement: (MyFeedbackItem) -> Unit,
) {
    // The index is ignored and no keys are given, so rows are tracked by position in the list.
    itemsIndexed(items) { _, item ->
        Column(
            modifier = Modifier.fillMaxWidth().clipRounded(10f)
                .background(Color.White)
                .padding(horizontal = 14.dp, vertical = 12.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val categoryName = item.categoryName
                // A blank category name, including whitespace only, falls back to a fixed default
                // title.
                Text(
                    text = if (categoryName.isBlank()) "意见反馈" else categoryName,
                    color = FeedbackTitleColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W600,
                )
                val statusText = item.statusText
                // Status 0 is still pending and uses the highlight color.
                Text(
                    text = if (statusText.isBlank()) "未处理" else statusText,
                    color = if (item.status == 0) FeedbackPendingColor else Color(0xFF8490A9),
                    fontSize = 13.sp,
                    fontFamily = AppFonts.fontFamily,
                )
            }
            // The time line is skipped entirely when updatedAt is blank, so no padding is left
            // behind.
            if (!item.updatedAt.isBlank()) {
                Text(
                    text = item.updatedAt,
                    modifier = Modifier.padding(top = 4.dp),
                    color = FeedbackTimeColor,
                    fontSize = 12.sp,
                    fontFamily = AppFonts.fontFamily,
                )
            }
            Spacer(Modifier.height(12.dp))
            // Opens the image preview at the tapped image.
            val onImageClick = remember(previewIndex, showPreview) {
                { images: List<String>, index: Int ->
                    previewImages.clear()
                    // The list is cleared before it is filled, so the preview holds only this
                    // item's images and never images from an earlier tap.
                    previewImages.addAll(images)
                    // The index is a position in the images just copied, for example 1 for the
                    // second of three images.
                    previewIndex.intValue = index
                    // The list and index are set before the flag, so the preview already has its
                    // data when it opens.
                    showPreview.value = true
                }
            }
            // The card body and any image taps are handled by FeedbackDetailSection through this
            // shared callback.
            FeedbackDetailSection(item, onImageClick)
            // The supplement action appears only on items that allow it; the other items end at
            // the details.
            if (item.canSupplement) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // The lambda is rebuilt only when the callback or the item changes, so
                    // onSupplement always receives this row's item.
                    val onClick = remember(onSupplement, item) { { onSupplement(item) } }
                    SupplementButton(onClick)
                }
            }
        }
    }
}

fun LazyListScope.foodRecordItems(
    records: List<FoodRecordData>,
    metrics: FoodMetrics,
    uiState: FoodUiState,
    onDelete: (FoodRecordData) -> Unit,
    onRecordClick: (FoodRecordData) -> Unit,
) {
    // Each record becomes one swipe row followed by a fixed gap.
    itemsIndexed(records) { _, record ->
        val id = record.id
        // This flag is true while the record's id is in deletingRecordIds.
        val isDeleting = uiState.deletingRecordIds.contains(record.id)
        val onDeleteClick = remember(onDelete, record) { { onDelete(record) } }
        // isDeleting comes from uiState.deletingRecordIds, so the row shows its deleting state for
        // as long as its id is in that set.
        SwipeDeleteRecordItem(metrics, id, isDeleting, onDeleteClick) {
            FoodRecordCard(metrics, record, onRecordClick)
        }
        // The gap goes through metrics.toDp, so it scales the same way as the card.
        Spacer(Modifier.height(metrics.toDp(12f)))
    }
}
