/*
 * Holds the original id, path and type that target a mini program.
 */
package com.zq.zqbao.feature.fuli

data class WechatMiniProgramPayload(
    val originalId: String,
    val path: String,
    val miniProgramType: Int
)
