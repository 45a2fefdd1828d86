package app.theme

/**
 * Application-level theme configuration data class.
 *
 * Holds all user-configurable theme properties including font sizes,
 * color palette selection, spacing scale, and corner radius style.
 *
 * @property fontSizeScale The selected font size scale for text rendering.
 * @property fontWeight The selected default font weight.
 * @property colorPreset The selected color preset for the app palette.
 * @property isDarkMode Whether dark mode is active.
 * @property spacingScale The selected spacing multiplier scale.
 * @property cornerStyle The selected corner radius style for shapes.
 * @property useDynamicColor Whether dynamic color is enabled.
 * @property customPrimaryArgb Optional custom primary color as ARGB long value.
 */
data class AppThemeConfig(
    val fontSizeScale: FontSizeScale,
    val fontWeight: FontWeight2,
    val colorPreset: ColorPreset,
    val isDarkMode: Boolean,
    val spacingScale: SpacingScale,
    val cornerStyle: CornerStyle,
    val useDynamicColor: Boolean,
    val customPrimaryArgb: Long?
) {
    companion object {
        /**
         * These values match the fallbacks in mapToAppThemeConfig, so an empty preference store
         * yields exactly DEFAULT. Change both together. customPrimaryArgb is null here, meaning no
         * custom primary colour is set.
         */
        val DEFAULT = AppThemeConfig(
            fontSizeScale = FontSizeScale.NORMAL,
            fontWeight = FontWeight2.REGULAR,
            colorPreset = ColorPreset.PURPLE,
            isDarkMode = false,
            spacingScale = SpacingScale.NORMAL,
            cornerStyle = CornerStyle.MEDIUM,
            useDynamicColor = false,
            customPrimaryArgb = null
        )
    }
}
