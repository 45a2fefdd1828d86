/*
 * Carries one tracking event; every field defaults to null, so callers fill in only known values.
 */
package com.zq.zqbao.data.remote.api

/**
 * loginType and isClick are nullable Ints, so null stays distinct from zero.
 */
data class TrackRequest(
    val name: String? = null,
    val code: String? = null,
    val channel: String? = null,
    val ip: String? = null,
    val ua: String? = null,
    val appVersion: String? = null,
    val loginType: Int? = null,
    val isClick: Int? = null
)
