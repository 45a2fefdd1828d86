/*
 * Measures to the smallest size the incoming constraints allow and ignores the children entirely.
 */
package app.compose.image

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object MinSizeMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The measurables are never measured; with constraints of min 0×0, the layout reports 0×0.
        return layout(constraints.minWidth, constraints.minHeight, placementBlock = AboutUsEffect(0))
    }
}
