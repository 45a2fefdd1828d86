/*
 * Sends the given claim request through the repository's API service unchanged.
 */
package com.zq.zqbao.feature.sleep

import com.zq.zqbao.data.remote.model.SleepClaimRequest

internal suspend fun claimSleepCall(
    repository: SleepRepository,
    request: SleepClaimRequest,
) = repository.apiService.claimSleepBase(request)
