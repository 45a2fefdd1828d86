/*
 * Draws the red-bag rain game screen as a function of a BoxWithConstraintsScope, a Composer and
 * change flags, and invoke forwards all three to the content lambda. On each composition the
 * content reads the current RainUiState and elapsed time and lays everything out at a fixed design
 * size scaled to the available width. It stacks the background, RenderEngine with its tap handler
 * and EffectManager, then adds TapFeedbackDisplay and one overlay chosen by phase. Overlay
 * callbacks send user choices back to the view model or to onExit.
 */
package com.zq.zqbao.feature.fuli

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.b_2
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.navigationevent.compose.g_2
import com.zq.zqbao.R
import com.zq.zqbao.feature.caipumine.DelegateAction
import com.zq.zqbao.feature.feedback.ImageRemoveAction

/**
 * 福利页红包雨游戏界面内容
 */
class RedbagRainContent(
    val muted: Boolean,
    val autoStart: Boolean,
    val hapticFeedback: HapticFeedback,
    val viewModel: RedBagRainViewModel,
    val context: Context,
    val redbags: SnapshotStateList<RedbagSprite>,
    val onExit: () -> Unit,
    val rainSpeed: Double,
    val uiState: State<RainUiState>,
    val appContext: Context,
    val elapsedTime: MutableLongState
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {

    /**
     * 按 375×812 的设计尺寸绘制，再按实际宽度等比缩放。
     */
    private val content: @Composable BoxWithConstraintsScope.() -> Unit = {
        val f2 = maxWidth.value / 375.0f
        val f3 = Dp(f2 * 812.0f)

        Box(
            modifier = Modifier.fillMaxWidth().height(f3).align(Alignment.TopCenter)
        ) {
            // The inner box is laid out at the 375×812 design size and scaled by f2 only in the
            // graphics layer, which leaves its layout size unchanged, so the outer box of height
            // f3 reserves the scaled space; for maxWidth 390dp, f2 is 1.04 and f3 is 844.48dp.
            Box(
                modifier = Modifier.size(Dp(375.0f), Dp(812.0f)).graphicsLayer {
                    scaleX = f2
                    scaleY = f2
                    // Scaling about the top-left corner keeps the scaled content flush with the
                    // outer box, where the default centre origin would shift it by half the size
                    // difference.
                    transformOrigin = TransformOrigin(0f, 0f)
                }
            ) {
                // FillBounds stretches the background to the design box without keeping its aspect
                // ratio.
                Image(
                    painter = painterResource(R.drawable.bg_redbag_rain),
                    contentDescription = "金币红包雨背景",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                val modifier2 = Modifier.fillMaxSize()
                // Reading these states here subscribes this block, so every elapsed-time tick or
                // UI state change recomposes it and the overlays below.
                val roundStartMs = uiState.value.roundStartMs
                val elapsed = elapsedTime.longValue

                // The handler is rebuilt only when haptics, view model or context change; redbags
                // is not a key, so it keeps the list it was first given.
                val handleTap = remember(hapticFeedback, viewModel, context) {
                    TapFeedbackHandler(hapticFeedback, viewModel, context, redbags)
                }
                RenderEngine(modifier2, roundStartMs, elapsed, muted, autoStart, handleTap)

                // Created once with no keys, so it stays bound to the first redbags list.
                val function1 = remember { ImageRemoveAction(redbags, 2) }
                EffectManager(redbags, function1)

                // The remaining time and the exit-confirm request are passed in both Playing and
                // ExitConfirm, not only while playing.
                if (uiState.value.phase == RainPhase.Playing || uiState.value.phase == RainPhase.ExitConfirm) {
                    val remainingMs = uiState.value.remainingMs
                    val function02 = remember(viewModel) { viewModel::requestExitConfirm }
                    TapFeedbackDisplay(function02, remainingMs)
                }

                // Branches go by enum ordinal, so reordering RainPhase changes which overlay
                // appears for each phase.
                val ordinal = uiState.value.phase.ordinal
                val gVar = onExit

                // 按阶段序号显示对应的浮层，序号 2 不显示浮层
                when (ordinal) {
                    0 -> {
                        val function03 = remember(viewModel, gVar) {
                            FuliRedbagRainCloseAction(viewModel, gVar, 1)
                        }
                        val function04 = remember(viewModel, context) {
                            b_2(15, redbags, viewModel, context)
                        }
                        PauseMenuOverlay(function03, function04)
                    }
                    1 -> {
                        val countdown = uiState.value.countdown
                        val function05 = remember(viewModel) { DelegateAction(viewModel, 3) }
                        ExitConfirmOverlay(function05, countdown)
                    }
                    2 -> Unit
                    // Close here uses the same action class as ordinal 0, but with argument 2
                    // instead of 1.
                    3 -> {
                        val onContinue = remember(viewModel) { viewModel::continueRound }
                        val onClose = remember(viewModel, gVar) {
                            FuliRedbagRainCloseAction(viewModel, gVar, 2)
                        }
                        ContinueRoundOverlay(onContinue, onClose)
                    }
                    4 -> {
                        val state = uiState.value
                        // A non-null server reward wins over the locally collected one:
                        // serverReward 150 with collectedReward 120 shows 150, and a null
                        // serverReward shows 120.
                        val reward = state.serverReward ?: state.collectedReward
                        val claimed = uiState.value.claimed
                        val claiming = uiState.value.claiming
                        val function06 = remember(uiState, viewModel, appContext, gVar) {
                            g_2(viewModel, appContext, gVar, uiState, 12)
                        }
                        ResultOverlay(reward, rainSpeed, claimed, claiming, function06)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        boxWithConstraintsScope: BoxWithConstraintsScope,
        composer: Composer,
        num: Int
    ) {
        // 编译后的可组合 lambda 即为 (scope, composer, changed) 形式的函数
        (content as (BoxWithConstraintsScope, Composer, Int) -> Unit).invoke(boxWithConstraintsScope, composer, num)
    }
}
