/*
 * Graphics-layer lambda for one RedbagDropSpec. A dimmed item is fully transparent; otherwise it
 * uses the item's own alpha. Rotation adds 24 degrees per unit of progress, and spriteType 0 gets
 * shadow 8 while other types get 4.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.ui.graphics.GraphicsLayerScope

private class SpinGraphicsLayer(
    private val isDimmed: Boolean,
    private val item: RedbagDropSpec,
    private val progress: Float
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layerScope: GraphicsLayerScope) {
        layerScope.alpha = if (isDimmed) 0f else item.alpha
        layerScope.rotationZ = item.rotation + progress * 24f
        layerScope.shadowElevation = if (item.spriteType == 0) 8f else 4f
    }
}
