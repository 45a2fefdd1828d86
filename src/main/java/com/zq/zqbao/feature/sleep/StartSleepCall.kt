/*
 * Sends the start-sleep request with a new random UUID string as requestId on every call.
 */
package com.zq.zqbao.feature.sleep

import com.zq.zqbao.data.remote.model.SleepStartRequest

import java.util.UUID

internal suspend fun startSleepCall(repository: SleepRepository) =
    repository.apiService.startSleep(
        SleepStartRequest(requestId = UUID.randomUUID().toString()),
    )
