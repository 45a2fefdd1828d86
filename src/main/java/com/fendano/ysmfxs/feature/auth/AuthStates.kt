package com.fendano.ysmfxs.feature.auth

/** No auth request is running and nothing is to be shown. */
object AuthIdle : AuthUiState()

/** A WeChat login is under way. */
object AuthLoading : AuthUiState()

/** WeChat login finished; the screen leaves. */
object AuthSuccessState : AuthUiState()

/** SMS login finished; the screen leaves. */
object LoginSuccess : AuthEvent()
