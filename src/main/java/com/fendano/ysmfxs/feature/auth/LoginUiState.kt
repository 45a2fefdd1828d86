/*
 * Immutable login screen state: a login flag plus optional phone and password error texts.
 */
package com.fendano.ysmfxs.feature.auth

data class LoginUiState(
    val isLoggedIn: Boolean = false,
    val phoneError: String? = null,
    val passwordError: String? = null
)
