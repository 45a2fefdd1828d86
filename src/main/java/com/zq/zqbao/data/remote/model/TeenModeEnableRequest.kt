/*
 * Same shape as the disable request, but the password may be omitted.
 */
package com.zq.zqbao.data.remote.model

data class TeenModeEnableRequest(
    val password: String? = null
)
