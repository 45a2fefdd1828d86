/*
 * Draws one row of a lazy list from items[index] and reads payload according to kind. With kind 0,
 * payload must be the record list and only decides whether a divider follows. Otherwise it must be
 * the WeChat-confirm callback handed to the withdraw row.
 */
package com.zq.zqbao.feature.vitality

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.appStyle
import app.ui.components.RecordItem

/**
 * 列表项内容：kind 为 0 时显示活力值记录，否则显示提现记录。
 */
class VitalityItemContent(
    private val items: List<Any?>,
    private val scale: Float,
    private val payload: Any?,
    private val kind: Int
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        when (kind) {
            0 -> {
                val vr = items[index] as VitalityRecord
                RecordItem(vr, scale)
                @Suppress("UNCHECKED_CAST")
                val records = payload as List<VitalityRecord>
                // Draws a divider under every row except the last. With 3 records, indices 0 and 1
                // get one and index 2 does not.
                if (index < records.size - 1) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = (16f * scale).dp),
                        thickness = 0.5f.dp,
                        color = appStyle.borderLighter
                    )
                }
            }
            else -> {
                val record = items[index] as com.zq.zqbao.data.remote.model.WithdrawRecordItem
                @Suppress("UNCHECKED_CAST")
                RecordItem(
                    item = record,
                    scale = scale,
                    onConfirmWechat = payload as (com.zq.zqbao.data.remote.model.WithdrawRecordItem) -> Unit
                )
            }
        }
    }
}
