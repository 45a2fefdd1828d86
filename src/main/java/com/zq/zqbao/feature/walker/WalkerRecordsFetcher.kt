/*
 * Fetches walker records for the day count fixed at construction.
 */
package com.zq.zqbao.feature.walker

class WalkerRecordsFetcher(private val repository: WalkerRepository, private val days: Int) {
    suspend fun fetch(): Any? = repository.apiService.getWalkerRecords(days)
}
