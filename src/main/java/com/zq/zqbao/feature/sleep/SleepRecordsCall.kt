/*
 * Fetches one page of sleep records, passing page straight to the API.
 */
package com.zq.zqbao.feature.sleep

internal suspend fun sleepRecordsCall(
    repository: SleepRepository,
    page: Int,
) = repository.apiService.getSleepRecords(page)
