/*
 * Describes one step sync upload: source, step date, step count and request id must be given,
 * while capture time, timezone, device, sensor and version details may stay null.
 */
package com.zq.zqbao.data.remote.model

data class WalkerStepSyncRequest(
    val source: String,
    val stepDate: String,
    val steps: Long,
    val capturedAt: String? = null,
    val timezone: String? = null,
    val requestId: String,
    val deviceIdHash: String? = null,
    val bootIdHash: String? = null,
    val sensorRawValue: Long? = null,
    val sensorBaseline: Long? = null,
    val appVersion: String? = null,
    val osVersion: String? = null
)
