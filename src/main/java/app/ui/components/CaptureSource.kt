package app.ui.components

/** Where a photo comes from; the permission notice names it. */
enum class CaptureSource {
    Camera,
    Album,
}
