/*
 * Holds the outcome of a sleep bonus claim: success, claimed and duplicate flags, a page state,
 * participation counts, and an optional record and message. Every field has a default, so it can
 * be built with no arguments.
 */
package com.zq.zqbao.data.remote.model

/**
 * maxParticipationCount defaults to 1, while the participation counts default to 0.
 */
data class SleepBonusResponse(
    val success: Boolean = false,
    val claimed: Boolean = false,
    val duplicate: Boolean = false,
    val pageState: String? = null,
    val canStartAgain: Boolean = false,
    val participationCount: Int = 0,
    val remainingParticipationCount: Int = 0,
    val maxParticipationCount: Int = 1,
    val record: SleepRecordData? = null,
    val message: String? = null
)
