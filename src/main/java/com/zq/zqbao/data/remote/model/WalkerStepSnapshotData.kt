/*
 * Carries one step snapshot from the server; every field has a default, so any missing value
 * becomes zero or null.
 */
package com.zq.zqbao.data.remote.model

data class WalkerStepSnapshotData(
    val id: Long = 0,
    val date: String? = null,
    val source: String? = null,
    val steps: Long = 0,
    val status: String? = null,
    val rejectReason: String? = null,
    val confidence: Double = 0.0,
    val capturedAt: String? = null,
    val uploadedAt: String? = null
)
