/*
 * Runs the view model's update check behind the global loading indicator, then shows a toast only
 * when a response arrives saying no update is needed.
 */
package com.zalratec.app.feature.main

import android.content.Context
import android.widget.Toast
import com.zq.zqbao.data.remote.model.VersionCheckResponse
import loading.LoadingIndicator
import app.theme.ThemeViewModel

suspend fun VersionCheckCoroutine2(
    viewModel: MainViewModel,
    themeViewModel: ThemeViewModel,
    context: Context
) {
    // Show the global loading message while the check runs
    synchronized(LoadingIndicator) {
        LoadingIndicator.message = "正在检查更新..."
        LoadingIndicator.notifyChanged()
    }
    val response: VersionCheckResponse? = try {
        viewModel.checkAndUpdate(themeViewModel)
    } finally {
        // This runs in finally, so the indicator is hidden even when checkAndUpdate throws.
        LoadingIndicator.hide()
    }
    if (response != null && !response.needUpdate) {
        Toast.makeText(context.applicationContext, "当前已是最新的版本", Toast.LENGTH_SHORT).show()
    }
}
