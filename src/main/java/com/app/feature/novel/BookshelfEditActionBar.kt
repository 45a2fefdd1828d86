/*
 * Draws the bottom bar for bulk bookshelf editing: a select-all toggle label, a selected-count
 * text and a delete button. All three are driven only by the counts and callbacks passed in. The
 * row keeps clear of the navigation bar insets.
 */
package com.app.feature.novel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun BalancedButtonRow(
    selectedCount: Int,
    totalCount: Int,
    onSelectAll: () -> Unit,
    onDelete: () -> Unit,
    enabled: Boolean
) {
    Row(
        modifier = Modifier
            .navigationBarsPadding()
            .padding(horizontal = 22.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Reads as deselect-all only when every item is selected and the list is non-empty. For
        // example, 3 of 3 shows "取消全选", while 0 of 0 shows "全选" and ignores clicks. What toggling
        // actually does is left to onSelectAll.
        Text(
            text = if (selectedCount == totalCount && totalCount > 0) "取消全选" else "全选",
            color = Color(0xFF333333),
            fontSize = 16.sp,
            modifier = Modifier
                .clip(RoundedCornerShape(18.dp))
                .clickable(enabled = totalCount > 0, onClick = onSelectAll)
                .padding(horizontal = 10.dp, vertical = 8.dp)
        )
        // Gap between the toggle label and the count text.
        Spacer(Modifier.width(10.dp))
        Text(
            text = "已选 $selectedCount",
            color = Color(NovelColors.colorSecondary.toULong()),
            fontSize = 14.sp
        )
        // Weight 1 takes all leftover width, so the delete button stays pinned to the right edge
        // whatever the label widths.
        Spacer(Modifier.weight(1f))
        // Enabled purely by selectedCount, so at zero it shows the grey disabled container and
        // onDelete cannot fire.
        Button(
            onClick = onDelete,
            modifier = Modifier.height(44.dp),
            enabled = selectedCount > 0,
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFD65B), disabledContainerColor = Color(0xFFE7E7E7))
        ) {
            Icon(Icons.Default.Delete, contentDescription = null)
            Spacer(Modifier.width(6.dp))
            Text("删除选中")
        }
    }
}
