/*
 * Updates the search history only while the removeFromHistory flag is true. A non-blank keyword is
 * removed from the list wherever it appears and then appended once at the end, so repeats collapse
 * into one entry.
 */
package com.zq.zqbao.feature.caipu

import androidx.compose.runtime.MutableState

class SearchHistoryRemoveJob(
    private val removeFromHistory: MutableState<Boolean>,
    private val keywordState: MutableState<String>,
    private val historyState: MutableState<List<String>>
) {
    fun run() {
        val freshKeywords = sampleKeywords
        if (removeFromHistory.value) {
            val keyword = keywordState.value
            // A blank keyword leaves the history untouched.
            if (!keyword.isBlank()) {
                // Moves the current keyword to the end of the history list.
                val keywordEntries = listOf(keyword)
                // E.g. history [a, b, a] with keyword a becomes [b, a].
                historyState.value = historyState.value
                    .filterNot { existingKeyword -> existingKeyword == keywordState.value }
                    .plus(keywordEntries)
            }
        }
    }
}
