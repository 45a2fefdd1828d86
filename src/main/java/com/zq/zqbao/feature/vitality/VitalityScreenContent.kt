/*
 * Reads the records, loading and hasMore states during composition, so any change to them
 * recomposes this body, and passes the values to VitalityDetailCard. The card's height is capped
 * by maxHeight from the enclosing BoxWithConstraints. Reaching the end of the list runs a
 * DelegateAction built from the view model.
 */
package com.zq.zqbao.feature.vitality

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.zq.zqbao.feature.caipumine.DelegateAction

/**
 * 活力值页面主体内容
 */
class VitalityScreenContent(
    private val onRetry: VitalityViewModel,
    private val scale: Float,
    private val horizontalPadding: Float,
    private val records: State<List<VitalityRecord>>,
    private val loading: State<Boolean>,
    private val hasMore: State<Boolean>
) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        val items = records.value
        val showLoading = loading.value
        // finished is the negation of hasMore, so the end hint appears while hasMore is false.
        val finished = !hasMore.value
        // Remembered per view model instance, so the same action object survives recompositions
        // until onRetry changes.
        val headerItem = remember(onRetry) { DelegateAction(onRetry, 7) }
        VitalityDetailCard(
            items = items,
            loading = showLoading,
            finished = finished,
            onReachedEnd = { headerItem() },
            scale = scale,
            horizontalPadding = horizontalPadding.dp,
            maxCardHeight = maxHeight
        )
    }
}
