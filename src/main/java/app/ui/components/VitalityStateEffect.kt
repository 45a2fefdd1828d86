package app.ui.components

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.zq.zqbao.feature.agent.StateBooleanSupplier
import com.zq.zqbao.feature.vitality.VitalityActionCollector

/** Observes the given state and forwards every change to the collector. */
internal suspend fun VitalityStateEffect(
    isLoading: State<Boolean>,
    isIdle: Boolean,
    isEnabled: Boolean,
    onAction: () -> Unit,
) {
    // snapshotFlow emits only when the value changes, and collect suspends until the caller's
    // scope is cancelled.
    snapshotFlow { StateBooleanSupplier(isLoading, 2)() }.collect(
        VitalityActionCollector(isIdle, isEnabled, onAction, 1),
    )
}
