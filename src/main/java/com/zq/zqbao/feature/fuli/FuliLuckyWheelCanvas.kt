/*
 * Lays out the lucky-wheel screen as a stack of overlays in a Box: the spinning disc, the centre
 * button, the pointer, the draw action area, a top status mask, hotspots, a back button and two
 * side buttons. Every overlay gets the same scale factors (scopeWidth, scopeHeight) and offsets
 * (cardWidth, cardHeight), so one point in design coordinates maps to the same screen spot
 * everywhere. Taps are routed to click objects built around the FuliViewModel. Each object is
 * cached with remember, so recomposing the screen does not replace it unless its keys change. The
 * results of a reserve draw flow back through the shared resultState.
 */
package com.zq.zqbao.feature.fuli

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.app.feature.novel.DrawReserveToggle
import com.zq.zqbao.feature.caipumine.CallbackInvoker

/**
 * progress drives the wheel rotation, and spinning reflects whether a spin is running. Both are
 * read during composition, so changes to them redraw the canvas.
 */
private class FuliLuckyWheelCanvas(
    private val progress: Animatable<Float, AnimationVector1D>,
    private val items: List<LuckyWheelItem>,
    private val count: Int,
    private val enabled: Boolean,
    private val controller: FuliViewModel,
    private val context: Context,
    private val onResult: (LuckyDrawResponse) -> Unit,
    private val onSubmitClick: () -> Unit,
    private val onPrizesClick: () -> Unit,
    private val onRulesClick: (String, String) -> Unit,
    private val spinning: State<Boolean>,
    private val resultState: MutableState<LuckyDrawResponse?>
) {
    @Composable
    fun BoxScope.Content(scopeWidth: Float, scopeHeight: Float, cardWidth: Dp, cardHeight: Dp) {
        // Reading the Animatable value here subscribes this composable to it, so the disc is
        // recomposed on every animation frame while the wheel turns.
        val clockwiseProgress = progress.value
        wheelDiscOverlay(
            spinProgress = clockwiseProgress,
            items = items,
            scopeWidth = scopeWidth,
            scopeHeight = scopeHeight,
            cardWidth = cardWidth,
            cardHeight = cardHeight
        )
        // Box children are stacked in call order, so the centre button and pointer are drawn above
        // the disc.
        wheelCenterButtonOverlay(scopeWidth, scopeHeight, cardWidth, cardHeight)
        wheelPointerOverlay(scopeWidth, scopeHeight, cardWidth, cardHeight)
        val isSpinning = spinning.value
        // The draw handler for day 0 is rebuilt only when controller, count, enabled or context
        // change. resultState is not a key, so the first instance passed in stays captured.
        val handleDraw = remember(
            controller,
            count,
            enabled,
            context
        ) {
            ReserveDrawClick(
                controller = controller,
                count = count,
                enabled = enabled,
                context = context,
                resultState = resultState,
                day = 0
            )
        }
        // The action area's submit slot gets this reserve toggle, not the class's onSubmitClick,
        // which serves the corner hotspot and the back button.
        val toggleReserve = remember(
            controller,
            count,
            onResult,
            context
        ) {
            DrawReserveToggle(
                controller = controller,
                count = count,
                onResult = onResult,
                context = context
            )
        }
        // The action area gets the spinning value read above, so it updates whenever a spin starts
        // or stops.
        luckyDrawActionArea(
            count = count,
            enabled = enabled,
            spinning = isSpinning,
            scopeWidth = scopeWidth,
            scopeHeight = scopeHeight,
            cardWidth = cardWidth,
            cardHeight = cardHeight,
            onDrawClick = handleDraw,
            onSubmitClick = toggleReserve
        )
        // Both gradient stops use the same colour, so the brush paints a flat fill that matches
        // statusColor.
        topStatusMask(
            scopeHeight = scopeHeight,
            gradientBrush = Brush.verticalGradient(listOf(Color(0xFF2354F4), Color(0xFF2354F4))),
            statusColor = Color(0xFF2354F4)
        )
        // Invisible tap area over the top-left corner of the design canvas
        wheelHotspot(
            left = 16f,
            top = 54f,
            width = 34f,
            height = 34f,
            scopeWidth = scopeWidth,
            scopeHeight = scopeHeight,
            cardWidth = cardWidth,
            cardHeight = cardHeight,
            onClick = onSubmitClick
        )
        // Design coordinates are scaled and then shifted by the card offset. For example, with
        // scopeWidth 1.2 and cardWidth 10.dp, x = 10.8dp + 10dp = 20.8dp.
        FuliBackButton(
            modifier = Modifier.offset(
                x = (9f * scopeWidth).dp + cardWidth,
                y = (47f * scopeHeight).dp + cardHeight
            ),
            onClick = onSubmitClick
        )
        // The prizes button takes the same four scale and offset values as the other overlays,
        // passed through this function's parameter names.
        luckySideActionButton(
            text = "我的奖品",
            top = 0f,
            startPadding = 105f,
            topBottomPadding = 72f,
            content = scopeWidth,
            alignment = scopeHeight,
            contentAlignment = cardWidth,
            message = cardHeight,
            action = onPrizesClick
        )
        // The rules wrapper is kept across recompositions and replaced only when onRulesClick
        // changes.
        val openRules = remember(onRulesClick) {
            CallbackInvoker(onRulesClick, 2)
        }
        luckySideActionButton(
            text = "规则",
            top = 346f,
            startPadding = 111f,
            topBottomPadding = 42f,
            content = scopeWidth,
            alignment = scopeHeight,
            contentAlignment = cardWidth,
            message = cardHeight,
            action = openRules
        )
        // This is a second draw handler, identical to handleDraw except that day is 1. It is kept
        // separately with the same remember keys.
        val handleReserve = remember(
            controller,
            count,
            enabled,
            context
        ) {
            ReserveDrawClick(
                controller = controller,
                count = count,
                enabled = enabled,
                context = context,
                resultState = resultState,
                day = 1
            )
        }
        // The hotspot is added last, so where it overlaps earlier children of the Box it sits on
        // top of them and receives the tap for the day-1 reserve draw.
        wheelHotspot(
            left = 138f,
            top = 323f,
            width = 98f,
            height = 98f,
            scopeWidth = scopeWidth,
            scopeHeight = scopeHeight,
            cardWidth = cardWidth,
            cardHeight = cardHeight,
            onClick = handleReserve
        )
    }
}
