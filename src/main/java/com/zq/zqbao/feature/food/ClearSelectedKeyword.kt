/*
 * Resets the selected keyword to null once the given keyword list no longer contains it.
 */
package com.zq.zqbao.feature.food

import androidx.compose.runtime.MutableState

fun clearSelectedKeyword(keywords: List<String>, keywordState: MutableState<String?>) {
    if (keywordState.value != null && keywords.none { it == keywordState.value }) {
        keywordState.value = null
    }
}
