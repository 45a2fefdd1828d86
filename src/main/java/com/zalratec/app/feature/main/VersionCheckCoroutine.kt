package com.zalratec.app.feature.main

import com.zq.zqbao.data.remote.model.VersionCheckResponse
import config.DeviceConstants

/** 协程恢复体 */
internal class VersionCheckCoroutine(
    private val viewModel: MainViewModel,
) {
    suspend fun run(): Result<VersionCheckResponse> {
        // The version the application set at start; a failure comes back inside the Result.
        return viewModel.versionRepository.checkVersion(DeviceConstants.APP_VERSION)
    }
}
