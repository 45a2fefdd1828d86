package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalAppStyle = compositionLocalOf { AppStyleConfig.Default }

/**
 * Readable only during composition; returns the nearest provided config.
 */
val appStyle: AppStyleConfig
    @Composable
    get() = LocalAppStyle.current
