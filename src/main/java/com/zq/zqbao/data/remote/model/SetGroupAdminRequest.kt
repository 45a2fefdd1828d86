/*
 * Wraps a single enabled flag, serialized under the JSON key enabled.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class SetGroupAdminRequest(
    @SerializedName("enabled") val enabled: Boolean
)
