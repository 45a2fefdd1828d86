package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of `app/user/track` and the login calls: the tokens and the user they belong to.
 * [token] and [c] are set where a reply is rebuilt from the cached access token.
 */
data class TrackResponse(
    @SerializedName("user") val user: TrackUserInfo = TrackUserInfo(),
    @SerializedName("token") val token: String = "",
    val c: Boolean = false,
    @SerializedName("accessToken") val accessToken: String = token,
    @SerializedName("refreshToken") val refreshToken: String? = null,
    /** A user the track call has just created (MainViewModel.initUser). */
    @SerializedName("isNew") val isNew: Boolean = false,
)
