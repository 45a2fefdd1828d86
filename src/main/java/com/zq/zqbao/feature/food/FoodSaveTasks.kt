package com.zq.zqbao.feature.food

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The target dialog's save (FoodGoalAction kind 2), launched in the view model's scope. */
class SaveHeatTargetTask(
    private val viewModel: FoodSearchViewModel,
    private val target: Int,
    private val onSaved: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveFoodTarget(target, onSaved)
}

/** The height and weight dialog's save (FoodGoalAction kind 3), launched in the view model's scope. */
class SaveBodyMetricsTask(
    private val viewModel: FoodSearchViewModel,
    private val heightCm: Double,
    private val weightKg: Double,
    private val onSaved: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveBodyMetric(weightKg, heightCm, onSaved)
}
