package com.zq.zqbao.feature.eat

/**
 * A screen callback with no arguments, handed to the Java action holders (SleepActions,
 * WalkerActions) and the buttons they feed.
 */
class ActionCallback(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
