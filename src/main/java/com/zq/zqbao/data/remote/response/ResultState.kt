package com.zq.zqbao.data.remote.response

/** Outcome of an auth call: the data on success, or the server's code and message. */
sealed class ResultState {
    data class Success<out T>(val data: T) : ResultState()
    data class Error(val code: Int, val message: String) : ResultState()
}
