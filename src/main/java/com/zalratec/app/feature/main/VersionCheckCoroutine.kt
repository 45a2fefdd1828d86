package com.zalratec.app.feature.main

import com.zq.zqbao.data.remote.model.VersionCheckResponse

/** 协程恢复体 */
internal class VersionCheckCoroutine(
    private val viewModel: MainViewModel,
) {
    suspend fun run(): Result<VersionCheckResponse> {
        // The version string is fixed here, and a failure comes back inside the Result.
        return viewModel.versionRepository.checkVersion("1.0.1")
    }
}
