package app.theme

import androidx.compose.runtime.compositionLocalOf

object ThemeLocals {
    /**
     * The theme config that AppThemeProvider provides. Reads outside a provider get the default.
     */
    val localAppConfig =
        compositionLocalOf { AppThemeConfig.DEFAULT }

    /**
     * The spacing scale that AppThemeProvider provides; null outside a provider.
     */
    val LocalSpacing =
        compositionLocalOf<AppSpacing?>(
            defaultFactory = { null }
        )
}
