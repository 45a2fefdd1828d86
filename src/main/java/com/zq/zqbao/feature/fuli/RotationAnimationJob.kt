/*
 * Loops until the calling coroutine is cancelled, rereading count and limit on each pass so that
 * changed values take effect at the next restart.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

/**
 * 循环位移动画：从 count 处线性移动到 -limit - 180 处，到达后回到起点重新开始。
 */
class RotationAnimationJob(
    val rotation: Animatable<Float, *>,
    val count: MutableState<Int>,
    val limit: MutableState<Int>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The check runs once, at entry, and returns without animating if either value is zero or
        // negative.
        if (count.value <= 0 || limit.value <= 0) return

        while (true) {
            val start = count.value.toFloat()
            val angle = -limit.value.toFloat() - 180.0f
            val sweep = start - angle

            rotation.snapTo(start)
            // 每移动 180 耗时 1000 毫秒，最少 750 毫秒
            var durationMillis = (sweep / 180.0f * 1000).roundToInt()
            if (durationMillis < 750) {
                durationMillis = 750
            }
            rotation.animateTo(
                angle,
                tween(
                    durationMillis = durationMillis,
                    easing = LinearEasing
                )
            )
        }
    }
}
