/*
 * Immutable holder of four strings with data-class equality, hashing and copy.
 */
package app.di

data class DesktopWidgetTarget(
    val type: String,
    val value: String,
    val vendor: String,
    val scene: String,
)
