/*
 * Scrolls the given scroll state back to its top position.
 */
package com.app.feature.novel

import androidx.compose.foundation.ScrollState

suspend fun scrollResetContinuation(scrollState: ScrollState) {
    scrollState.scrollTo(0)
}
