/*
 * Turns two Compose states into layer transforms: each call reads the scale state once per axis
 * and the alpha state once, converts each `Number` with `toFloat()`, and writes them onto the
 * given `GraphicsLayerScope`. The `kind` value chosen at construction only selects which private
 * method runs. All four methods perform the same three assignments, so `kind` has no visible
 * effect on the result.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * graphicsLayer block: applies the scale state to both axes and the alpha state to the layer.
 */
class GraphicsLayerLambda(
    private val scaleState: State<Number>,
    private val alphaState: State<Number>,
    private val kind: Int
) : Function1<GraphicsLayerScope, Unit> {
    /**
     * Values are read at call time, so each invocation uses whatever the states hold at that
     * moment.
     */
    override fun invoke(scope: GraphicsLayerScope) {
        // Any `kind` outside 0..2, negatives included, falls through to `invokeKind3`.
        when (kind) {
            0 -> invokeKind0(scope)
            1 -> invokeKind1(scope)
            2 -> invokeKind2(scope)
            else -> invokeKind3(scope)
        }
    }

    private fun invokeKind0(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.scaleX = scaleState.value.toFloat()
        graphicsLayerScope.scaleY = scaleState.value.toFloat()
        graphicsLayerScope.alpha = alphaState.value.toFloat()
    }

    private fun invokeKind1(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.scaleX = scaleState.value.toFloat()
        graphicsLayerScope.scaleY = scaleState.value.toFloat()
        graphicsLayerScope.alpha = alphaState.value.toFloat()
    }

    private fun invokeKind2(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.scaleX = scaleState.value.toFloat()
        graphicsLayerScope.scaleY = scaleState.value.toFloat()
        graphicsLayerScope.alpha = alphaState.value.toFloat()
    }

    private fun invokeKind3(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.scaleX = scaleState.value.toFloat()
        graphicsLayerScope.scaleY = scaleState.value.toFloat()
        graphicsLayerScope.alpha = alphaState.value.toFloat()
    }
}
