/*
 * Request body that sets a message's pin state, with pinning as the default.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class MessagePinRequest (
    @SerializedName("pinned")
    val pinned: Boolean = true
)
