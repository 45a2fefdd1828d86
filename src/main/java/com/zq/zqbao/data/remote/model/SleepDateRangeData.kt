/*
 * Holds optional start and end date strings and a day count that defaults to 7.
 */
package com.zq.zqbao.data.remote.model

data class SleepDateRangeData(
    val startDate: String? = null,
    val endDate: String? = null,
    val days: Int = 7
)
