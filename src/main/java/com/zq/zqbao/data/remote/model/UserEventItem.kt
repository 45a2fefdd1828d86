/*
 * One user event: an integer type plus an optional description defaulting to null.
 */
package com.zq.zqbao.data.remote.model

data class UserEventItem(
    val type: Int,
    val desc: String? = null
)
