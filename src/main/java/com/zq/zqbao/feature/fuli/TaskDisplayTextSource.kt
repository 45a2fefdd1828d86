/*
 * Tracks which field supplied a task's display text, with its raw text and config value.
 */
package com.zq.zqbao.feature.fuli

data class TaskDisplayTextSource(
    val fieldName: String = "none",
    val rawText: String = "",
    val configValue: String = ""
)
