package com.zq.zqbao.feature.agent

/** Why an agent request failed: the server answered with an error, the network failed, or other. */
sealed class RequestException(message: String) : Exception(message) {
    class Http(val code: Int, message: String) : RequestException(message)

    class Network(message: String) : RequestException(message)

    class Unknown(message: String) : RequestException(message)
}
