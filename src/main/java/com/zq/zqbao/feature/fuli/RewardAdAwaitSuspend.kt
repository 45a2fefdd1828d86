package com.zq.zqbao.feature.fuli

import android.app.Activity
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// ── 广告请求（挂起） ──────────────────────────────────────────────────────

    suspend fun FuliReserveViewModel.awaitRewardAd(activity: Activity): AdResult =
        suspendCancellableCoroutine { continuation ->
            advHelper.requestAd(
                activity,
                { continuation.resume(AdResult.Success) },
                { continuation.resume(AdResult.Failure(it)) }
            )
        }
