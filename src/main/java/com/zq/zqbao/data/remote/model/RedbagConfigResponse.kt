/*
 * Wraps the configuration list, which defaults to an empty list rather than null.
 */
package com.zq.zqbao.data.remote.model

data class RedbagConfigResponse(
    val configs: List<RedbagAdConfig> = emptyList(),
)
