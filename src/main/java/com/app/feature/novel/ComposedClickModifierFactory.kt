/*
 * Builds the click behaviour for a Compose modifier, chosen by an integer kind. The returned
 * composable lambda casts its receiver to Modifier and adds a click with no indication. Most kinds
 * add only that click, one kind throws, and three kinds also add press feedback that shrinks and
 * fades the element through a graphics layer driven by the same interaction source that the click
 * uses.
 */
package com.app.feature.novel

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.zq.zqbao.feature.fuli.GraphicsLayerLambda

/**
 * The receiver must be a Modifier when the lambda runs, or the cast throws ClassCastException. The
 * lambda calls remember, so it must be invoked during composition.
 */
fun composedClickModifierFactory(
    kind: Int,
    onClick: () -> Unit,
): @Composable Any.() -> Any = {
    when (kind) {
        // Kinds 0, 1 and 4 and every unlisted value add the same plain click with no ripple or
        // other indication.
        0 -> {
            // Remembered so the same interaction source survives recomposition.
            val interactionSource = remember { MutableInteractionSource() }
            (this as Modifier).clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
        }
        1 -> {
            val interactionSource = remember { MutableInteractionSource() }
            (this as Modifier).clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
        }
        2 -> {
            // Kind 2 always throws UnsupportedOperationException, so callers must not pass it.
            throw UnsupportedOperationException("feedback.addImageSlot(Function0)")
        }
        // Kinds 3, 5 and 6 differ only in their animation labels and in the last
        // GraphicsLayerLambda argument: 0, 2 and 3.
        3 -> {
            val modifier = this as Modifier
            val interactionSource = remember { MutableInteractionSource() }
            // Pressed state is read from the interaction source that clickable receives below. A
            // different source would leave isPressed false and show no feedback.
            val isPressed = interactionSource.collectIsPressedAsState()
            // While the element is pressed, its scale animates from 1 to 0.97 over 90 ms. For
            // example, a 200 dp wide item shrinks by 6 dp, then returns on release.
            val pressScale = animateFloatAsState(
                targetValue = if (isPressed.value) 0.97f else 1f,
                animationSpec = tween(durationMillis = 90),
                label = "account_detail_click_scale"
            )
            // Alpha drops to 0.86 on the same 90 ms timing, so the fade and the shrink run
            // together.
            val pressAlpha = animateFloatAsState(
                targetValue = if (isPressed.value) 0.86f else 1f,
                animationSpec = tween(durationMillis = 90),
                label = "account_detail_click_alpha"
            )
            // Keyed on the two State objects rather than their values, so animation frames do not
            // recreate the layer lambda.
            val clampLayer = remember(pressScale, pressAlpha) { GraphicsLayerLambda(pressScale, pressAlpha, 0) }
            // The same interactionSource instance must be passed to clickable here, since that is
            // where the press events come from.
            modifier.graphicsLayer(clampLayer).clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
        }
        4 -> {
            val interactionSource = remember { MutableInteractionSource() }
            (this as Modifier).clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
        }
        5 -> {
            val modifier = this as Modifier
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed = interactionSource.collectIsPressedAsState()
            val pressScale = animateFloatAsState(
                targetValue = if (isPressed.value) 0.97f else 1f,
                animationSpec = tween(durationMillis = 90),
                label = "non_member_click_scale"
            )
            val pressAlpha = animateFloatAsState(
                targetValue = if (isPressed.value) 0.86f else 1f,
                animationSpec = tween(durationMillis = 90),
                label = "non_member_click_alpha"
            )
            // Same press feedback as kind 3, with 2 as the last GraphicsLayerLambda argument.
            val clampLayer = remember(pressScale, pressAlpha) { GraphicsLayerLambda(pressScale, pressAlpha, 2) }
            modifier.graphicsLayer(clampLayer).clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
        }
        6 -> {
            val modifier = this as Modifier
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed = interactionSource.collectIsPressedAsState()
            val pressScale = animateFloatAsState(
                targetValue = if (isPressed.value) 0.97f else 1f,
                animationSpec = tween(durationMillis = 90),
                label = "fuli_click_scale"
            )
            val pressAlpha = animateFloatAsState(
                targetValue = if (isPressed.value) 0.86f else 1f,
                animationSpec = tween(durationMillis = 90),
                label = "fuli_click_alpha"
            )
            // Same press feedback as kind 3, with 3 as the last GraphicsLayerLambda argument.
            val clampLayer = remember(pressScale, pressAlpha) { GraphicsLayerLambda(pressScale, pressAlpha, 3) }
            modifier.graphicsLayer(clampLayer).clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
        }
        else -> {
            // The fallback behaves exactly like kinds 0, 1 and 4.
            val interactionSource = remember { MutableInteractionSource() }
            (this as Modifier).clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
        }
    }
}
