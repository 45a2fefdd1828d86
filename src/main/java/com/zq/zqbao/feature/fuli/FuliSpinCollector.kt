/*
 * Receives spin draw responses and turns the wheel to the returned prize. A failed draw shows the
 * response message, or a fallback when it is blank, and clears spinningState at once. A successful
 * draw animates rotation forward for 4.2 s, then shows the prize name and clears spinningState.
 */
package com.zq.zqbao.feature.fuli

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import com.zq.zqbao.data.remote.model.SpinDrawResponse
import kotlinx.coroutines.flow.FlowCollector

// 抽奖结果收集器：转盘转到中奖扇区后提示抽中的奖励
class FuliSpinCollector(
    private val spinningState: MutableState<Boolean>,
    private val context: Context,
    private val prizes: List<LuckyPrize>,
    private val rotation: Animatable<Float, AnimationVector1D>,
) : FlowCollector<SpinDrawResponse> {
    override suspend fun emit(value: SpinDrawResponse) {
        handleSpinResult(value)
    }

    private suspend fun handleSpinResult(response: SpinDrawResponse) {
        if (!response.drawn) {
            val message = if (response.message.isBlank()) "抽奖失败" else response.message
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            spinningState.value = false
            return
        }

        // A null prizeIndex falls back to slot 0. coerceAtLeast keeps an empty prize list from
        // dividing by zero.
        val targetSlot = response.prizeIndex ?: 0
        val sectorAngle = 360f / prizes.size.coerceAtLeast(1)
        val targetCenterAngle = sectorAngle / 2f + targetSlot * sectorAngle
        // This is the rotation that brings the sector's center to zero. For example, with 8 prizes
        // and slot 2: the sector is 45°, its center is 112.5°, and the target is 247.5°.
        val targetRotationMod = (360f - targetCenterAngle + 360f) % 360f
        val currentMod = (rotation.value % 360f + 360f) % 360f
        // This is the forward distance from the current angle. For example, if the current angle
        // is 100°, the distance is 147.5°, and the total travel is 2160 + 147.5 = 2307.5°.
        val deltaToTarget = (targetRotationMod - currentMod + 360f) % 360f
        val fullTurns = 360f * 6f
        // 剩余角度不足 70° 时多转一圈
        val distance = fullTurns + if (deltaToTarget < 70f) deltaToTarget + 360f else deltaToTarget

        rotation.animateTo(
            targetValue = rotation.value + distance,
            animationSpec = tween(
                durationMillis = 4200,
                easing = FastOutSlowInEasing
            )
        )

        // The prize is matched by slotIndex, not by list position. When nothing matches, the
        // fallback name is shown.
        val prizeName = prizes.firstOrNull { it.slotIndex == targetSlot }?.name ?: "未知奖励"
        Toast.makeText(context, "本次抽中：$prizeName", Toast.LENGTH_SHORT).show()
        spinningState.value = false
    }
}
