/*
 * Request body with an optional scene label and client request id, both null by default.
 */
package com.zq.zqbao.data.remote.model

data class RedbagSceneActionRequest(
    val scene: String? = null,
    val clientRequestId: String? = null,
)
