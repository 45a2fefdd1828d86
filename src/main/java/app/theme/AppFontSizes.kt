package app.theme

import androidx.compose.ui.unit.TextUnit

/**
 * Six text sizes. As a data class, equality compares the TextUnit values, so the same number in
 * sp and in em counts as different.
 */
data class AppFontSizes(
    val tiny: TextUnit,
    val small: TextUnit,
    val medium: TextUnit,
    val large: TextUnit,
    val extraLarge: TextUnit,
    val title: TextUnit
)
