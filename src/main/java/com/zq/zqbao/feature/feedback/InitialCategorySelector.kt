/*
 * Keeps the selected key valid: if no option matches it, the key moves to the first option's key,
 * or to BUG when options is empty.
 */
package com.zq.zqbao.feature.feedback

import androidx.compose.runtime.MutableState
import com.zq.zqbao.data.remote.model.FeedbackCategoryOption

internal suspend fun onInitialCategorySelector(
    options: List<FeedbackCategoryOption>,
    selectedKeyState: MutableState<String>,
) {
    if (options.none { it.key == selectedKeyState.value }) {
        selectedKeyState.value = options.firstOrNull()?.key ?: "BUG"
    }
}
