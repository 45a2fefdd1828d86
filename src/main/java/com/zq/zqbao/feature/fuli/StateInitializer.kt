/*
 * Supplies initial values for remembered UI state, choosing by the integer key fixed at
 * construction. Each call for a state key builds a new holder, so two calls give independent
 * states. Any key outside 0 to 28 falls through to a state holding Withdraw.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class StateInitializer(
    private val stateKey: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        val emptyList = emptyList<String>()
        return when (stateKey) {
            // Key 0 yields a bare Float, not a state holder, so callers must cast the result by
            // key.
            0 -> 1.0f
            1 -> mutableStateOf("None")
            2 -> mutableStateOf(0L)
            3 -> mutableStateOf(false)
            4 -> mutableStateOf(-1)
            5 -> mutableStateOf(-1)
            6 -> mutableStateOf(0L)
            // Keys 7, 14 and 15 use the primitive int state, which avoids boxing.
            7 -> mutableIntStateOf(0)
            8 -> mutableStateOf(5)
            9 -> mutableStateOf("")
            10 -> mutableStateOf(false)
            11 -> mutableStateOf("")
            12 -> mutableStateOf("")
            13 -> mutableStateOf("")
            14 -> mutableIntStateOf(0)
            15 -> mutableIntStateOf(Int.MAX_VALUE)
            16 -> mutableStateOf("")
            // Keys 17 and 25 yield Unit, so no state holder is created for them.
            17 -> Unit
            18 -> mutableStateOf(emptyList)
            19 -> mutableStateOf(List(6) { "" })
            20 -> mutableStateOf(-1)
            21 -> mutableStateOf(0L)
            22 -> mutableStateOf("")
            23 -> mutableStateOf(false)
            24 -> mutableStateOf(emptyList)
            25 -> Unit
            26 -> mutableStateOf(0L)
            27 -> mutableStateOf("Main")
            28 -> mutableStateOf("Main")
            else -> mutableStateOf("Withdraw")
        }
    }
}
