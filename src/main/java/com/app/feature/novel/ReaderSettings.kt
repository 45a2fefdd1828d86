/*
 * Holds one immutable snapshot of the reader's display and paging preferences; a change is made
 * with copy, which builds a new instance.
 */
package com.app.feature.novel

data class ReaderSettings(
    val fontSize: Int,
    val lineSpacing: Float,
    val fontMode: ThemeMode,
    val fontWeightLevel: Int,
    val themeFollowSystem: Boolean,
    val theme: ReaderTheme,
    val flipMode: Orientation,
    val autoPage: Boolean,
    val autoPageIntervalSeconds: Int,
    val horizontalLocked: Boolean,
    val brightnessFollowSystem: Boolean,
    val brightness: Float,
    val volumeKeyPageTurn: Boolean
)
