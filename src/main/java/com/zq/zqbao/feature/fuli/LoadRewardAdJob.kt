/*
 * Loads a reward video for a placement code and sequence, suspending until the adapter callback
 * resumes the continuation.
 */
package com.zq.zqbao.feature.fuli

class LoadRewardAdJob(
    private val viewModel: FuliViewModel,
    private val value: String,
    private val value3: Int,
    private val value4: Boolean
) {
    /**
     * The result is typed Any?, so callers get whatever value the adapter resumes with.
     */
    suspend fun run() = kotlinx.coroutines.suspendCancellableCoroutine<Any?> { cont ->
                viewModel.adManager.loadRewardVideo(
                    codeId = value,
                    sequence = value3,
                    callback = AdLoadCallbackAdapter(cont, 1),
                    preload = value4
                )
            }

}
