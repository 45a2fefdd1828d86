/*
 * Request body with a single flag, false unless set, that asks for the message to be deleted for
 * everyone.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class DeleteMessageRequest(
    @SerializedName("forEveryone") val forEveryone: Boolean = false
)
