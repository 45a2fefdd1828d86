package app.theme

import androidx.compose.ui.unit.Dp

/**
 * Sixteen spacing values. Argument order is the field order, so swapping two of them still
 * compiles and silently changes the layout.
 */
data class AppSpacing(
    val xs: Dp,
    val sm: Dp,
    val md: Dp,
    val lg: Dp,
    val xl: Dp,
    val xxl: Dp,
    val xxxl: Dp,
    val screenHorizontal: Dp,
    val screenVertical: Dp,
    val cardPadding: Dp,
    val cardSpacing: Dp,
    val listItemHorizontal: Dp,
    val listItemVertical: Dp,
    val iconTextSpacing: Dp,
    val sectionSpacing: Dp,
    val buttonHorizontal: Dp
)
