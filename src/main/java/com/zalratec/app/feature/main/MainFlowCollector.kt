/*
 * Copies each emitted free-access sync interval from preferences into the view model.
 */
package com.zalratec.app.feature.main

suspend fun MainFlowCollector(viewModel: MainViewModel) {
    viewModel.appPreferences.freeAccessSyncIntervalMinutes.collect { value ->
        viewModel.updateFreeAccessSyncIntervalMinutes(value)
    }
}
