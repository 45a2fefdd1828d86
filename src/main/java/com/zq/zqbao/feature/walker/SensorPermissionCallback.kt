/*
 * Handles the results of three permission requests and moves WalkerViewModel into a walking,
 * restored or denied state. The kind chosen at construction picks the branch, and the argument
 * passed to invoke must match it: a Boolean for 0, a Set<String> of granted Health Connect
 * permissions for 1, and an ActivityResult for any other value, otherwise the cast throws. Every
 * branch logs a permission_result event. A denial clears local walking state, puts an error
 * message into uiStateFlow and calls showPermissionDismiss, while a grant either restores a local
 * start or begins walking with the current baseline.
 */
package com.zq.zqbao.feature.walker

import app.support.AppLog

import androidx.activity.result.ActivityResult
import kotlinx.coroutines.flow.update

class SensorPermissionCallback(val tracker: WalkerViewModel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                val granted = argument as Boolean
                AppLog.message("sensor permission callback granted=$granted")
                AppLog.message("onSensorPermissionResult granted=$granted")
                tracker.logWalkEvent("permission_result", "type=${WalkerViewModel.getStepAcquireType(tracker.activePageResponse)},granted=$granted")
                // The denied path needs both a false grant and a non-null getActivityPermission();
                // in every other case walking begins with the current baseline.
                if (!granted && tracker.getActivityPermission() != null) {
                    tracker.clearLocalWalkingState2(WalkerViewModel.getStepAcquireType(tracker.activePageResponse), "sensor_permission_denied", true)
                    tracker.uiStateFlow.update { it.copy(errorMessage = "开启运动识别权限后才能读取步数") }
                    tracker.showPermissionDismiss()
                } else tracker.beginWalkingWithCurrentBaseline(WalkerViewModel.getStepAcquireType(tracker.activePageResponse))
            }
            1 -> {
                val grantedRecords = argument as Set<String>
                AppLog.message("health connect permission callback grantedPermissions=$grantedRecords")
                AppLog.message("onHealthConnectPermissionResult grantedPermissions=$grantedRecords")
                tracker.logWalkEvent("permission_result", "type=health_connect,granted=${grantedRecords.isNotEmpty()},count=${grantedRecords.size}")
                // A single granted record is enough to count as a grant; only an empty set is
                // treated as a denial.
                if (grantedRecords.isEmpty()) {
                    tracker.clearLocalWalkingState2(WalkerViewModel.getStepAcquireType(tracker.activePageResponse), "health_connect_permission_denied", true)
                    tracker.uiStateFlow.update { it.copy(errorMessage = "授权后才能读取步数") }
                    tracker.showPermissionDismiss()
                } else if (!tracker.trackingStartRequested && !tracker.serviceTrackingActive) {
                    // When no start was requested and service tracking is not active, the grant
                    // restores the local start instead of beginning a walk.
                    tracker.restoreLocalStart(true)
                } else tracker.beginWalkingWithCurrentBaseline(WalkerViewModel.getStepAcquireType(tracker.activePageResponse))
            }
            else -> {
                val result = argument as ActivityResult
                AppLog.message("google fit permission callback resultCode=${result.resultCode}")
                // The result code is only logged; the grant is decided by asking the Google Fit
                // provider again.
                val hasPermission = tracker.stepSourceProvider.googleFitStepProvider.hasFitPermission()
                AppLog.message("onGoogleFitPermissionResult hasPermission=$hasPermission")
                tracker.logWalkEvent("permission_result", "type=google_fit,granted=$hasPermission")
                if (!hasPermission) {
                    tracker.clearLocalWalkingState2(WalkerViewModel.getStepAcquireType(tracker.activePageResponse), "google_fit_permission_denied", true)
                    tracker.uiStateFlow.update { it.copy(errorMessage = "授权后才能读取步数") }
                    tracker.showPermissionDismiss()
                } else if (!tracker.trackingStartRequested && !tracker.serviceTrackingActive) {
                    tracker.restoreLocalStart(true)
                } else tracker.beginWalkingWithCurrentBaseline(WalkerViewModel.getStepAcquireType(tracker.activePageResponse))
            }
        }
    }
}
