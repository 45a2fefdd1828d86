/*
 * Passes code 1003 to the event tracker, then launches user initialisation in the view model scope
 * and returns without waiting for it.
 */
package com.zalratec.app.feature.main

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** 协程恢复体 */
internal class ContextLaunchCoroutine(
    private val viewModel: MainViewModel,
    private val context: Context,
) {
    suspend fun run() {
        viewModel.eventTracker.showToast(1003, null)
        viewModel.viewModelScope.launch { viewModel.initUser(context) }
    }
}
