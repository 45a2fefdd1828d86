/*
 * When a user is present and upgrades are enabled, refreshes the shell profile if it has not been
 * loaded.
 */
package com.app.feature.novel

suspend fun readerStateCollector(viewModel: NovelViewModel) {
    // Runs for as long as the flow emits, so each time the user changes, the profile check
    // repeats.
    viewModel.upgradePreferences.userRepository.collect { user ->
        if (user != null && viewModel.upgradeEnabled.value && viewModel.shellViewModel.me.value == null) {
            viewModel.shellViewModel.refreshMe()
        }
    }
}
