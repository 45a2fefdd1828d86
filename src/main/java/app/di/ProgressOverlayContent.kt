/*
 * Draws a thin, full-width linear progress bar whose fill comes from a shared mutable float state.
 * Its colours come from the app style's loading-indicator and track colours. Whoever owns the
 * state drives the bar by writing to `progress`, and the composable only reads it.
 */
package app.di

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.getAppStyle

class ProgressOverlayContent(
    val progress: MutableFloatState,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The lambda is remembered once, so the indicator gets the same supplier on every
        // recomposition and reads `progress.floatValue` itself, not here in `Content`. Because
        // `progress` is a `val`, a key-less `remember` cannot go stale.
        val progressSupplier = remember { { progress.floatValue } }
        LinearProgressIndicator(
            progress = progressSupplier,
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp),
            color = getAppStyle().loadingIndicator,
            trackColor = getAppStyle().progressTrack,
        )
    }
}
