/*
 * Builds a new Compose state holder chosen by kind and returns it as Any, so callers must cast it
 * to the matching type. Kinds 7, 15, 16, 17 and 25 give a MutableIntState and kind 27 gives a Long
 * state. The other listed kinds give Boolean or String states, and any unknown kind, including a
 * negative one, falls back to a false Boolean state.
 */
package com.app.feature.novel

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * 按编号创建带初始值的 Compose 状态
 */
class StateFactory(
    private val kind: Int,
) : () -> Any {
    /**
     * Each call returns a new instance; nothing is cached between calls.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> mutableStateOf(false)
            1 -> mutableStateOf("None")
            2 -> mutableStateOf("Detail")
            3 -> mutableStateOf("")
            4 -> mutableStateOf(false)
            5 -> mutableStateOf("")
            6 -> mutableStateOf(false)
            7 -> mutableIntStateOf(0)
            8 -> mutableStateOf("Home")
            9 -> mutableStateOf("Tabs")
            10 -> mutableStateOf("Tabs")
            11 -> mutableStateOf("Detail")
            12 -> mutableStateOf("")
            13 -> mutableStateOf("")
            14 -> mutableStateOf("")
            15 -> mutableIntStateOf(0)
            16 -> mutableIntStateOf(-1)
            17 -> mutableIntStateOf(0)
            18 -> mutableStateOf(false)
            19 -> mutableStateOf("Shelf")
            20 -> mutableStateOf(false)
            21 -> mutableStateOf(false)
            22 -> mutableStateOf(false)
            23 -> mutableStateOf(false)
            24 -> mutableStateOf(false)
            25 -> mutableIntStateOf(-1)
            26 -> mutableStateOf(false)
            27 -> mutableStateOf(0L)
            28 -> mutableStateOf(false)
            else -> mutableStateOf(false)
        }
    }
}
