/*
 * Sleep start result: all three flags default to false; pageState, record and message default to
 * null.
 */
package com.zq.zqbao.data.remote.model

data class SleepStartResponse(
    val success: Boolean = false,
    val started: Boolean = false,
    val duplicate: Boolean = false,
    val pageState: String? = null,
    val record: SleepRecordData? = null,
    val message: String? = null
)
