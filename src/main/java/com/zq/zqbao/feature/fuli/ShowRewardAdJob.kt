package com.zq.zqbao.feature.fuli

import android.app.Activity
import callbacks.AdDismissListener
import java.util.concurrent.atomic.AtomicBoolean

class ShowRewardAdJob(
    private val viewModel: FuliViewModel,
    private val param: Activity,
    private val value2: String
) {
    suspend fun run() = kotlinx.coroutines.suspendCancellableCoroutine<Any?> { cont ->
                val resumed = AtomicBoolean(false)
                viewModel.adManager.showRewardVideo(
                    activity = param,
                    callback = ComposeNodeHelpers.AdLoadCallback(value2, cont, resumed),
                    stepCallback = StepSensorCallback(value2, cont, resumed),
                    dismissListener = AdDismissListener(6, resumed, value2)
                )
            }

}
