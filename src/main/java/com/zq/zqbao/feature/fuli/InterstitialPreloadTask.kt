package com.zq.zqbao.feature.fuli

import com.app.feature.novel.FlagOnErrorHandler
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

internal class InterstitialPreloadTask(
    private val manager: WithdrawViewModel2,
    private val codeId: String,
    private val requestType: Int,
    private val forceReload: Boolean,
) {
    /**
     * Suspends until the load callback resumes cont; nothing in this block resumes it.
     */
    suspend fun run() = suspendCancellableCoroutine { cont ->
        val advHelper = manager.advHelper
        // The callback and the cancellation handler share this one flag instance.
        val isPreloadingRef1 = AtomicBoolean(false)
        val callback = PluginLoadCallback(
            isPreloadingRef1,
            cont,
            5,
            )
        // requestType is the load's sequence and forceReload its preload flag.
        advHelper.loadRewardVideo(
            codeId,
            requestType,
            callback,
            forceReload,
        )
        // Registered after the load call starts, so cancelling the coroutine also reaches the
        // shared flag.
        cont.invokeOnCancellation { FlagOnErrorHandler(8, isPreloadingRef1).invoke(it) }
    }
}
