/*
 * Exposes a view-model action, chosen by kind, as a callable no-argument function.
 */
package com.zq.zqbao.feature.food

class FoodActionRunner(
    private val viewModel:FoodSearchViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        with(viewModel) {
            // Kind 0 loads page 0 with size 3, kind 1 clears local history, and any other kind
            // fetches with default arguments.
            when (kind) {
                0-> with(viewModel) { viewModel.fetchFoods(size = 3, page = 0) }
                1->viewModel.run { clearLocalHistoryKeywords() }
                else->viewModel.run { fetchFoods() }
            }
        }
    }
}
