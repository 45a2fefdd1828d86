package com.zq.zqbao.feature.fuli

import com.app.feature.novel.FlagOnErrorHandler
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

internal class InterstitialPreloadTask(
    private val manager: AdPreloadManager,
    private val codeId: String,
    private val requestType: Int,
    private val forceReload: Boolean,
) {
    /**
     * Suspends until PreloadCallback resumes cont; nothing in this block resumes it.
     */
    suspend fun run() = suspendCancellableCoroutine { cont ->
        val advHelper = manager.advHelper
        // The callback and the cancellation handler share this one flag instance.
        val isPreloadingRef1 = AtomicBoolean(false)
        val callback = PreloadCallback(
            isPreloadingRef1,
            cont,
            5,
            )
        // forceReload is passed as isMediation.
        advHelper.loadRewardVideo(
            codeId = codeId,
            requestType = requestType,
            callback = callback,
            isMediation = forceReload,
        )
        // Registered after the load call starts, so cancelling the coroutine also reaches the
        // shared flag.
        cont.invokeOnCancellation(FlagOnErrorHandler(8, isPreloadingRef1))
    }
}
