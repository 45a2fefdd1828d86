/*
 * Fetches the walker page through the repository's API service, returned untyped.
 */
package com.zq.zqbao.feature.walker

class WalkerPageFetcher(private val repository: WalkerRepository) {
    suspend fun fetch(): Any? = repository.apiService.getWalkerPage()
}
