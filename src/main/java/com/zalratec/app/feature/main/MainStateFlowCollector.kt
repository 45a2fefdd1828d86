/*
 * Pushes each weekly free tab visibility value from preferences into the view model.
 */
package com.zalratec.app.feature.main

suspend fun MainStateFlowCollector(viewModel: MainViewModel) {
    viewModel.appPreferences.weeklyFreeTabVisible.collect { enabled ->
        viewModel.updateWeeklyFreeTabVisible(enabled)
    }
}
