package com.zq.zqbao.feature.agent

import app.compose.dispatch.EventReporter
import app.support.AppLog

/**
 * The agent screens' named events ("wallet_back", "invitation_load_more", ...), with the extra
 * "k=v" text. They carry no event code of their own, so they are logged only.
 */
internal fun EventReporter.logEvent(action: String, extra: String) {
    AppLog.d("AgentEvent", if (extra.isBlank()) "action=$action" else "action=$action,$extra")
}
