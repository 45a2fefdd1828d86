/*
 * Failed user-initialisation state carrying a message; equality and hash use only the message, and
 * toString prints it under the name Error.
 */
package com.zalratec.app.feature.main

data class ErrorState(
    val message: String,
) : UserInitState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false
        return message == other.message
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "Error(message=$message)"
    }
}
