/*
 * Fetches the sleep page data through the repository's API service.
 */
package com.zq.zqbao.feature.sleep

internal suspend fun sleepPageCall(repository: SleepRepository) = repository.apiService.getSleepPage()
