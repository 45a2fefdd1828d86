/*
 * A page of sleep records, listed under pageData or records, with total and date range.
 */
package com.zq.zqbao.data.remote.model

data class SleepRecordsResponse(
    val pageData: List<SleepRecordData>? = null,
    val records: List<SleepRecordData>? = null,
    val total: Int = 0,
    val dateRange: SleepDateRangeData? = null,
)
