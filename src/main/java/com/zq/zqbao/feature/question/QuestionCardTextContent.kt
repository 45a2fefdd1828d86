/*
 * Shows a question card's text by passing it to QuestionTextContent, with the font size as
 * fontScale.
 */
package com.zq.zqbao.feature.question

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Composable
internal fun AnimatedVisibilityScope.QuestionCardTextContent(text: String, fontSize: Float) {
    QuestionTextContent(text = text, fontScale = fontSize)
}
