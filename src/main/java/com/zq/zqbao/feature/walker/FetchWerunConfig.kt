/*
 * Returns the result of the repository API service's walker werun config call unchanged.
 */
package com.zq.zqbao.feature.walker

internal suspend fun fetchWerunConfig(repository: WalkerRepository) =
    repository.apiService.getWalkerWechatWerunConfig()
