/*
 * Produces an initial value chosen by `kind`, building a new object on every call. Most kinds give
 * a Compose `MutableState` with a fixed starting value, either generic or Int-specialised. Kind 24
 * builds an HTTP client instead.
 */
package com.app.feature.novel

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.zq.zqbao.feature.agent.CardPadding
import com.zq.zqbao.feature.walker.WalkerViewModel.Companion.MULTIPLIER_PATTERN
import okhttp3.OkHttpClient

/** 按 kind 分派的状态初始值 lambda。 */
class StateInitializerFunction(
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val emptyValue = emptyList<Any>()
        return when (kind) {
            // Kinds 0 and 1 wrap the same empty-list instance, but each call creates its own state
            // holder.
            0 -> mutableStateOf(emptyValue)
            1 -> mutableStateOf(emptyValue)
            2 -> mutableStateOf("None")
            3 -> mutableStateOf(null)
            4 -> {
                COIN_BURST_KEYFRAMES
                Unit
            }
            5 -> mutableStateOf(false)
            6 -> Unit
            7 -> {
                CardPadding
                Unit
            }
            8 -> mutableStateOf("")
            9 -> mutableStateOf(false)
            10 -> {
                MULTIPLIER_PATTERN
                Unit
            }
            11 -> mutableStateOf(false)
            12 -> mutableStateOf(false)
            13 -> mutableStateOf(false)
            // `mutableIntStateOf` stores an unboxed Int. Kind 25 uses `mutableStateOf(0)`, which
            // holds a boxed Int.
            14 -> mutableIntStateOf(0)
            15 -> mutableStateOf("")
            16 -> mutableStateOf(false)
            17 -> mutableIntStateOf(0)
            18 -> mutableStateOf("")
            19 -> mutableStateOf("")
            20 -> mutableStateOf(false)
            21 -> mutableStateOf(false)
            22 -> mutableStateOf(false)
            23 -> mutableIntStateOf(0)
            // Each call builds a separate client. Redirect responses are returned to the caller as
            // they are, and connection failures are retried.
            24 ->
                OkHttpClient
                    .Builder()
                    .followRedirects(false)
                    .retryOnConnectionFailure(true)
                    .build()
            25 -> mutableStateOf(0)
            26 -> mutableStateOf("Main")
            27 -> mutableStateOf(false)
            // The explicit `Any?` type lets later writes store values of other types. Every kind
            // not listed falls back to a state starting at 0L.
            28 -> mutableStateOf<Any?>(-1)
            else -> mutableStateOf<Any?>(0L)
        }
    }
}
