package com.zq.zqbao.feature.splash

class SplashLoadJob(
    private val viewModel: SplashAdViewModel,
) {
    suspend fun run() {
        val fileEntryData = viewModel.preferences.firstToken()
        // A null or empty token skips the call.
        if (!fileEntryData.isNullOrEmpty()) {
            viewModel.userRepository.getPublicIp(fileEntryData)
        }
    }
}
