package app.theme

import androidx.compose.runtime.compositionLocalOf

/**
 * Reads outside a provider return null rather than failing.
 */
val localAppState =
    compositionLocalOf<app.state.AppState?>(
        defaultFactory = { null }
    )

/**
 * This is also null by default.
 */
val localAppConfig =
    compositionLocalOf<app.model.AppConfig?>(
        defaultFactory = { null }
    )
