/*
 * Defaults enabled to false, miniProgramType to 0, and each string field to null when omitted.
 */
package com.zq.zqbao.data.remote.model

data class WalkerWechatWerunConfigResponse(
    val enabled: Boolean = false,
    val originalId: String? = null,
    val path: String? = null,
    val miniProgramType: Int = 0,
    val message: String? = null
)
