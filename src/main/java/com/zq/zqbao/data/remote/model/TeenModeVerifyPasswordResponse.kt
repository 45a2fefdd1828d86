/*
 * Reply of the teen mode password check; false when absent.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class TeenModeVerifyPasswordResponse(
    @SerializedName("verified") val verified: Boolean = false,
)
