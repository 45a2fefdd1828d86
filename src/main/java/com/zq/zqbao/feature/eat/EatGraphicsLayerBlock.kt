/*
 * Each time the graphics layer block runs, it sets the layer's X and Y scale to the fixed press
 * scale and reads its alpha from the State.
 */
package com.zq.zqbao.feature.eat

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class EatGraphicsLayerBlock(
    val `$pressScale`: Float,
    val `$pressTargetAlphaState`: State<Float>
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(value: GraphicsLayerScope) {
        value.scaleX = `$pressScale`
        value.scaleY = `$pressScale`
        value.alpha = `$pressTargetAlphaState`.value
    }
}
