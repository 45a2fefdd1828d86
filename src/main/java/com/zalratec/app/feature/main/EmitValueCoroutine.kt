/*
 * Forwards the given string into the view model's tabSwitchEvents.
 */
package com.zalratec.app.feature.main

internal suspend fun MainViewModel.emitValue(s: String) {
    tabSwitchEvents.emit(s)
}
