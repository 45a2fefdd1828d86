/*
 * Awaits the owner's load job; null when no job exists.
 */
package com.zq.zqbao.feature.splash

internal class AwaitSplashResult(
    private val owner: SplashAdViewModel,
) {
    suspend fun run(): SplashAction? = owner.loadJob?.await()
}
