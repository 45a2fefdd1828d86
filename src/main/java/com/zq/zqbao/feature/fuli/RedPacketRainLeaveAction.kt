/*
 * Tells the repository the user is leaving red-packet rain; failures are only logged as warnings.
 */
package com.zq.zqbao.feature.fuli

import app.support.AppLog

internal class RedPacketRainLeaveAction(private val owner: RedBagRainViewModel) {

    suspend operator fun invoke() {
        owner.repository.leaveRedrain().onFailure { e ->
            AppLog.w("红包雨离开通知失败: ${e.message}")
        }
    }
}
