/*
 * Fills a lazy list with one row per record, then either a progress spinner or an end-of-list
 * footer, with every size multiplied by scale. Instances are LazyListScope functions, so they can
 * be passed directly as lazy list content.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.paging.ListIndexLambda
import app.theme.getAppStyle
import com.zq.zqbao.data.remote.model.WithdrawRecordItem
import com.zq.zqbao.feature.vitality.VitalityItemContent

internal class RecordListContent(
    private val records: List<*>,
    private val showHeader: Boolean,
    private val loading: Boolean,
    private val scale: Float,
    private val onRecordClick: (Any?) -> Unit,
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        scope.items(
            count = records.size,
            key = { index -> (records[index] as WithdrawRecordItem).id },
            contentType = ListIndexLambda(records, 21),
            itemContent = { index -> with(VitalityItemContent(records, scale, onRecordClick, 1)) { invoke(index) } },
        )
        // A scale of 1.5 gives a 33 dp spinner with 12 dp of vertical padding.
        if (showHeader && !records.isEmpty()) {
            scope.item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = (8f * scale).dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size((22f * scale).dp),
                        color = getAppStyle().withdrawRecordTitle,
                        strokeWidth = 2.dp,
                    )
                }
            }
        }
        // showHeader makes the spinner and the footer mutually exclusive, and an empty list gets
        // neither.
        if (!loading && !showHeader && !records.isEmpty()) {
            scope.item { NoMoreDataFooter(scale) }
        }
    }
}
