/*
 * Runs the repository activation call and returns its Result unchanged.
 */
package com.zalratec.app.feature.main

import com.zq.zqbao.data.remote.model.ActivateResponse

internal suspend fun MainViewModel.fetchConfig(): Result<ActivateResponse> {
    return activateRepository.activate()
}
