/*
 * Builds Material 3 light and dark colour schemes from a single primary colour, using the darken,
 * lighten and onColor helpers below. Secondary and tertiary come from mixing or scaling the
 * primary's RGB channels, and containers move each role toward white or black. Error, background,
 * surface, outline and inverse roles are fixed constants. The light scheme picks content colours
 * by onColor's luminance test, while the dark scheme darkens or lightens the role colour instead.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

fun lightColorScheme(primaryColor: Color): ColorScheme {
    val onPrimary = primaryColor.onColor()
    // The container moves 75% toward white and the on-container scales 40% toward black, so a
    // primary of (0.2, 0.4, 0.6) gives (0.8, 0.85, 0.9) and (0.12, 0.24, 0.36).
    val primaryContainer = primaryColor.lighten(0.75f)
    val onPrimaryContainer = primaryColor.darken(0.40f)
    val inversePrimary = primaryColor.lighten(0.5f)

    // Secondary mixes the red and blue channels of the primary colour
    val secondaryColor = primaryColor.copy(
        red = (primaryColor.red * 0.7f + primaryColor.blue * 0.3f).coerceIn(0f, 1f),
        blue = (primaryColor.blue * 0.7f + primaryColor.red * 0.3f).coerceIn(0f, 1f),
    ).darken(0.10f)

    // For primary (1, 0, 0) the mix gives red 0.7 and blue 0.3, and the 10% darken leaves (0.63,
    // 0, 0.27), which onColor then tests.
    val onSecondary = secondaryColor.onColor()
    val secondaryContainer = secondaryColor.lighten(0.75f)
    val onSecondaryContainer = secondaryColor.darken(0.4f)

    // Red becomes the mean of red and green and green drops to 70%, so (0.2, 0.6, 0.8) becomes
    // (0.4, 0.42, 0.8), with no darken afterwards.
    val tertiaryColor = primaryColor.copy(
        red = (primaryColor.red * 0.5f + primaryColor.green * 0.5f).coerceIn(0f, 1f),
        green = (primaryColor.green * 0.7f).coerceIn(0f, 1f),
    )

    val onTertiary = tertiaryColor.onColor()
    val tertiaryContainer = tertiaryColor.lighten(0.75f)
    val onTertiaryContainer = tertiaryColor.darken(0.4f)

    // These roles are fixed and do not follow the primary colour.
    val error = Color(0xFFB00020)
    val onError = Color.White
    val errorContainer = Color(0xFFFFDAD6)
    val onErrorContainer = Color(0xFF410002)

    val background = Color(0xFFFFFBFE)
    val onBackground = Color(0xFF1C1B1F)
    val surface = Color(0xFFFFFBFE)
    val onSurface = Color(0xFF1C1B1F)
    val surfaceVariant = Color(0xFFE7E0EC)
    val onSurfaceVariant = Color(0xFF49454F)
    val outline = Color(0xFF79747E)
    val outlineVariant = Color(0xFFCAC4D0)

    val inverseSurface = Color(0xFF313033)
    val inverseOnSurface = Color(0xFFF4EFF4)

    return androidx.compose.material3.lightColorScheme(
        primary = primaryColor,
        onPrimary = onPrimary,
        primaryContainer = primaryContainer,
        onPrimaryContainer = onPrimaryContainer,
        inversePrimary = inversePrimary,

        secondary = secondaryColor,
        onSecondary = onSecondary,
        secondaryContainer = secondaryContainer,
        onSecondaryContainer = onSecondaryContainer,

        tertiary = tertiaryColor,
        onTertiary = onTertiary,
        tertiaryContainer = tertiaryContainer,
        onTertiaryContainer = onTertiaryContainer,

        background = background,
        onBackground = onBackground,

        surface = surface,
        onSurface = onSurface,
        surfaceVariant = surfaceVariant,
        onSurfaceVariant = onSurfaceVariant,
        inverseSurface = inverseSurface,
        inverseOnSurface = inverseOnSurface,

        error = error,
        onError = onError,
        errorContainer = errorContainer,
        onErrorContainer = onErrorContainer,

        outline = outline,
        outlineVariant = outlineVariant,
    )
}

/**
 * Content colours here are the role colour darkened 60% rather than chosen by onColor, and
 * containers are the role colour darkened by half.
 */
fun darkColorScheme(primaryColor: Color): ColorScheme {
    val primaryContainer = primaryColor.darken(0.5f)
    val inversePrimary = primaryColor.darken(0.4f)

    // Secondary mixes the red and blue channels of the primary colour
    val secondaryColor = primaryColor.copy(
        red = (primaryColor.red * 0.7f + primaryColor.blue * 0.3f).coerceIn(0f, 1f),
        blue = (primaryColor.blue * 0.7f + primaryColor.red * 0.3f).coerceIn(0f, 1f),
    )

    val onPrimary = primaryColor.darken(0.60f)
    val onPrimaryContainer = primaryColor.lighten(0.30f)

    val onSecondary = secondaryColor.darken(0.60f)
    val secondaryContainer = secondaryColor.darken(0.50f)
    val onSecondaryContainer = secondaryColor.lighten(0.30f)

    // Tertiary is the primary lightened 20%, and onTertiary comes from the primary, not from
    // tertiary; tertiary containers are not passed, so darkColorScheme's defaults fill them.
    val tertiaryColor = primaryColor.lighten(0.2f)
    val onTertiary = primaryColor.darken(0.60f)

    val error = Color(0xFFCF6679)
    val onError = Color(0xFF690017)
    val errorContainer = Color(0xFF930026)
    val onErrorContainer = Color(0xFFFFDAD6)

    val background = Color(0xFF1C1B1F)
    val onBackground = Color(0xFFE6E1E5)
    val surface = Color(0xFF1C1B1F)
    val onSurface = Color(0xFFE6E1E5)
    val surfaceVariant = Color(0xFF49454F)
    val onSurfaceVariant = Color(0xFFCAC4D0)
    val outline = Color(0xFF938f99)
    val outlineVariant = Color(0xFF49454F)

    val inverseSurface = Color(0xFFE6E1E5)
    val inverseOnSurface = Color(0xFF313033)

    return androidx.compose.material3.darkColorScheme(
        primary = primaryColor,
        onPrimary = onPrimary,
        primaryContainer = primaryContainer,
        onPrimaryContainer = onPrimaryContainer,
        inversePrimary = inversePrimary,

        secondary = secondaryColor,
        onSecondary = onSecondary,
        secondaryContainer = secondaryContainer,
        onSecondaryContainer = onSecondaryContainer,

        tertiary = tertiaryColor,
        onTertiary = onTertiary,

        background = background,
        onBackground = onBackground,

        surface = surface,
        onSurface = onSurface,
        surfaceVariant = surfaceVariant,
        onSurfaceVariant = onSurfaceVariant,
        inverseSurface = inverseSurface,
        inverseOnSurface = inverseOnSurface,

        error = error,
        onError = onError,
        errorContainer = errorContainer,
        onErrorContainer = onErrorContainer,

        outline = outline,
        outlineVariant = outlineVariant,
    )
}

/**
 * Scales each channel by 1 - fraction and keeps alpha, so 0.5 darkened by 0.4 becomes 0.3, and a
 * fraction above 1 clamps to black.
 */
fun Color.darken(fraction: Float): Color {
    return Color(
        red = (red * (1 - fraction)).coerceIn(0f, 1f),
        green = (green * (1 - fraction)).coerceIn(0f, 1f),
        blue = (blue * (1 - fraction)).coerceIn(0f, 1f),
        alpha = alpha
    )
}

/**
 * Moves each channel that fraction of its distance to 1, so 0.2 lightened by 0.75 becomes 0.2 +
 * 0.8 × 0.75 = 0.8, and alpha is kept.
 */
fun Color.lighten(fraction: Float): Color {
    return Color(
        red = (red + (1 - red) * fraction).coerceIn(0f, 1f),
        green = (green + (1 - green) * fraction).coerceIn(0f, 1f),
        blue = (blue + (1 - blue) * fraction).coerceIn(0f, 1f),
        alpha = alpha
    )
}

// Picks a dark or white content colour depending on the perceived brightness
fun Color.onColor(): Color {
    // Pure red scores 0.299 and gets white, yellow scores 0.886 and gets the dark colour, and
    // exactly 0.5 still gets white.
    val luminance = 0.299f * red + 0.587f * green + 0.114f * blue
    return if (luminance > 0.5f) Color(0xFF1C1B1F) else Color.White
}
