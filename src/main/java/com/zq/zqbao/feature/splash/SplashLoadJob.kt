/*
 * Reads the stored token and calls getPublicIp with it only when it is neither null nor empty.
 */
package com.zq.zqbao.feature.splash

class SplashLoadJob(
    private val viewModel: SplashAdViewModel,
) {
    suspend fun run() {
        val fileEntryData = viewModel.preferences.token()
        if (!fileEntryData.isNullOrEmpty()) {
            viewModel.userRepository.getPublicIp(fileEntryData)
        }
    }
}
