package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalAppStyle = compositionLocalOf { AppStyleConfig.Default }

/**
 * Readable only during composition; returns the nearest provided config.
 */
val appStyle: AppStyleConfig
    @Composable
    @JvmName("currentAppStyle")
    get() = LocalAppStyle.current

/**
 * The same config as [appStyle], for the callers that read it as a function.
 */
@Composable
fun getAppStyle(): AppStyleConfig = LocalAppStyle.current
