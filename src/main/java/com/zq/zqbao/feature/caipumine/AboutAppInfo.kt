/*
 * Holds the app name, version name and an optional icon bitmap for display.
 */
package com.zq.zqbao.feature.caipumine

import androidx.compose.ui.graphics.ImageBitmap

data class AboutAppInfo(
    val name: String,
    val versionName: String,
    val icon: ImageBitmap?
)
