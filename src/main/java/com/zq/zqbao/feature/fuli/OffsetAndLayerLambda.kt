/*
 * Packs two Compose callbacks for coin reward particles into one function object, and the
 * constructor chooses the mode. Mode 0 holds a Density and returns a pixel IntOffset. Mode 1 holds
 * the particle spec, writes alpha, rotation and scale into a graphics layer, and returns Unit.
 * Both modes share the fields, so invoking with the other mode's argument type fails a cast.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.zq.zqbao.feature.question.CoinRewardParticleSpec
import kotlin.math.roundToInt

class OffsetAndLayerLambda : (Any?) -> Any? {
    private val mode: Int
    private val layer: Float
    private val particle: Any
    private val delay: Float
    private val theta: Float

    constructor(align: Float, particle: CoinRewardParticleSpec, delay: Float, theta: Float) {
        this.mode = 1
        this.layer = align
        this.particle = particle
        this.delay = delay
        this.theta = theta
    }

    constructor(particle: Density, align: Float, delay: Float, theta: Float) {
        this.mode = 0
        this.layer = align
        this.particle = particle
        this.delay = delay
        this.theta = theta
    }

    // Converts with the captured density; the offset receiver itself is not read.
    private fun invoke(scope: Density): IntOffset {
        val xPx = with(particle as Density) { (10.dp + layer.dp).toPx() }

        // Example: layer 0, delay 100 and theta 0 at density 2 give x of 20 px and y of (100 - 24)
        // dp, which is 152 px.
        val safeBottom = 68.dp * theta + 24.dp
        val yPx = with(particle as Density) { (delay.dp - safeBottom).toPx() }

        return IntOffset(xPx.roundToInt(), yPx.roundToInt())
    }

    private fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.alpha = layer
        graphicsLayerScope.rotationZ = (particle as CoinRewardParticleSpec).rotationZ + delay * 70f
        // Scale shrinks linearly from 1.05 times the spec scale at theta 0 to 0.70 times at theta
        // 1.
        val scale = (1.05f - theta * 0.35f) * (particle as CoinRewardParticleSpec).scale
        graphicsLayerScope.scaleX = scale
        graphicsLayerScope.scaleY = scale
    }

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> invoke(p1 as Density)
            else -> {
                invoke(p1 as GraphicsLayerScope)
                Unit
            }
        }
    }
}
