/*
 * Reports a flow's type, ad type code and position to the server with an amount of 0.0, ignoring
 * any failure.
 */
package app.ads

import com.zq.zqbao.data.remote.api.SendAdvTypeRequest

internal suspend fun AdManager.sendAdvTypeJob(
    flowContext: FlowContext,
    adType: AdType,
    codeId: String?,
) {
    // 上报失败时直接忽略
    runCatching {
        val typeForReport = flowContext.flowType
        val apiAdType = adType.code
        // A blank position falls back to codeId, then to the ad type code.
        var positionToSend = flowContext.adPosition.ifBlank { codeId ?: adType.code }
        val requestBody = SendAdvTypeRequest(
            typeForReport,
            0.0,
            apiAdType,
            positionToSend,
        )
        apiService.sendAdvTypeByType(requestBody)
    }
}
