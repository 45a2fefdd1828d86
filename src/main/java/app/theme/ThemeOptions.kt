package app.theme

/** Text size multiplier, stored by name under font_size_scale. */
enum class FontSizeScale(val factor: Float) {
    SMALL(0.9f),
    NORMAL(1.0f),
    LARGE(1.15f),
    EXTRA_LARGE(1.3f)
}

/** Default text weight; AppThemeProvider maps the entries in this order to Light..Bold. */
enum class FontWeight2 {
    LIGHT,
    REGULAR,
    MEDIUM,
    BOLD
}

/** Palette seed per light and dark scheme (ARGB). */
enum class ColorPreset(val lightColor: Long, val darkColor: Long) {
    PURPLE(0xFF6650A4, 0xFFD0BCFF),
    RED(0xFFD94530, 0xFFFFB4A8),
    ORANGE(0xFFE88B00, 0xFFFFB951),
    BLUE(0xFF4D6BF5, 0xFFB8C3FF),
    GREEN(0xFF4CAF50, 0xFF9DD248)
}

/** Spacing multiplier. */
enum class SpacingScale(val value: Float) {
    COMPACT(0.85f),
    NORMAL(1.0f),
    RELAXED(1.2f)
}

/** Base corner radius in dp. */
enum class CornerStyle(val radius: Int) {
    SMALL(4),
    MEDIUM(8),
    LARGE(16)
}
