/*
 * Sets a graphics layer's horizontal translation so each page is placed at its index times the
 * page width, shifted by a base offset.
 */
package com.app.feature.novel

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsTranslateX(
    private val baseOffset: Float,
    private val pageIndex: Int,
    private val pageWidth: Float,
    private val variant: Int
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        when (variant) {
            // Example: pageIndex 2, pageWidth 400f and baseOffset -150f give translationX 650f.
            0 -> graphicsLayerScope.translationX = pageIndex * pageWidth + baseOffset
            else -> graphicsLayerScope.translationX = pageIndex * pageWidth + baseOffset
        }
    }
}
