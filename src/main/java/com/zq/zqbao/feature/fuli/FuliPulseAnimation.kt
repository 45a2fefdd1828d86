/*
 * Drives the opacity pulse on the given Animatable, and the caller's coroutine must be cancelled
 * to stop it.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

/**
 * 脉冲动画：[targetIndex] 在 0 until 6 范围内时，循环执行两次淡入淡出脉冲，
 * 每轮之后停顿 720ms；超出范围时直接结束。
 *
 * @param animatable 透明度动画状态（0f = 不可见，1f = 完全显示）
 * @param targetIndex 当前应该显示脉冲的下标（超出范围表示不显示）
 */
internal suspend fun FuliPulseAnimation(animatable: Animatable<Float, AnimationVector1D>, targetIndex: Int) {
    animatable.snapTo(0f)
    // targetIndex is fixed for the whole call, so an in-range index loops until cancellation. Each
    // round lasts 2 × (380 + 260) + 720 = 2000 ms.
    while (targetIndex in 0 until 6) {
        repeat(2) {
            animatable.animateTo(1f, animationSpec = tween(380, easing = LinearEasing))
            animatable.animateTo(0f, animationSpec = tween(260, easing = LinearEasing))
        }
        delay(720)
    }
}
