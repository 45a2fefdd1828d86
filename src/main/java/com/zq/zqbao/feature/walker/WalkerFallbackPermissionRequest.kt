/*
 * Runs once for each new fallbackRequestId. It either launches the one permission request that
 * fits the current step source or reports the outcome straight to the view model. Health Connect
 * is checked first, then Google Fit sign-in, then a runtime permission. A positive result is
 * reported only when none of these is needed.
 */
package com.zq.zqbao.feature.walker

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

@Composable
internal fun WalkerFallbackPermissionRequest(
    uiState: State<WalkerUiState>,
    viewModel: WalkerViewModel,
    activity: Activity?,
    accountLauncher: ManagedActivityResultLauncher<String, *>,
    healthConnectPermissionLauncher: ManagedActivityResultLauncher<Set<String>, *>,
    signInLauncher: ManagedActivityResultLauncher<Intent, *>,
) {
    LaunchedEffect(uiState.value.fallbackRequestId) {
        // A zero or negative id means there is no request, and 0 is the value the socket listener
        // resets it to.
        if (uiState.value.fallbackRequestId <= 0L) return@LaunchedEffect
        DebugLog.i("fallback request triggered id=${uiState.value.fallbackRequestId}")
        val acquireType = viewModel.activePageResponse.getStepAcquireType()
        val reader = viewModel.stepSourceProvider
        val healthAvailable =
            acquireType == "health_connect" &&
                reader.healthConnectPermissions.isAvailable()
        val fitReader = reader.googleFitStepProvider
        if (healthAvailable) {
            healthConnectPermissionLauncher.launch(reader.healthConnectPermissions.requiredPermissions)
            return@LaunchedEffect
        } else if (
            acquireType == "google_fit" &&
            !fitReader.hasFitPermission()
        ) {
            if (activity != null) {
                signInLauncher.launch(fitReader.requestPermissionIntent(activity))
                return@LaunchedEffect
            }
            // Without an activity the sign-in intent cannot be built, so the request is reported
            // as failed.
            viewModel.onPermissionRequestResult(false)
            return@LaunchedEffect
        }
        val permission = viewModel.requiredRuntimePermission()
        if (permission != null) {
            accountLauncher.launch(permission)
            return@LaunchedEffect
        }
        viewModel.onPermissionRequestResult(true)
    }
}
