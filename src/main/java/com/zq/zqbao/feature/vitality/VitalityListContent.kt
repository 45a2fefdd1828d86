/*
 * Fills a LazyListScope with one keyed row per vitality record, then at most one footer row. A
 * VitalityItemContent of kind 0 draws the rows and gets items as both list and payload, so the
 * divider check uses the same size as the row count. Keys come from VitalityDispatch kind 0, which
 * means each record's id.
 */
package com.zq.zqbao.feature.vitality

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.text.AppText
import app.theme.AppFonts
import app.theme.appStyle

/**
 * 活力值记录列表内容
 */
class VitalityListContent(
    private val items: List<VitalityRecord>,
    private val showLoading: Boolean,
    private val finished: Boolean,
    private val scale: Float
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val keySelector = VitalityDispatch(0)
        val itemContent = VitalityItemContent(items, scale, items, 0)
        // Lazy lists reject duplicate keys, so two records with the same id fail at runtime. The
        // content type is null for every row.
        scope.items(
            items.size,
            { index -> keySelector(index, items[index])!! },
            { null }
        ) { index ->
            with(itemContent) { invoke(index) }
        }

        // 加载中指示器
        if (showLoading && items.isNotEmpty()) {
            // The spinner row needs showLoading to be true and the text row below needs it false,
            // so the two never appear together. An empty list gets neither.
            scope.item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = (8f * scale).dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size((22f * scale).dp),
                        color = appStyle.accentOrange,
                        strokeWidth = 2.dp
                    )
                }
            }
        }

        // 无更多数据提示
        if (!finished && !showLoading && items.isNotEmpty()) {
            // Shown only when finished is false, nothing is loading and there is at least one
            // record.
            scope.item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = (8f * scale).dp),
                    contentAlignment = Alignment.Center
                ) {
                    AppText(
                        text = "— 没有更多数据 —",
                        color = appStyle.textSecondary,
                        style = TextStyle(
                            fontSize = appStyle.fontSize.small,
                            fontFamily = AppFonts.fontFamily
                        )
                    )
                }
            }
        }
    }
}
