/*
 * Carries the message of a failed auth step; toString prints it as Error(message=...).
 */
package com.fendano.ysmfxs.feature.auth

data class ErrorState(val message: String) : AuthUiState() {
    override fun toString(): String = "Error(message=$message)"
}
