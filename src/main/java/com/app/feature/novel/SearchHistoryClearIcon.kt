/*
 * Shows a grey trash icon whose click runs a StateResetAction on historyState, and the click is
 * enabled only while the history list passed in is non-empty.
 */
package com.app.feature.novel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.di.StateResetAction

/**
 * 搜索历史，清空图标元素
 *
 * 垃圾桶图标，仅在历史记录非空时可点击。
 *
 * @param history      当前历史记录项列表
 * @param historyState 点击回调所操作的状态
 */
internal class SearchHistoryClearIcon(
    private val history: List<Any?>,
    private val historyState: MutableState<Any?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val icon = Icons.Outlined.Delete
        val hasHistory = history.isNotEmpty()
        // Keying remember on historyState keeps the same click lambda across recompositions and
        // rebuilds it only when a different state object is passed.
        val onHistoryClear = remember(historyState) {
            StateResetAction(historyState, 27) as () -> Unit
        }
        // With an empty history the icon still shows with the same tint, but taps do nothing.
        Icon(
            imageVector = icon,
            contentDescription = "清空历史",
            modifier = Modifier.size(24.dp)
                .clickable(enabled = hasHistory, onClick = onHistoryClear),
            tint = Color(0xFFB3B6BA)
        )
    }
}
