/*
 * Runs one spin draw through the repository, logs the outcome as event 10030, and emits a
 * SpinDrawResponse to eventChannel on both success and failure. bonusState is set to true before
 * the request and back to false after either branch finishes. The spin page is refreshed only when
 * the response says something was drawn. On failure, a response with success and drawn set to
 * false is built, carrying the error message or a fallback text.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.SpinDrawResponse

internal class SpinDrawCollector(
    private val viewModel: FuliViewModel,
    private val source: String
) {

    suspend fun collect() {
        viewModel.bonusState.value = true
        viewModel.repository.spinDraw()
            .onSuccess { response ->
                viewModel.reportEvent(
                    code = 10030,
                    extra = buildString {
                        append("source=")
                        append(source)
                        append(",action=draw_result")
                        append(",success=")
                        append(response.success)
                        append(",drawn=")
                        append(response.drawn)
                        append(",remainingCount=")
                        append(response.remainingCount)
                        append(",message=")
                        // The server message is passed through sanitizeLogValue before it goes into
                        // the event text.
                        append(viewModel.sanitizeLogValue(response.message))
                    }
                )
                viewModel.eventChannel.emit(response)
                // isAvailable comes from remainingCount: 0 gives false, and 3 gives true.
                if (response.drawn) {
                    viewModel.updateSpinPage(
                        dailyTimes = response.dailyTimes,
                        pageTotalTimes = response.totalTimes,
                        isAvailable = response.remainingCount > 0,
                        adGainCount = response.adGainCount,
                        usedCount = response.usedCount,
                        remainingCount = response.remainingCount
                    )
                }
            }.onFailure { error ->
                viewModel.reportEvent(
                    code = 10030,
                    extra = "source=$source,action=draw_result,success=false,drawn=false,message=${viewModel.sanitizeLogValue(error.message)}"
                )
                // Emitting a response on failure as well means collectors always get a result for
                // each draw.
                viewModel.eventChannel.emit(
                    SpinDrawResponse(
                        success = false,
                        drawn = false,
                        message = error.message ?: "抽奖失败，请稍后重试"
                    )
                )
            }
        // Runs after either branch, so the busy flag is reset whether the draw succeeded or
        // failed.
        viewModel.bonusState.value = false
    }
}
