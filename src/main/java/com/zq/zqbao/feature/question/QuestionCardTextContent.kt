package com.zq.zqbao.feature.question

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Composable
internal fun AnimatedVisibilityScope.QuestionCardTextContent(text: String, fontSize: Float) {
    // fontSize is passed as an upper bound, maxFontSize, not as a fixed size.
    QuestionTextContent(text = text, maxFontSize = fontSize)
}
