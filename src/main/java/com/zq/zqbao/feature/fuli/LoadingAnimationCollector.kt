/*
 * Collects the view model's event flow with a FuliSpinCollector built from the context, task
 * items, animatable and visible state, passing 0 as its last argument.
 */
package com.zq.zqbao.feature.fuli

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

internal class LoadingAnimationCollector(
    private val viewModel: FuliViewModel,
    private val context: Context,
    private val items: List<com.zq.zqbao.data.remote.model.FuliTaskItem>,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val visibleState: MutableState<Boolean>
) {
    /**
     * collect suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collectEvents() {
        viewModel.eventFlow.collect(
            FuliSpinCollector(
                context = context,
                items = items,
                animatable = animatable,
                pendingSedState = visibleState,
                0
            )
        )
    }
}
