/*
 * Sends the stored step-sync request to the walker API and returns its response unchanged.
 */
package com.zq.zqbao.feature.walker

import com.zq.zqbao.data.remote.model.WalkerStepSyncRequest

class SyncWalkerSteps(private val repository: WalkerRepository, private val request: WalkerStepSyncRequest) {
    suspend operator fun invoke() = repository.apiService.syncWalkerSteps(request)
}
